/*
 * Presenter for the favourites list: wires its RecyclerView and reloads from page 1.
 */
package com.nortafen.user.me.collect.one.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface MeCollectPresent extends IBasePresent {
    void attachRecyclerView(RecyclerView recyclerView);
    void refresh();
}
