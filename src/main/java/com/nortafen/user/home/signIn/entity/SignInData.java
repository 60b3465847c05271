/*
 * Gson-mapped sign-in reply: the current score, the points added, and a state string that is
 * parsed as a number.
 */
package com.nortafen.user.home.signIn.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SignInData implements Serializable {
    @Expose
    public String addScore;
    @Expose
    public String score;
    @Expose
    public String state;
}
