/*
 * Connects SubscribeOrderFragment's bound fields and tab click handler to views found in a given
 * view tree, and undoes that in unbind. The constructor looks up each required id in source, casts
 * it and stores it into the fragment's field. For the five tab views it also keeps the view in a
 * private field and sets a listener that forwards clicks to onViewClicked. unbind works once: it
 * clears the fragment's fields and removes the five listeners, and a second call throws
 * IllegalStateException.
 */
package com.nortafen.user.order.fragment.subscribe.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class SubscribeOrderFragment_ViewBinding implements Unbinder {
  private SubscribeOrderFragment target;

  /**
   * Each of these five fields keeps one tab view, so unbind can remove its listener after the
   * fragment's own field has been cleared.
   */
  private View view2131298646;

  private View view2131297932;

  private View view2131298663;

  private View view2131298661;

  private View view2131298662;

  @UiThread
  public SubscribeOrderFragment_ViewBinding(final SubscribeOrderFragment target, View source) {
    this.target = target;

    View view;
    // Butterknife's lookup throws if the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.subscribeRvList = Utils.findRequiredViewAsType(source, R.id.subscribe_rv_list, "field 'subscribeRvList'", RecyclerView.class);
    target.subscribeRefresh = Utils.findRequiredViewAsType(source, R.id.subscribe_refresh, "field 'subscribeRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.subscribe_all_order, "field 'subscribeAllOrder' and method 'onViewClicked'");
    target.subscribeAllOrder = Utils.castView(view, R.id.subscribe_all_order, "field 'subscribeAllOrder'", TextView.class);
    view2131298646 = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding the
    // view to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_fragment_wait_pay, "field 'orderFragmentWaitPay' and method 'onViewClicked'");
    target.orderFragmentWaitPay = Utils.castView(view, R.id.order_fragment_wait_pay, "field 'orderFragmentWaitPay'", TextView.class);
    view2131297932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_wait_use, "field 'orderFragmentWaitUse' and method 'onViewClicked'");
    target.orderFragmentWaitUse = Utils.castView(view, R.id.subscribe_wait_use, "field 'orderFragmentWaitUse'", TextView.class);
    view2131298663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_wait_comment, "field 'subscribeWaitComment' and method 'onViewClicked'");
    target.subscribeWaitComment = Utils.castView(view, R.id.subscribe_wait_comment, "field 'subscribeWaitComment'", TextView.class);
    view2131298661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_wait_refunds, "field 'subscribeWaitRefunds' and method 'onViewClicked'");
    target.subscribeWaitRefunds = Utils.castView(view, R.id.subscribe_wait_refunds, "field 'subscribeWaitRefunds'", TextView.class);
    view2131298662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared at once. A null target means
    // unbind already ran.
    SubscribeOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subscribeRvList = null;
    target.subscribeRefresh = null;
    target.subscribeAllOrder = null;
    target.orderFragmentWaitPay = null;
    target.orderFragmentWaitUse = null;
    target.subscribeWaitComment = null;
    target.subscribeWaitRefunds = null;

    // Removing the listeners stops the tab views from keeping the fragment reachable through the
    // anonymous listeners, which hold a reference to it.
    view2131298646.setOnClickListener(null);
    view2131298646 = null;
    view2131297932.setOnClickListener(null);
    view2131297932 = null;
    view2131298663.setOnClickListener(null);
    view2131298663 = null;
    view2131298661.setOnClickListener(null);
    view2131298661 = null;
    view2131298662.setOnClickListener(null);
    view2131298662 = null;
  }
}
