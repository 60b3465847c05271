/*
 * Gson model of the full detail of one earn-project goods item, covering media, merchant, pricing,
 * delivery and spec data. Most fields are strings, including flags and amounts, so callers have to
 * compare or parse them themselves. Implementing Serializable lets an instance travel through Java
 * serialization, which works only if every GoodsSpecData in spec is serializable too.
 */
package com.nortafen.user.earn.bean;

import com.google.gson.annotations.Expose;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecData;

import java.io.Serializable;
import java.util.List;

/**
 * EarnGoodsDetail 自赚项目商品 详情
 */

public class EarnGoodsDetail implements Serializable{

    @Expose
    public String goodsVideo;
    @Expose
    public String goodsVideoImg;
    @Expose
    public String isNoReasonReturn;
    @Expose
    public String isHomeInstallation;
    @Expose
    public String bussTel;//商家电话

    @Expose
    public String RyId;
    @Expose
    public String bagging;
    @Expose
    public String bannerImages;
    @Expose
    public String bussId;
    @Expose
    public String bussName;
    @Expose
    public String cityId;
    @Expose
    public String commercialActivities;
    @Expose
    public int companyStatus;
    @Expose
    public String dispathing;
    @Expose
    public String discountMoney;
    @Expose
    public String endTime;
    @Expose
    public String isFree;
    @Expose
    public String goodsDetail;
    @Expose
    public String goodsId;
    @Expose
    public String headPic;
    @Expose
    public String id;
    @Expose
    public String images;
    @Expose
    public String isBespeak;
    @Expose
    public String isDispatching;
    @Expose
    public String isFavorites;
    @Expose
    public String isInvoice;
    @Expose
    public String isOpen;
    @Expose
    public int isUpper;
    @Expose
    public String name;
    @Expose
    public String price;
    @Expose
    public String saleNums;
    @Expose
    public String shopCarNum;//购物车数量
    /**
     * This is the only floating-point field. When its key is absent it stays 0.0, while missing
     * string fields stay null.
     */
    @Expose
    public double startDeliveryMoney;
    @Expose
    public String startTime;
    /**
     * The int fields default to 0 when the JSON omits them, so 0 cannot be told apart from a
     * missing key.
     */
    @Expose
    public int status;
    @Expose
    public String unit;
    @Expose
    public String cutProfitMoney;
    @Expose
    public String typeId;
    /**
     * This is null when the JSON has no spec key. Otherwise Gson fills it with GoodsSpecData
     * entries.
     */
    @Expose
    public List<GoodsSpecData> spec; //商品规格

}
