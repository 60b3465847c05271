package com.nortafen.user.order.orderKid.entity;

import com.google.gson.annotations.Expose;

/**
 * Every field is Expose-annotated and kept as a String, times and the refund amount included, so
 * nothing is parsed here.
 */
public class OrderKidData {
    @Expose
    public String orderNumber;//		250725228	是	订单编号
    @Expose
    public String created;//		2021-02-18	是	子订单创建时间
    @Expose
    public String orderState;//		已完成	是	订单状态
    @Expose
    public String backOrderState;//		未完成	否	退货状态
    @Expose
    public String refunds;//		0.01	否	退款金额
    @Expose
    public String deliveryPhone;//		是	配送员电话
    @Expose
    public String deliveryName;//		配送员名字	是	配送员名字
    @Expose
    public String bussTel;//		商家电话	是	商家电话
}
