/*
 * Gson-mapped detail record for one goods item, holding its business, price, media, delivery and
 * flag fields, mostly as strings. It also nests lists: two spec lists of GoodsSpecData, the
 * groups, and Comments reviews. Flags such as isOpen, isFree and isInvoice hold text rather than
 * booleans.
 */
package com.nortafen.user.allCountry.bean;

import com.google.gson.annotations.Expose;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecData;

import java.util.List;

public class TogetherGoods {
    @Expose
    public String shopCarNum;
    /**
     * companyStatus, status and isUpper are the only int fields here; when the JSON omits them
     * they stay 0 rather than null.
     */
    @Expose
    public int companyStatus;
    @Expose
    public String headPic;
    @Expose
    public String startTime;
    @Expose
    public String bannerImages;
    @Expose
    public String bussExplain;
    @Expose
    public String price;
    @Expose
    public String endTime;
    @Expose
    public String RyId;
    @Expose
    public String bussTel;
    @Expose
    public String goodsDetail;
    @Expose
    public String moneyOld;
    @Expose
    public String id;
    @Expose
    public String bussId;
    @Expose
    public String isOpen;
    @Expose
    public int status;
    @Expose
    public String images;
    @Expose
    public String typeId;
    /**
     * 达人币
     */
    @Expose
    public String darenbi;
    @Expose
    public String bussName;
    @Expose
    public String moneyNew;
    @Expose
    public String unit;
    @Expose
    public String peopleCount;
    @Expose
    public String saleNum;
    @Expose
    public String name;
    /**
     * specTogetherBuy and spec share the GoodsSpecData type but come from separate JSON keys, so
     * each is filled independently.
     */
    @Expose
    public List<GoodsSpecData> specTogetherBuy;
    @Expose
    public List<GoodsSpecData> spec;

    /**
     * Each TogetherGroups entry here has the type TuanAdapter.setDatas takes, one row per entry.
     */
    @Expose
    public List<TogetherGroups> groups;

    @Expose
    public List<Comments> comments;
    @Expose
    public String tsdPrice;
    @Expose
    public String yiyuan;
    @Expose
    public String goodsVideo;
    @Expose
    public String goodsVideoImg;
    @Expose
    public String isDispatching;
    @Expose
    public String dispatching;
    @Expose
    public String bagging;
    @Expose
    public String isHomeInstallation;
    @Expose
    public String isFree;
    @Expose
    public String isFavorites;
    @Expose
    public String isInvoice;
    /**
     * 商品是否支持预约
     */
    @Expose
    public String isBespeak;
    @Expose
    public String commercialActivities;
    /**
     * 是否支持无理由退货
     */
    @Expose
    public String isNoReasonReturn;
    @Expose
    public int isUpper;
    @Expose
    public String cityId;
    @Expose
    public String discountMoney;
}
