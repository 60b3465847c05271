/*
 * Serializable record of an id, name and price, all strings, with each field marked for Gson
 * exposure.
 */
package com.nortafen.user.me.generalize.push.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TypeSelectData implements Serializable{
    @Expose
    public String id;
    @Expose
    public String waiterName;
    @Expose
    public String price;
}
