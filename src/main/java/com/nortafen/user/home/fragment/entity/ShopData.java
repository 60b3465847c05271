/*
 * Gson-mapped goods record used by the special goods list and the category goods pages. Prices and
 * counts are held as strings, except discount, which is a double. spec holds GoodsSpecData
 * entries.
 */
package com.nortafen.user.home.fragment.entity;

import com.google.gson.annotations.Expose;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopData implements Serializable {
    @Expose
    public String busId;
    @Expose
    public String discountMoney;
    @Expose
    public String id;
    @Expose
    public String headPic;
    @Expose
    public String price;
    @Expose
    public double discount;
    @Expose
    public String flag;
    @Expose
    public String saleNum;
    @Expose
    public String name;
    @Expose
    public String params;
    @Expose
    public String monthSales;
    @Expose
    public String companyId;
    @Expose
    public String tsdPrice;
    @Expose
    public String isHomeInstallation;
    @Expose
    public String isNoReasonReturn;
    @Expose
    public String isBespeak;
    @Expose
    public String commercialActivities;
    @Expose
    public String unit;
    @Expose
    public String goodsNumber;
    @Expose
    public String goodsName;
    @Expose
    public String goodsId;
    @Expose
    public String cityId;//区域Id

    public boolean isChecked = false;
    public boolean isEdit = false;
    /**
     * Initialised to an empty list, so a response that has no spec field leaves an empty list
     * rather than null.
     */
    @Expose
    public List<GoodsSpecData> spec = new ArrayList<>();
}
