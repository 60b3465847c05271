/*
 * Assigns the adapter's tvDate field from a given root view and clears it again on unbind; a
 * second unbind throws because target is already null.
 */
package com.nortafen.user.shop.order.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class OrderSelectDateAdapter_ViewBinding implements Unbinder {
  private OrderSelectDateAdapter target;

  @UiThread
  public OrderSelectDateAdapter_ViewBinding(OrderSelectDateAdapter target, View source) {
    this.target = target;

    // Throws when the root holds no view with this id, or when the view there is not a TextView.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_order_select_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSelectDateAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
  }
}
