/*
 * Declares the order-detail network operations: each method takes the request values plus, for
 * most, the calling Activity, and reports its outcome later through a BaseListener typed to the
 * result (order data, a Boolean outcome or an Integer count) instead of returning a value.
 */
package com.nortafen.user.order.orderDetail.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;

public interface OrderDetailInteraction extends IBaseInteraction{

    //订单详情
    void getOrderDetailsByOrderNumber(String orderNumber, Activity activity, BaseListener<OrderDetailData> listener);

    //取消订单
    void cancelOrder(String orderNumber, String userId, Activity activity, BaseListener<Boolean> listener);

    //催单
    void reminderOrder(String id, String memberNo, String deliveryId, String shopId, Activity activity,BaseListener<Boolean> listener);

    //申请退款
    void applyRefund(String orderNumber, String userId, String reason,Activity activity,BaseListener<Boolean> listener);
    //退货申请
    void planRefundment(String orderNumber, String userId,Activity activity,BaseListener<Boolean> listener);

    //确认收货
    void ensureOrder(String id,Activity activity,BaseListener<Boolean> listener);

    //获取达人币
    void  getDarenbiCount(String userId,BaseListener<Integer> listener);
}
