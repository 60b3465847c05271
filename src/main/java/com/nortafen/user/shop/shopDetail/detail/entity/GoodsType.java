/*
 * Holds one goods category; ShopGoodsTypeAdapter shows typeName and reports id when the row is
 * tapped.
 */
package com.nortafen.user.shop.shopDetail.detail.entity;

import com.google.gson.annotations.Expose;

public class GoodsType {
    @Expose
    public String busId;
    @Expose
    public String id;
    @Expose
    public String orderNum;
    @Expose
    public String state;
    @Expose
    public String typeName;
}
