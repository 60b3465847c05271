/*
 * Lets the order list view attach its RecyclerView for paging and row actions, and ask for a
 * reload.
 */
package com.nortafen.user.order.fragment.allOrder.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface OrderFragmentPresent extends IBasePresent {
    void attachRecyclerView(RecyclerView mRecyclerview);

    void refresh();
}
