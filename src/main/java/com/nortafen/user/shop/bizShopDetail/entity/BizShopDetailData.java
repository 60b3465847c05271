/*
 * Carries the shop detail response. Only the fields marked @Expose are meant to be mapped by Gson.
 * The class is Serializable, so an instance can travel in an Intent or a Bundle. Most values are
 * kept as strings, even counts and flags, and the presenter compares or concatenates them as text.
 */
package com.nortafen.user.shop.bizShopDetail.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class BizShopDetailData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String bussLogo;
    @Expose
    public String bussName;
    @Expose
    public String goodsNumber;
    @Expose
    public String orderCount;
    @Expose
    public String isDispatching;
    @Expose
    public String adress;
    /**
     * Holds one or more numbers separated by commas. The presenter splits this value into the
     * choices of the call dialog.
     */
    @Expose
    public String bussTel;
    @Expose
    public String dispatching;
    @Expose
    public String startTime;
    @Expose
    public String endTime;
    /**
     * The presenter treats "0" as not favorited and any other value as favorited. After a
     * successful toggle it rewrites the value as "0" or "1".
     */
    @Expose
    public String isFavorites;
    @Expose
    public List<CouponList> couponList;
    @Expose
    public String distace;
    @Expose
    public String lat;
    @Expose
    public String lng;
    @Expose
    public String balance;
    @Expose
    public String isInvoice;
    @Expose
    public String serviceLince;
    @Expose
    public String bussLicnese;
    /**
     * A single string, not a list. When it is null or empty the promotion row is hidden, and
     * otherwise it is shown as the card text.
     */
    @Expose
    public String promotionList;
    @Expose
    public int fansNumber;
    @Expose
    public String RyId;
    @Expose
    public int companyStatus;
    @Expose
    public int viewsCount;
    @Expose
    public int favoriteCount;
    @Expose
    public String otherLicensesTwo;
    @Expose
    public String otherLicenses;
    @Expose
    public String bannerImages;
    @Expose
    public String unit;
    @Expose
    public double startDeliveryMoney;
    @Expose
    public int isDiscount;
    @Expose
    public String isOpen;
    /**
     * Of these fields, the presenter reads only name, as the text of a coupon tag.
     */
    public class CouponList{
        @Expose
        public String id;
        @Expose
        public String bussId;
        @Expose
        public String name;
        @Expose
        public String minMoney;
        @Expose
        public String subMoney;
        @Expose
        public String validityDays;
        @Expose
        public String receiveEndTime;
        @Expose
        public String created;
    }


}
