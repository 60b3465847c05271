/*
 * Carries the mobile recharge item returned by getMobileItemInfo, and is Serializable.
 */
package com.nortafen.user.recharge.phoneRecharge.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MobileItemInfoData implements Serializable {
    @Expose
    public String itemId;
    @Expose
    public String city;
    @Expose
    public String itemName;
    @Expose
    public String operator;
    @Expose
    public String numberChoice;
    @Expose
    public String province;
    @Expose
    public String rechargeAmount;
    @Expose
    public String reverseFlag;
    @Expose
    public String advicePrice;
    @Expose
    public String inPrice;
    @Expose
    public String mobileNo;



    public String mobile;
    public String type;
    public String OldPrice;
    public String newPrice;
    public String isDiscount;//是否可以优惠
    public String lifeType;
}
