/*
 * Supplies the presenter with the delivery id and the host activity.
 */
package com.nortafen.user.order.delivery.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface DeliveryView extends IBaseView {
    String getDeliveryId();
    Activity getCurrentActivity();
}
