/*
 * Carries a delivery fee and distance from JSON; the fee stays a String while distance is a
 * double.
 */
package com.nortafen.user.shop.order.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DispatchingData implements Serializable {
    /**
     * money: 75.71      配送费
     * distance: 0.11    距离
     */
    @Expose
    public double distance;
    @Expose
    public String money;

}
