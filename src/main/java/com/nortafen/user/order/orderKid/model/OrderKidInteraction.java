/*
 * Declares the asynchronous order calls for the sub-order screen. Each takes the order number or
 * ids plus an Activity, and reports its result through a BaseListener instead of returning it.
 */
package com.nortafen.user.order.orderKid.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;
import com.nortafen.user.order.orderKid.entity.OrderKidData;

import java.util.List;

public interface OrderKidInteraction extends IBaseInteraction {
    void getOrderStateDetail(Activity activity, String orderNumer, BaseListener<List<OrderKidData>> listener);

    void getOrderDetailsByOrderNumber(String orderNumber, Activity activity, BaseListener<OrderDetailData> listener);

    void cancelOrder(String orderNumber, String userId,Activity activity, BaseListener<Boolean> listener);

    void applyRefund(String orderNumber,String userId, Activity activity, BaseListener<Boolean> listener);

    /**
     * Unlike the other calls, it is keyed by orderId rather than the order number, and it also
     * needs the delivery and business ids.
     */
    void reminderOrder(String orderId,String userId,String deliveryId,String bussId, Activity activity, BaseListener<Boolean> listener);
}
