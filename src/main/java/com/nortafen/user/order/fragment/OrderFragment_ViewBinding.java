/*
 * Connects the tab bar and pager of OrderFragment's inflated layout to its orderJoin and orderVp
 * fields, and detaches them again on unbind.
 */
package com.nortafen.user.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or names a view of another type.
    target.orderJoin = Utils.findRequiredViewAsType(source, R.id.order_join, "field 'orderJoin'", TabLayout.class);
    target.orderVp = Utils.findRequiredViewAsType(source, R.id.order_vp, "field 'orderVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderJoin = null;
    target.orderVp = null;
  }
}
