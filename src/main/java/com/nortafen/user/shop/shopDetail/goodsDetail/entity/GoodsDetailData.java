/*
 * Serializable Gson model of one goods item's detail response, as delivered to getGoodsById
 * listeners. Most values, including price-like and flag-like ones, stay Strings, so callers parse
 * them themselves. startDeliveryMoney and discount are doubles and companyStatus, isUpper and
 * status are ints, so Gson must read those as numbers. The spec list nests GoodsSpecData entries.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.entity;

import com.google.gson.annotations.Expose;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecData;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailData implements Serializable {

    @Expose
    public String isNoReasonReturn;

    @Expose
    public String RyId;

    @Expose
    public String cityId;

    @Expose
    public String isHomeInstallation;

    @Expose
    public String isBespeak;

    @Expose
    public String id;

    @Expose
    public String startTime;

    @Expose
    public String saleNum;

    @Expose
    public String name;

    @Expose
    public String endTime;

    @Expose
    public String tsdPrice;

    @Expose
    public String bagging;

    @Expose
    public String typeId;

    @Expose
    public String price;

    /**
     * Unlike price and tsdPrice, this is typed double, so the response must carry a value Gson can
     * read as a number.
     */
    @Expose
    public double startDeliveryMoney;

    @Expose
    public String dispathing;

    @Expose
    public String yiyuan;

    @Expose
    public int companyStatus;

    @Expose
    public String discountMoney;

    @Expose
    public String unit;

    @Expose
    public String goodsVideoImg;

    @Expose
    public String bussTel;

    @Expose
    public String isDispatching;

    @Expose
    public int isUpper;

    @Expose
    public String images;

    @Expose
    public String isFavorites;

    @Expose
    public double discount;

    @Expose
    public String isInvoice;

    @Expose
    public String bussId;

    @Expose
    public String isFree;

    @Expose
    public String headPic;

    @Expose
    public String bussName;

    @Expose
    public String goodsId;

    @Expose
    public String isOpen;

    @Expose
    public String commercialActivities;

    @Expose
    public String darenbi;

    @Expose
    public String goodsVideo;

    @Expose
    public String goodsDetail;

    @Expose
    public String bannerImages;

    @Expose
    public String shopCarNum;

    @Expose
    public int status;

    /**
     * Left null when the response has no spec key, since the field has no initializer and Gson
     * leaves absent fields untouched.
     */
    @Expose
    public List<GoodsSpecData> spec;
}
