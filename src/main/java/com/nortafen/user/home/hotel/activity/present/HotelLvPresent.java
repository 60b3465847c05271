/*
 * Presenter contract for the list screen: reload from page one and bind a RecyclerView.
 */
package com.nortafen.user.home.hotel.activity.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface HotelLvPresent extends IBasePresent {
    void refresh();

    void attachRecyclerView(RecyclerView recyclerView);


}
