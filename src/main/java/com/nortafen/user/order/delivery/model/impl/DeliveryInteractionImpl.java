/*
 * Implements the delivery interaction contract used by DeliveryPresentImpl: detail lookup and
 * evaluation by order number, each taking the calling activity and a BaseListener for the result,
 * plus cancel by network tag.
 */
package com.nortafen.user.order.delivery.model.impl;

import android.app.Activity;

import com.nortafen.user.order.delivery.model.DeliveryInteraction;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;

public class DeliveryInteractionImpl implements DeliveryInteraction {
    @Override
    public void cancel(int networkTag) {

    }

    @Override
    public void getDeliveryDetail(String orderNumber, Activity mActivity, BaseListener<OrderDetailData> baseListener) {

    }

    @Override
    public void evaluteDelivery(String orderNumber, Activity mActivity, BaseListener<OrderDetailData> baseListener) {

    }
}
