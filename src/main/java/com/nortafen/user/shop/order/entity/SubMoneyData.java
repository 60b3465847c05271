/*
 * Holds the amounts returned when paying; userCouponCount is an int, so Gson needs a number there.
 */
package com.nortafen.user.shop.order.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * @description 支付订单时的返回信息
 */

public class SubMoneyData implements Serializable {
    /**
     * inviteAccount : 8.2
     * subMoney : 0
     * userCouponCount : 37
     */
    @Expose
    public String inviteAccount;
    @Expose
    public String subMoney;
    @Expose
    public int userCouponCount;
}
