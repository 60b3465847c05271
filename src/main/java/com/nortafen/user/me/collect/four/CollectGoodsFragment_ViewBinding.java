/*
 * Finds the RecyclerView and SwipeRefreshLayout in a CollectGoodsFragment's inflated view and
 * stores them in its fields. unbind nulls both fields once.
 */
package com.nortafen.user.me.collect.four;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class CollectGoodsFragment_ViewBinding implements Unbinder {
    private CollectGoodsFragment target;

    @UiThread
    public CollectGoodsFragment_ViewBinding(CollectGoodsFragment target, View source) {
        this.target = target;

        target.meRvList = Utils.findRequiredViewAsType(source, R.id.me_rv_list, "field 'meRvList'", RecyclerView.class);
        target.meRvRefresh = Utils.findRequiredViewAsType(source, R.id.me_rv_refresh, "field 'meRvRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectGoodsFragment target = this.target;
        // A repeated unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.meRvList = null;
        target.meRvRefresh = null;
    }
}
