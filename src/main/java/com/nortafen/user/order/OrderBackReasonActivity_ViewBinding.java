/*
 * Binds the list and refresh views of the return-reason screen into the Activity's fields, and
 * clears them again. The one-argument constructor looks them up in the window's decor view. unbind
 * nulls both fields and drops the stored target.
 */
package com.nortafen.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class OrderBackReasonActivity_ViewBinding implements Unbinder {
  private OrderBackReasonActivity target;

  @UiThread
  public OrderBackReasonActivity_ViewBinding(OrderBackReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBackReasonActivity_ViewBinding(OrderBackReasonActivity target, View source) {
    this.target = target;

    // A required lookup throws if the layout lacks the id or if the view has another type.
    target.orderBackReasonRvList = Utils.findRequiredViewAsType(source, R.id.order_back_reason_rv_list, "field 'orderBackReasonRvList'", RecyclerView.class);
    target.orderBackReasonRefresh = Utils.findRequiredViewAsType(source, R.id.order_back_reason_refresh, "field 'orderBackReasonRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBackReasonActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderBackReasonRvList = null;
    target.orderBackReasonRefresh = null;
  }
}
