package com.nortafen.user.order.fragment.allOrder.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * One order in the list. Most values arrive as strings; only subMoney and orderType are numeric.
 */
public class OrderFragmentData implements Serializable {
    @Expose public String id;
    @Expose public String orderNumber;//订单号
    @Expose public String orderState;//订单状态
    @Expose public String backOrderState;//返回订单状态
    @Expose public String returnMoney;//返回金额
    @Expose public String number;
    @Expose public String created;//下单时间
    @Expose public String orderName;//订单名称
    @Expose public String sellerId;//商家ID
    @Expose public String disId;
    @Expose public String dispatching;
    @Expose public String allMoney;//总价
    @Expose public double subMoney;//独立包装费
    @Expose public String refunds;
    @Expose public String headPic;
    @Expose public String lat;
    @Expose public String lng;
    @Expose public String promoCode;
    @Expose public String ryToken;
    @Expose public String goodsAllMoney;//商品总价
    /**
     * The presenter treats 5 as a darenbi order and checks the balance before payment.
     */
    @Expose public int orderType;//判断是不是达人币订单
    @Expose public String redPacketMoney;//骑手红包
    public String orderDetailId="";
    public String backOrderType="0";
    @Expose public String isNoReasonReturn;//0是 1否

    @Expose public List<GoodsList> goods;
}
/**
 * orderState
 1 待付款 →3
 2 待发货
 3 待评论 →0
 4 配送中
 5 已完成 →3
 6 申请退货
 7 退货中
 8 已退货
 9 退货失败
 0 取消
 */
