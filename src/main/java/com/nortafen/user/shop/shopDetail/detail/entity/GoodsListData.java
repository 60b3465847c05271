/*
 * Holds one goods entry as listed under a category in GoodsTypeData.goodsList, with the same JSON
 * fields as GoodsData except discount, discountMoney and tsdPrice. It is Serializable for Java
 * serialization; the nested DiscountActivitys is a non-static inner class, so each instance also
 * carries its enclosing GoodsListData, which is Serializable as well.
 */
package com.nortafen.user.shop.shopDetail.detail.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsListData implements Serializable{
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
     * Both lists start empty, so objects parsed from JSON without these keys still give non-null
     * lists.
     */
    @Expose
    public List<DiscountActivitys> discountActivitys=new ArrayList<>();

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
