package com.nortafen.user.order.delivery.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;

/**
 * Delivery requests keyed by order number; results and failures come back through BaseListener,
 * and evaluation also returns OrderDetailData.
 */
public interface DeliveryInteraction extends IBaseInteraction {

    /**
     * 获得订单详情数据
     * @param orderNumber
     * @param mActivity
     * @param baseListener
     */
    void getDeliveryDetail(String orderNumber, Activity mActivity, BaseListener<OrderDetailData> baseListener);

    /**
     * 评价订单
     * @param orderNumber
     * @param mActivity
     * @param baseListener
     */
    void evaluteDelivery(String orderNumber, Activity mActivity, BaseListener<OrderDetailData> baseListener);
}
