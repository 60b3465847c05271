/*
 * Connects Pay2Activity to its layout. The constructor looks up the amount label and both
 * checkboxes into the activity's fields and routes clicks on the two payment rows and the pay
 * button to onViewClicked. It keeps those three views so that unbind can detach their listeners.
 * unbind clears every reference and may run only once.
 */
package com.nortafen.user.me.generalize.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class Pay2Activity_ViewBinding implements Unbinder {
  private Pay2Activity target;

  private View viewPayLlAliPay;

  private View viewPayLlWx;

  private View viewPayBtnPay;

  @UiThread
  public Pay2Activity_ViewBinding(Pay2Activity target) {
    // Without an explicit root it searches the window's decor view, so binding must happen after
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Pay2Activity_ViewBinding(final Pay2Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an error naming the field when the id is missing or the view has another
    // type, rather than leaving the field null.
    target.payTvMoney = Utils.findRequiredViewAsType(source, R.id.pay_tv_money, "field 'payTvMoney'", TextView.class);
    target.payCbAliPay = Utils.findRequiredViewAsType(source, R.id.pay_cb_aliPay, "field 'payCbAliPay'", CheckBox.class);
    target.payCbWx = Utils.findRequiredViewAsType(source, R.id.pay_cb_wx, "field 'payCbWx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.pay_ll_aliPay, "method 'onViewClicked'");
    viewPayLlAliPay = view;
    // Each click listener forwards the tapped view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ll_wx, "method 'onViewClicked'");
    viewPayLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn_pay, "method 'onViewClicked'");
    viewPayBtnPay = view;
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
    Pay2Activity target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payTvMoney = null;
    target.payCbAliPay = null;
    target.payCbWx = null;

    viewPayLlAliPay.setOnClickListener(null);
    viewPayLlAliPay = null;
    viewPayLlWx.setOnClickListener(null);
    viewPayLlWx = null;
    viewPayBtnPay.setOnClickListener(null);
    viewPayBtnPay = null;
  }
}
