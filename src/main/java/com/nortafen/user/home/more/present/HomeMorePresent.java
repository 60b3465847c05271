/*
 * Presenter contract for the more list: wire a RecyclerView and reload from page one.
 */
package com.nortafen.user.home.more.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

/**
 * 更多列表业务逻辑
 */

public interface HomeMorePresent extends IBasePresent {

    void attachRecyclerView(RecyclerView recyclerView);

    void refresh();
}
