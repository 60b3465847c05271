/*
 * Holds one shop entry from the shop-list responses, with a nested CouponList for each coupon. Its
 * public, mostly string fields are read directly by the list adapter.
 */
package com.nortafen.user.shop.shopLv.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class ShopLvData implements Serializable {
    @Expose
    public String lat;
    /**
     * The adapter compares this with 1 to decide whether to show the heart icon.
     */
    @Expose
    public int isLove;
    @Expose
    public String lng;
    /**
     * The adapter shows its state image only for "2".
     */
    @Expose
    public String isOpen;
    @Expose
    public String isRecord;
    @Expose
    public String number;
    @Expose
    public String goodsCount;
    @Expose
    public String monthCount;
    @Expose
    public String endTime;
    @Expose
    public String starNumber;
    /**
     * Read as kilometres by the adapter, which picks delivery-time bands by this value and shows
     * metres at 1 or below.
     */
    @Expose
    public double distance;
    /**
     * May list several comma-separated names; only the first is loaded.
     */
    @Expose
    public String bussLogo;
    @Expose
    public String bussName;
    @Expose
    public String promotionList;
    @Expose
    public String isInvoice;
    @Expose
    public String dispatching;
    @Expose
    public List<CouponList> couponList;
    /**
     * Parsed as an integer by the adapter, where non-numeric text counts as 0.
     */
    @Expose
    public String shopNumber;
    @Expose
    public String startTime;
    @Expose
    public String id;

    @Expose
    public String state;//状态

    public class CouponList {
        @Expose
        public String receiveEndTime;
        @Expose
        public String validityDays;
        @Expose
        public String minMoney;
        @Expose
        public String subMoney;
        @Expose
        public String name;
        @Expose
        public String id;
        @Expose
        public String bussId;
        @Expose
        public String created;
    }
}
