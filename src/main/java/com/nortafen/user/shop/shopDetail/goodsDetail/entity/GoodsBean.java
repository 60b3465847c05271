/*
 * Serializable bean holding a goods item's collect flag, bussId, goodsId, darenbi and orderType;
 * isCollect starts false and darenbi starts at 0.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.entity;

import java.io.Serializable;

public class GoodsBean implements Serializable {
    public boolean isCollect = false;
    public String bussId;
    public String goodsId;
    public int darenbi = 0;
    public String orderType;
}
