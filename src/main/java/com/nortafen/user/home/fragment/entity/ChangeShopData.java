/*
 * Gson-mapped page of specialGoods plus the nowPage that HomeInteractionImpl.getSpecialGoods reads
 * to advance its paging.
 */
package com.nortafen.user.home.fragment.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ChangeShopData {
    @Expose
    public List<ShopData> specialGoods;
    @Expose
    public int nowPage;
}
