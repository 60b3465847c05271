/*
 * One cart line as exchanged through Gson: product identity, quantity, the owning user and
 * business ids, display text, and several flags kept as strings rather than booleans.
 */
package com.nortafen.user.shop.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ShopGoodsBuyCarData implements Serializable {

    @Expose
    public int goodsNumber;
    @Expose
    public int goodsId;
    @Expose
    public int userId;
    @Expose
    public String goodsName;
    /**
     * Both prices are strings, so any arithmetic on them needs parsing first.
     */
    @Expose
    public String goodsPrice;
    @Expose
    public String originPrice;
    @Expose
    public String headPic;
    @Expose
    public String unit;
    @Expose
    public String bussId;
    @Expose
    public String isBespeak;
    @Expose
    public String isHomeInstallation;
    @Expose
    public String isNoReasonReturn;
    @Expose
    public String isFree;
    @Expose
    public String goodsSpec;
    @Expose
    public int carId;//购物车id
}
