package com.nortafen.user.order.fragment.allOrder.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One goods line of an order as parsed by Gson. Quantities and prices stay strings, so callers
 * parse them.
 */
public class GoodsList implements Serializable {
    @Expose public String companyId;//企业ID
    @Expose public String goodsId;//商品ID
    @Expose public String goodsName;//商品名称
    @Expose public String price;//商品单价
    @Expose public String univalent;//商品现价（拼团）
    @Expose public String count;//商品数量
    @Expose public String goodsSpec;//商品规格
    @Expose public String status;//0 正常 1 已退货 2退货中
    @Expose public String headPic;
    /**
     * The presenter multiplies allNumber by darenbi to get the darenbi cost of an order.
     */
    @Expose public String allNumber;//商品总量（达人币计算）
    @Expose public String darenbi;
    @Expose public String isNoReasonReturn;//0是 1否
    @Expose public String orderDetailId;//订单详情id
    @Expose public String isFree;//0不免单1免单
    @Expose public String orderNumber;
}
