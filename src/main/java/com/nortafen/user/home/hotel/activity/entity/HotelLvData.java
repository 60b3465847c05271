/*
 * Holds one hotel listing entry read through Gson, with every value kept as a String; implementing
 * Serializable lets it be written with Java serialization, and HotelLvAdapter draws a row from it.
 */
package com.nortafen.user.home.hotel.activity.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HotelLvData implements Serializable {

    @Expose public String waiterName;
    @Expose public String waiterType;
    @Expose public String id;
    @Expose public String phone;
    @Expose public String phoneName;
    @Expose public String waiterAdress;
    @Expose public String picture;
    @Expose public String lat;
    @Expose public String lng;
    @Expose public String state;
    @Expose public String distance;
    @Expose public String cityId;
    @Expose public String regionId;
    @Expose public String remark;
    @Expose public String price;
    @Expose public String star;
    @Expose public String status;
    @Expose public String score;
    @Expose public String businessPic;
    @Expose public String isFavorites;
    @Expose public String provincesId;
    @Expose public String minCityId;
    @Expose public String personalPic;
    /**
     * Comma-separated picture keys; HotelLvAdapter loads only the first.
     */
    @Expose public String listPic;
    /**
     * HotelLvAdapter treats "0" as hiding the tv_all label.
     */
    @Expose public String ifPayment;
}
