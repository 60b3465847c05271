/*
 * Goods line of an order that is both Gson-exposed and Serializable, so it can sit in
 * SubmitTogetherData.detail.
 */
package com.nortafen.user.allCountry.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class TogetherOrderDetail implements Serializable {

    @Expose
    public String goodsId;
    @Expose
    public String goodsName;
    @Expose
    public String goodsPrice;
    /**
     * goodsNumber is a string here but an int in SubmitTogetherData, so moving it across needs
     * parsing.
     */
    @Expose
    public String goodsNumber;
    @Expose
    public String goodsSpec;
    @Expose
    public String isHomeInstallation;
    @Expose
    public String isFree;
    @Expose
    public String isBespeak;
    @Expose
    public String isNoReasonReturn;
    @Expose
    public String price;
    @Expose
    public String unit;
    @Expose
    public String goodsUnit;
}
