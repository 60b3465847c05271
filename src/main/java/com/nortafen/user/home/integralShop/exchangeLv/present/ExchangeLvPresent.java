/*
 * Presenter contract for the exchange list: it attaches the RecyclerView that shows the rows and
 * reloads from the first page on refresh.
 */
package com.nortafen.user.home.integralShop.exchangeLv.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface ExchangeLvPresent extends IBasePresent {
    void attachRecyclerView(RecyclerView mRecyclerView);

    void refresh();
}
