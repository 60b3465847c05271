/*
 * Holds one points-shop item from the item-detail response, with every value kept as a string, so
 * callers such as the presenter must parse numeric fields like stock or needScore themselves.
 */
package com.nortafen.user.home.integralShop.integralDetail.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class IntegralDetailData implements Serializable {

    @Expose
    public String goodsPic;
    @Expose
    public String hotLine;
    @Expose
    public String id;
    @Expose
    public String listPic;
    @Expose
    public String marketPrice;
    @Expose
    public String needScore;
    @Expose
    public String remark;
    @Expose
    public String scoreGoodsName;
    @Expose
    public String state;
    @Expose
    public String stock;
}
