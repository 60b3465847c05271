/*
 * List presenter contract: IBasePresent, plus attaching a RecyclerView for the adapter and paging,
 * and reloading from page 1.
 */
package com.nortafen.user.me.message.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface MessagePresent extends IBasePresent {
    void attachRecyclerView(RecyclerView recyclerView);

    void refresh();
}
