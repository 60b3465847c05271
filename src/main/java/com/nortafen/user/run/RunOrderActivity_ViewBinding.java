/*
 * Connects RunOrderActivity's two annotated fields to their views and clears them again on unbind.
 */
package com.nortafen.user.run;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class RunOrderActivity_ViewBinding implements Unbinder {
    private RunOrderActivity target;

    @UiThread
    public RunOrderActivity_ViewBinding(RunOrderActivity target) {
        // Looking views up from the window's decor view covers all the content the activity set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RunOrderActivity_ViewBinding(RunOrderActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, naming
        // the field from the description string.
        target.rvList = Utils.findRequiredViewAsType(source,
                R.id.run_order_rv_list, "field 'rvList'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source,
                R.id.run_order_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        RunOrderActivity target = this.target;
        // A second unbind throws rather than silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.mRefresh = null;
    }
}
