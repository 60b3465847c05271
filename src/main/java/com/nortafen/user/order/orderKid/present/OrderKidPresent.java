/*
 * Presenter contract that adds attaching the RecyclerView which displays the sub-order list.
 */
package com.nortafen.user.order.orderKid.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface OrderKidPresent extends IBasePresent {
    void attachRecyclerView(RecyclerView recyclerView);

}
