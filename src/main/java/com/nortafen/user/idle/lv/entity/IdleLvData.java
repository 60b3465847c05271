/*
 * Holds one second-hand listing as returned by the server. Every field is a String, including the
 * prices and the comma-separated picture keys, and each one is marked @Expose for Gson.
 */
package com.nortafen.user.idle.lv.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IdleLvData implements Serializable {
    @Expose public String id;
    @Expose public String address;
    @Expose public String goodsId;
    @Expose public String createdTime;
    @Expose public String idlePic;
    @Expose public String userId;
    @Expose public String name;
    @Expose public String areaId;
    @Expose public String status;
    @Expose public String newPrice;
    @Expose public String cityId;
    @Expose public String oldPrice;
    @Expose public String sunmmary;
}
