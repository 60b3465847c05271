/*
 * Serializable Gson model for one hot-goods row; HotRecommentAdapter reads its image, name, price
 * fields and discount to draw a row, and the activity passes its goods and business ids to the
 * detail screen.
 */
package com.nortafen.user.home;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HotGoods implements Serializable {
    @Expose
    public String goods_id;
    //商品图片
    @Expose
    public String headPic;
    //商品价格
    @Expose
    public String price;
    //商品名
    @Expose
    public String name;

    @Expose
    public String buss_id;

    /**
     * A value above zero shows a badge with this number and 折; zero or less hides it.
     */
    @Expose
    public double discount;

    @Expose
    public int monthSales;

    @Expose
    public String discountMoney;

    @Expose
    public String tsdPrice;

    //优惠券集合
    @Expose
    public String coupon_list;

    //促销列表
    @Expose
    public String promotion_list;

    //距离
    @Expose
    public String juli;

    @Expose
    public String flag;
}
