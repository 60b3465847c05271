/*
 * Serializable bundle of goods, business, price, time and order fields, mostly strings but with an
 * int goodsNumber and a boolean isEquip, plus a nested TogetherOrderDetail.
 */
package com.nortafen.user.allCountry.bean;

import java.io.Serializable;

public class SubmitTogetherData implements Serializable {

    public String goodsPic;
    public String type;
    public String bussId;
    public String bussName;
    public String bussTel;
    public String isDispatching;
    public String bussExplain;
    public String dispatching;//配送费
    public String goodsName;
    public String originPrice;
    public String allPayMoney;
    public String allNumber;
    public String startTime;
    public String endTime;
    public String goodsUnit;
    public String goodsSpec;
    public String earnId;
    public String goodsId;
    public int goodsNumber;
    public String orderType;
    public String cutProfitMoney;
    public String isFree;
    public boolean isEquip;
    public String groupId;
    public String isInvoice;
    public String goodsPrice;
    public String spec;
    public String togetherBuyId;//一起购id
    /**
     * TogetherOrderDetail is also Serializable; without that, serializing this object with a
     * detail set would fail with NotSerializableException.
     */
    public TogetherOrderDetail detail;
}
