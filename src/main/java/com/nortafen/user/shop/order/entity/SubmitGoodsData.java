/*
 * Describes one goods line of an order being submitted, with prices and flags kept as Strings and
 * only the quantity as an int; it has no Expose annotations and is filled through its constructor.
 */
package com.nortafen.user.shop.order.entity;

import java.io.Serializable;

public class SubmitGoodsData implements Serializable {
    public String goodsId;
    public String goodsName;
    public String goodsPic;
    public String goodsPrice;
    public int goodsNumber;
    public String originPrice;
    public String goodsUnit;
    public String goodsSpec;
    public String isFree;
    public String isBespeak;
    public String isNoReasonReturn;
    public String isHomeInstallation;

    /**
     * The parameters run in a different order from the fields: goodsUnit comes fourth and
     * goodsNumber fifth, both before goodsPrice, so callers must follow this signature rather than
     * the field list.
     */
    public SubmitGoodsData(String goodsId, String goodsName, String goodsPic, String goodsUnit, int goodsNumber,
                           String goodsPrice, String originPrice, String goodsSpec, String isFree, String isBespeak,
                           String isNoReasonReturn, String isHomeInstallation) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsPic = goodsPic;
        this.goodsPrice = goodsPrice;
        this.goodsNumber = goodsNumber;
        this.originPrice = originPrice;
        this.goodsUnit = goodsUnit;
        this.goodsSpec = goodsSpec;
        this.isFree = isFree;
        this.isBespeak = isBespeak;
        this.isNoReasonReturn = isNoReasonReturn;
        this.isHomeInstallation = isHomeInstallation;
    }
}
