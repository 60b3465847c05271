/*
 * Holds one goods category with the same fields as GoodsType plus its goods; goodsList has no
 * initializer, so it is null until set.
 */
package com.nortafen.user.shop.shopDetail.detail.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class GoodsTypeData implements Serializable {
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
    @Expose
    public List<GoodsListData> goodsList;
}
