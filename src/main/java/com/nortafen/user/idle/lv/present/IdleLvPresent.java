/*
 * Presenter contract: attach the list, reload from the first page, or rerun the keyword search.
 */
package com.nortafen.user.idle.lv.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface IdleLvPresent extends IBasePresent {

    void attachRecyclerView(RecyclerView recyclerView);

    void refresh();

    void search();
}
