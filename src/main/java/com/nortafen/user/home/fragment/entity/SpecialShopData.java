/*
 * Gson-mapped recommended business from getRecommendBusiness, carrying the business details and
 * its goods as GoodsBean entries. juli is an int here, while HomeBannerData stores a field of the
 * same name as a String.
 */
package com.nortafen.user.home.fragment.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class SpecialShopData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String bussLogo;
    @Expose
    public List<GoodsBean> goods;
    @Expose
    public String goodsNumber;
    @Expose
    public String busName;
    @Expose
    public String cityId;
    @Expose
    public String dispatching;
    @Expose
    public int juli;
    @Expose
    public String orderCount;
    @Expose
    public String lat;
    @Expose
    public String lng;
    @Expose
    public String areaId;
}
