/*
 * Declares the delivery presenter's operations: loading the detail, submitting an evaluation, and
 * attaching the tag grid.
 */
package com.nortafen.user.order.delivery.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface DeliveryPresent extends IBasePresent {
    void getDeliveryDetail();

    void evaluteDelivery();

    void attachRecyclerGridView(RecyclerView recyclerView);
}
