/*
 * ButterKnife binder that fills CollectCommodityFragment's two view fields from the inflated
 * layout and clears them again on unbind.
 */
package com.nortafen.user.me.collect.two;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class CollectCommodityFragment_ViewBinding implements Unbinder {
  private CollectCommodityFragment target;

  @UiThread
  public CollectCommodityFragment_ViewBinding(CollectCommodityFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or the view has a different type;
    // the quoted field name appears in that error.
    target.meRvList = Utils.findRequiredViewAsType(source, R.id.me_rv_list, "field 'meRvList'", RecyclerView.class);
    target.meRvRefresh = Utils.findRequiredViewAsType(source, R.id.me_rv_refresh, "field 'meRvRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectCommodityFragment target = this.target;
    // Calling unbind twice fails here, since target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.meRvList = null;
    target.meRvRefresh = null;
  }
}
