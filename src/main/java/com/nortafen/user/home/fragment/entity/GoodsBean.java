/*
 * Gson-mapped goods entry nested in SpecialShopData.goods. Counts and flags such as
 * discountNumber, monthSales, isFree, isBespeak, isNoReasonReturn and companyId are ints, while
 * prices, stock and shopCarNum stay strings, so callers parse those before any arithmetic.
 */
package com.nortafen.user.home.fragment.entity;

import com.google.gson.annotations.Expose;

public class GoodsBean {
    @Expose
    public String discountMoney;
    @Expose
    public int discountNumber;
    @Expose
    public String goodsName;
    @Expose
    public int companyId;
    @Expose
    public String tsdPrice;
    @Expose
    public String isHomeInstallation;
    @Expose
    public int isNoReasonReturn;
    @Expose
    public int isBespeak;
    @Expose
    public String commercialActivities;
    @Expose
    public String headPic;
    @Expose
    public String price;
    @Expose
    public String id;
    @Expose
    public String stock;
    @Expose
    public String boxPrice;
    @Expose
    public int monthSales;
    @Expose
    public String unit;
    @Expose
    public String shopCarNum;
    @Expose
    public int isFree;
}
