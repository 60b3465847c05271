/*
 * Connects PayActivity's amount label, its two checkboxes and three click targets to the inflated
 * layout, and undoes that in unbind. Every field lookup must succeed. Each click is forwarded to
 * onViewClicked, which switches on the view id. unbind sets target to null first, so a repeated
 * call fails at once.
 */
package com.nortafen.user.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Held only so that unbind can detach the listeners from these views.
   */
  private View view2131297961;

  private View view2131297962;

  private View view2131297958;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // This form searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or has the wrong class. The string labels the field
    // in that message.
    target.payTvMoney = Utils.findRequiredViewAsType(source, R.id.pay_tv_money, "field 'payTvMoney'", TextView.class);
    target.payCbAliPay = Utils.findRequiredViewAsType(source, R.id.pay_cb_aliPay, "field 'payCbAliPay'", CheckBox.class);
    target.payCbWx = Utils.findRequiredViewAsType(source, R.id.pay_cb_wx, "field 'payCbWx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.pay_ll_aliPay, "method 'onViewClicked'");
    view2131297961 = view;
    // Debouncing drops a click that closely follows an earlier one, so a quick double tap on pay
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ll_wx, "method 'onViewClicked'");
    view2131297962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn_pay, "method 'onViewClicked'");
    view2131297958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payTvMoney = null;
    target.payCbAliPay = null;
    target.payCbWx = null;

    // Clearing the listeners stops the views from holding the activity after unbind.
    view2131297961.setOnClickListener(null);
    view2131297961 = null;
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
  }
}
