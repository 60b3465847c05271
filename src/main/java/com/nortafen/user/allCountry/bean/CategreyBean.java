/*
 * Gson-mapped category record with an id, name and headPic, all held as strings.
 */
package com.nortafen.user.allCountry.bean;

import com.google.gson.annotations.Expose;

public class CategreyBean {
    @Expose
    public String id;
    @Expose
    public String name;
    @Expose
    public String headPic;
}
