/*
 * Gson and Serializable model of one order detail response. It holds return and exchange reasons
 * and images, refund and money amounts, courier name, number and time, and the delivery person and
 * business with their coordinates. It also holds invoice and address data, the order and
 * back-order states, and the goods lines. Every field except orderType is a string, so callers
 * parse amounts and coordinates themselves.
 */
package com.nortafen.user.order.orderDetail.entity;

import com.google.gson.annotations.Expose;
import com.nortafen.user.order.fragment.allOrder.entity.GoodsList;

import java.io.Serializable;
import java.util.List;

public class OrderDetailData implements Serializable {
    @Expose
    public String barterReason;
    @Expose
    public String reason;
    @Expose
    public String reasonRefund;
    @Expose
    public String singleReason;
    @Expose
    public String barterImg;
    @Expose
    public String reasonImg;
    @Expose
    public String applyReturnTime;
    @Expose
    public String refunds;
    @Expose
    public String backOrderState;
    @Expose
    public String fee;
    @Expose
    public String remark;
    @Expose
    public String returnMoney;
    @Expose
    public String wuliuname;
    @Expose
    public String wuliuno;
    @Expose
    public String wuliutime;
    @Expose
    public String promoCode;
    @Expose
    public String disHeadPic;
    @Expose
    public String disId;
    @Expose
    public String disName;
    @Expose
    public String disPhone;
    /**
     * The coordinates are strings here, unlike the doubles in MakeInfoBean, so they have to be
     * parsed before use.
     */
    @Expose
    public String dislat;
    @Expose
    public String dislng;
    @Expose
    public String dispatching;
    @Expose
    public String plannedDeliveryTime;
    @Expose
    public String allMoney;
    @Expose
    public String companyRyId;
    @Expose
    public String redPacketMoney;
    @Expose
    public String receiverPhone;
    @Expose
    public String orderNumber;
    @Expose
    public String subMoney;
    @Expose
    public String busId;
    @Expose
    public String invoiceNumber;
    @Expose
    public String busHeadPic;
    @Expose
    public String buslat;
    @Expose
    public String buslng;
    @Expose
    public String orderId;
    @Expose
    public String invoiceHead;
    @Expose
    public String busAddress;
    @Expose
    public String state;
    @Expose
    public String address;
    /**
     * The goods lines of the order, of the same GoodsList type that OrderDetailAdapter binds row
     * by row.
     */
    @Expose
    public List<GoodsList> orderDetails;
    @Expose
    public String created;
    /**
     * The only numeric field; the same kind of int that OrderDetailAdapter checks for the values 1
     * and 4.
     */
    @Expose
    public int orderType;
    @Expose
    public String userName;
    @Expose
    public String busName;
    @Expose
    public String bussTel;
}
