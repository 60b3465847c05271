package com.nortafen.user.me.generalize.nowGeneralize.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

/**
 * 即时推广
 */

public interface NowGeneralizePresent extends IBasePresent {
    /**
     * 绑定 RecyclerView
     */
    void attachRecyclerView(RecyclerView recyclerView);

    /**
     * 刷新
     */
    void refresh();
}
