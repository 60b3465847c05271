/*
 * View contract that gives its presenter the order identifiers and the host Activity.
 */
package com.nortafen.user.order.orderKid.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface OrderKidView extends IBaseView {

    String getOrderKid();

    String getOrderId();

    String getBusId();
    Activity getCurrentActivity();
}
