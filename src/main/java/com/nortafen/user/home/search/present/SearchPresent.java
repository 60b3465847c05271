/*
 * Presenter contract for the search screen: refreshing, running a keyword search, clearing results
 * and linking a list with its scroll container.
 */
package com.nortafen.user.home.search.present;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface SearchPresent extends IBasePresent {
    /**
     * 刷新
     */
    void refresh();

    void search();

    void clearAdapter();

    void attachRecyclerView(RecyclerView recyclerView, NestedScrollView scrollView);
}
