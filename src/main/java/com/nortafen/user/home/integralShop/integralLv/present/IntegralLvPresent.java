/*
 * Presenter contract for the score goods list: it hooks the list view to its adapter and paging,
 * and it reloads from page one.
 */
package com.nortafen.user.home.integralShop.integralLv.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface IntegralLvPresent extends IBasePresent {
    void attachRecyclerView(RecyclerView mRecyclerViewProduct);

    void refresh();
}
