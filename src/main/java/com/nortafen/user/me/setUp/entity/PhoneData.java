/*
 * Pairs a value string with an id string, both marked with Gson's Expose and Java-serializable.
 */
package com.nortafen.user.me.setUp.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PhoneData implements Serializable {

    @Expose
    public String value;
    @Expose
    public String id;
}
