/*
 * Gson model for one shop in the list, kept Serializable, with its coupons as a nested list.
 * Counts, fees and flags arrive as strings; the adapter compares isOpen, isRecord and isInvoice
 * against literal codes and treats distance as kilometres.
 */
package com.nortafen.user.me.collect.two.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class CollectData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String shopNumber;
    @Expose
    public String bussName;
    @Expose
    public String startTime;
    @Expose
    public String state;
    @Expose
    public String bussLogo;
    @Expose
    public String dispatching;
    @Expose
    public String isOpen;
    @Expose
    public List<CouponList> couponList;
    @Expose
    public double distance;
    @Expose
    public String goodsCount;
    @Expose
    public String monthCount;
    @Expose
    public String promotionList;
    @Expose
    public String number;
    @Expose
    public String isRecord;
    @Expose
    public String isInvoice;


    /**
     * One coupon of the shop; the adapter shows only its name as a tag.
     */
    public class CouponList {
        @Expose
        public String id;
        @Expose
        public String bussId;
        @Expose
        public String minMoney;
        @Expose
        public String subMoney;
        @Expose
        public String name;
        @Expose
        public String receiveEndTime;
        @Expose
        public String validityDays;
        @Expose
        public String created;
    }

}
