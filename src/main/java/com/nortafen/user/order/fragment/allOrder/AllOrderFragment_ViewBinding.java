/*
 * Connects AllOrderFragment to its layout: the constructor finds the list, the refresh layout and
 * the five tab TextViews by id, stores them in the fragment's fields and gives each tab a
 * debounced click listener that forwards to onViewClicked. The tab views are also kept here so
 * that unbind can remove their listeners after the fragment's fields have been nulled. unbind
 * clears everything and may run only once.
 */
package com.nortafen.user.order.fragment.allOrder;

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

//碎片视图绑定类
public class AllOrderFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there to detect a second call.
   */
  private AllOrderFragment target; //绑定目标

  //组件
  private View allOrderView;
  /**
   * These four, like allOrderView, keep the tab views only so their click listeners can be removed
   * in unbind.
   */
  private View waitPayView;
  private View waitSendView;
  private View waitCommentView;
  private View waitRefundsView;

  
  @UiThread
  public AllOrderFragment_ViewBinding(final AllOrderFragment target, View source) {
    this.target = target;
    // If the id is missing or the view has another type, this throws, and the description names
    // the field.
    target.orderFragmentRvList = Utils.findRequiredViewAsType(source, R.id.order_fragment_rv_list, "field 'orderFragmentRvList'", RecyclerView.class);
    target.orderFragmentRefresh = Utils.findRequiredViewAsType(source, R.id.order_fragment_refresh, "field 'orderFragmentRefresh'", SwipeRefreshLayout.class);

    //0
    View view = Utils.findRequiredView(source, R.id.order_fragment_all_order, "field 'orderFragmentAllOrder' and method 'onViewClicked'");
    target.orderFragmentAllOrder = Utils.castView(view, R.id.order_fragment_all_order, "field 'orderFragmentAllOrder'", TextView.class);
    allOrderView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive too quickly; all
    // five tabs forward to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });

    //1
    View view2 = Utils.findRequiredView(source, R.id.order_fragment_wait_pay, "field 'orderFragmentWaitPay' and method 'onViewClicked'");
    target.orderFragmentWaitPay = Utils.castView(view2, R.id.order_fragment_wait_pay, "field 'orderFragmentWaitPay'", TextView.class);
    waitPayView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });

    //2
    View view3 = Utils.findRequiredView(source, R.id.order_fragment_wait_send, "field 'orderFragmentWaitSend' and method 'onViewClicked'");
    target.orderFragmentWaitSend = Utils.castView(view3, R.id.order_fragment_wait_send, "field 'orderFragmentWaitSend'", TextView.class);
    waitSendView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });

    //3
    View view4 = Utils.findRequiredView(source, R.id.order_fragment_wait_comment, "field 'orderFragmentWaitComment' and method 'onViewClicked'");
    target.orderFragmentWaitComment = Utils.castView(view4, R.id.order_fragment_wait_comment, "field 'orderFragmentWaitComment'", TextView.class);
    waitCommentView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });

    //4
    View view5 = Utils.findRequiredView(source, R.id.order_fragment_wait_refunds, "field 'orderFragmentWaitRefunds' and method 'onViewClicked'");
    target.orderFragmentWaitRefunds = Utils.castView(view5, R.id.order_fragment_wait_refunds, "field 'orderFragmentWaitRefunds'", TextView.class);
    waitRefundsView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderFragment target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means the check above fails on any later call.
    this.target = null;

    //逐一置控件为null
    target.orderFragmentRvList = null;
    target.orderFragmentRefresh = null;
    target.orderFragmentAllOrder = null;
    target.orderFragmentWaitPay = null;
    target.orderFragmentWaitSend = null;
    target.orderFragmentWaitComment = null;
    target.orderFragmentWaitRefunds = null;

    //清空点击事件以及组件
    allOrderView.setOnClickListener(null);
    allOrderView = null;
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    waitSendView.setOnClickListener(null);
    waitSendView = null;
    waitCommentView.setOnClickListener(null);
    waitCommentView = null;
    waitRefundsView.setOnClickListener(null);
    waitRefundsView = null;
  }
}
