/*
 * Holds the order key and the amount to pay that come back when an order is created, both as
 * Strings.
 */
package com.nortafen.user.shop.order.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * @description 生成订单时的返回信息
 */

public class submitPayData implements Serializable {
    /**
     * orderKid : 4MN
     * payMoney : 0.01
     */

    @Expose
    public String orderKid;
    @Expose
    public String payMoney;
}
