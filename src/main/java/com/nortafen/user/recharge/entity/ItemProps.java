/*
 * One property of a recharge item (key, display name, id, type and its description) as strings
 * read by Gson.
 */
package com.nortafen.user.recharge.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ItemProps implements Serializable {

    @Expose//属性key
    public String vkey;

    @Expose//属性名
    public String vname;

    @Expose//属性id
    public String vid;

    @Expose
    public String type;

    @Expose
    public String typeDesc;


}
