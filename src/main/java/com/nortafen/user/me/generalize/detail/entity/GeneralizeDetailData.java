/*
 * Plain data holder for one entry's detail, presumably filled from JSON by Gson. Every field is a
 * string marked with @Expose, so values that look numeric, such as coordinates, ids, price and
 * status codes, stay as text until a caller parses them. It implements Serializable so a whole
 * instance can be written with Java serialization.
 */
package com.nortafen.user.me.generalize.detail.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GeneralizeDetailData implements Serializable {

    @Expose
    public String state;
    @Expose
    public String businessPic;
    @Expose
    public String personalPic;
    @Expose
    public String id;
    @Expose
    public String cityId;
    /**
     * Longitude kept as text like lat below, so it must be parsed before any numeric or map use.
     */
    @Expose
    public String lng;
    @Expose
    public String waiterType;
    @Expose
    public String areaName;
    @Expose
    public String regionId;
    @Expose
    public String picture;
    @Expose
    public String status;
    @Expose
    public String remark;
    @Expose
    public String typeName;
    @Expose
    public String minCityId;
    @Expose
    public String waiterName;
    @Expose
    public String phone;
    @Expose
    public String listPic;
    @Expose
    public String cityName;
    @Expose
    public String lat;
    @Expose
    public String provincesName;
    @Expose
    public String waiterAdress;
    @Expose
    public String provincesId;
    @Expose
    public String ifPayment;
    /**
     * Price is a string too, so any arithmetic needs a parse that copes with null or malformed
     * text.
     */
    @Expose
    public String price;
    @Expose
    public String phoneName;

}
