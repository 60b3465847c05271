/*
 * Serializable holder for one idle item's detail as returned by the detail request. Every field is
 * a string marked @Expose, so Gson can fill it even when it only reads exposed fields.
 */
package com.nortafen.user.idle.detail.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IdleDetailData implements Serializable{

    @Expose
    public String address;
    @Expose
    public String areaId;
    @Expose
    public String cityId;
    @Expose
    public String collection;
    @Expose
    public String companyName;
    @Expose
    public String createdTime;
    @Expose
    public String id;
    @Expose
    public String idlePic;
    @Expose
    public String name;
    @Expose
    public String newPrice;
    @Expose
    public String oldPrice;
    @Expose
    public String phone;
    @Expose
    public String ryUserId;
    /**
     * The presenter compares this with "0"; any other value makes it split phone on commas for the
     * call menu.
     */
    @Expose
    public String status;
    @Expose
    public String sunmmary; //描述
    @Expose
    public String userId;
    @Expose
    public String userName;

}
