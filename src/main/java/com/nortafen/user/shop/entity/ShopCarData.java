/*
 * Holds a cart snapshot for Gson and Serializable transport: the line items plus the total amount
 * and item count.
 */
package com.nortafen.user.shop.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopCarData implements Serializable {

    @Expose
    public List<ShopGoodsBuyCarData> list = new ArrayList<>();

    @Expose
    public double allPayMoney;

    @Expose
    public int allNumber;



}
