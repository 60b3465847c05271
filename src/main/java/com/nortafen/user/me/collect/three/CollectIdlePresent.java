/*
 * Presenter contract for the collected idle-item list: attach a RecyclerView, then reload from
 * page one.
 */
package com.nortafen.user.me.collect.three;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

/**
 * 卖闲置或者租赁的收藏
 */

public interface CollectIdlePresent extends IBasePresent {

    void attachRecyclerView(RecyclerView rv);

    void refresh();

}
