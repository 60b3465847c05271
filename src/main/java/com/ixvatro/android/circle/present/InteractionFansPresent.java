/*
 * Presenter contract for a fans or follows list, taking the list's RecyclerView and refresh
 * requests.
 */
package com.ixvatro.android.circle.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

/**
 * 粉丝 / 关注列表
 */
public interface InteractionFansPresent extends IBasePresent {

    void attachRecyclerView(RecyclerView recyclerView);

    void refresh();
}
