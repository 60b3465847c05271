/*
 * Adds to the base presenter contract a way to bind a list view and to reload the list.
 */
package com.nortafen.user.me.collect.two.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface CollectPresent extends IBasePresent {
    void attachRecyclerView(RecyclerView recyclerView);

    void refresh();
}
