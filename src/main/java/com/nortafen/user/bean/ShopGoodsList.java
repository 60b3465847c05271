/*
 * Gson-filled page of a shop category's goods, whose rows reuse the shop-detail GoodsData type.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsData;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺分类商品分页：rows 为当前页，pageNumber 为总页数
 */
public class ShopGoodsList implements Serializable {
    @Expose
    public int pageNumber;
    @Expose
    public List<GoodsData> rows;
}
