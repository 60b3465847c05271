/*
 * Holds one goods item read from JSON by Gson, with most values kept as strings and only
 * shopCarNum and discount numeric. @Expose marks every field, so each field takes part when Gson
 * is set to skip unannotated fields. Compared with GoodsListData, it is not Serializable and adds
 * discount, discountMoney and tsdPrice.
 */
package com.nortafen.user.shop.shopDetail.detail.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsData{
    @Expose
    public String boxPrice;
    @Expose
    public String carId;
    @Expose
    public String commercialActivities;
    @Expose
    public String companyId;
    @Expose
    public String goodsName;
    @Expose
    public String goodsType;
    @Expose
    public String headPic;
    @Expose
    public String id;
    @Expose
    public String images;
    @Expose
    public String isBespeak;
    @Expose
    public String isFree;
    @Expose
    public String isHomeInstallation;
    @Expose
    public String isNoReasonReturn;
    @Expose
    public String monthSales;
    @Expose
    public String params;
    @Expose
    public String saleNum;
    @Expose
    public String price;
    @Expose
    public String unit;
    @Expose
    public int shopCarNum;
    @Expose
    public List<GoodsSpecData> specValues=new ArrayList<>();

    /**
     * Starts empty, as specValues does, so JSON without these keys still yields non-null lists;
     * its entries share their type with GoodsListData's discount list.
     */
    @Expose
    public List<GoodsListData.DiscountActivitys> discountActivitys=new ArrayList<>();
    @Expose
    public double discount;
    @Expose
    public String discountMoney;
    @Expose
    public String tsdPrice;

    public class DiscountActivitys implements Serializable {
        @Expose
        public String discount;
        @Expose
        public String id;
        @Expose
        public String nowPrice;
        @Expose
        public String oldPrice;
    }
}
