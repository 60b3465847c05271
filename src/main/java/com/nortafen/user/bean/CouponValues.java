/*
 * Three coupon face values, kept as strings and marked @Expose for Gson.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 优惠券弹窗上的三个面值
 */
public class CouponValues implements Serializable {
    @Expose
    public String value1;
    @Expose
    public String value2;
    @Expose
    public String value3;
}
