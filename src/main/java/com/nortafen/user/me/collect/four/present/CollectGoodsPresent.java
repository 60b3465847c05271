/*
 * Presenter for the favorited-goods list: it fills a given RecyclerView and reloads from page one.
 */
package com.nortafen.user.me.collect.four.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface CollectGoodsPresent extends IBasePresent {
    void attachRecyclerView(RecyclerView view);
    void refresh();
}
