/*
 * ButterKnife binding for MeIdleLvActivity. It finds the required list and refresh views under a
 * root view and assigns them, type-checked, to the activity's fields. unbind nulls both fields and
 * throws if it is called again.
 */
package com.nortafen.user.idle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class MeIdleLvActivity_ViewBinding implements Unbinder {
  private MeIdleLvActivity target;

  @UiThread
  public MeIdleLvActivity_ViewBinding(MeIdleLvActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeIdleLvActivity_ViewBinding(MeIdleLvActivity target, View source) {
    this.target = target;

    target.meIdleLvRvList = Utils.findRequiredViewAsType(source, R.id.me_idle_lv_rv_list, "field 'meIdleLvRvList'", RecyclerView.class);
    target.meIdleLvRefresh = Utils.findRequiredViewAsType(source, R.id.me_idle_lv_refresh, "field 'meIdleLvRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeIdleLvActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meIdleLvRvList = null;
    target.meIdleLvRefresh = null;
  }
}
