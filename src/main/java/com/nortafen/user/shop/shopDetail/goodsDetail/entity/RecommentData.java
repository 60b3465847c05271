/*
 * Gson model of one recommended goods item, returned as a list by getRecommentGoods; unlike the
 * other entities here it is not Serializable.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.entity;

import com.google.gson.annotations.Expose;

public class RecommentData {

    @Expose
    public String id;

    @Expose
    public String name;

    @Expose
    public String headPic;

    @Expose
    public String price;

    @Expose
    public String tsdPrice;

    @Expose
    public String unit;

    @Expose
    public String discountMoney;
}
