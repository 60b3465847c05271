/*
 * Gson-filled page of goods recommended to VIP users, each with shop and goods ids, prices and
 * discount.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * VIP推荐商品分页：rows 为当前页，pageNumber 为总页数
 */
public class VipGoods implements Serializable {
    @Expose
    public int pageNumber;
    @Expose
    public List<Goods> rows;

    public static class Goods implements Serializable {
        @Expose
        public String buss_id;
        @Expose
        public String goods_id;
        @Expose
        public String name;
        @Expose
        public String headPic;
        @Expose
        public String price;
        @Expose
        public String tsdPrice;
        /**
         * discount is an int, while the prices and discountMoney stay strings, so any arithmetic
         * on them needs parsing first.
         */
        @Expose
        public int discount;
        @Expose
        public String discountMoney;
    }
}
