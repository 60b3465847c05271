/*
 * Serializable set of order fields, each one a string, with no nested objects and no Gson
 * annotations, so the whole object serializes as flat text values.
 */
package com.nortafen.user.allCountry.bean;

import java.io.Serializable;

public class TogetherOrderData implements Serializable {

    public String userId;
    public String bussId;
    public String groupId;
    public String togetherBuyId;
    public String goodsId;
    public String userName;
    public String phone;
    public String ulng;
    public String ulat;
    public String goodsAddress;
    public String goods;
    public String payType;
    public String price;
    public String invoiceHead;
    public String invoiceNumber;
    public String redpackage;
    public String remak;
    public String payOrderNumber;
    public String dispatching;
    public String returnMoney;

}
