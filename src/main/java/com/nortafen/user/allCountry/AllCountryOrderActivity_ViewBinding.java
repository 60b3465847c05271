/*
 * Connects the three views of the order list screen to the activity's fields and later clears
 * them. The one-argument constructor searches the window's decor view and hands off to the
 * two-argument one. unbind must come after binding and may run only once.
 */
package com.nortafen.user.allCountry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nortafen.user.R;

public class AllCountryOrderActivity_ViewBinding implements Unbinder {
    private AllCountryOrderActivity target;

    @UiThread
    public AllCountryOrderActivity_ViewBinding(AllCountryOrderActivity target) {
        // Searches the whole window, so the layout must already be set, or the required lookups
        // below cannot find their views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllCountryOrderActivity_ViewBinding(AllCountryOrderActivity target, View source) {
        this.target = target;

        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCountryOrderActivity target = this.target;
        // A second call finds target already null and throws, so each binding is released exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycle = null;
        target.refresh = null;
        target.llNodata = null;
    }
}
