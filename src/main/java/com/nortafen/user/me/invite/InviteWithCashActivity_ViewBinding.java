/*
 * Connects the activity's bound fields and its click handler to views in the layout, and
 * disconnects them again. The one-argument constructor uses the window's decor view as the root.
 * The two-argument constructor looks up each view by id and fails with a message naming the field
 * or method when a view is missing or has another type. It also gives each of the three clickable
 * views a debouncing listener that forwards to onViewClicked. unbind reverses all of this exactly
 * once.
 */
package com.nortafen.user.me.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class InviteWithCashActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind call is detected.
   */
  private InviteWithCashActivity target;

  /**
   * The clickable views are kept here so that unbind can remove the listeners from the same views
   * they were set on.
   */
  private View rlBankView;
  private View tvAllPriceView;
  private View btnOkView;

  @UiThread
  public InviteWithCashActivity_ViewBinding(InviteWithCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteWithCashActivity_ViewBinding(final InviteWithCashActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.withdrawals_tv_bank, "field 'tvBankName'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.withdrawals_tv_number, "field 'tvBankNumber'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.withdrawals_tv_rule, "field 'tvRule'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.withdrawals_et_price, "field 'etMoney'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.withdrawals_tv_price, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.withdrawals_tv_time, "field 'tvTime'", TextView.class);
    target.llOk = Utils.findRequiredViewAsType(source, R.id.withdrawals_ll_ok, "field 'llOk'", LinearLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.withdrawals_ll_normal, "field 'llNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.withdrawals_rl_bank, "method 'onViewClicked'");
    rlBankView = view;
    // The debouncing listener ignores clicks that follow too quickly after a handled one, so a
    // fast double tap on confirm does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawals_tv_all_price, "method 'onViewClicked'");
    tvAllPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawals_btn_ok, "method 'onViewClicked'");
    btnOkView = view;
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
    InviteWithCashActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.tvBankNumber = null;
    target.tvRule = null;
    target.etMoney = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.llOk = null;
    target.llNormal = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // hold through target.
    rlBankView.setOnClickListener(null);
    rlBankView = null;
    tvAllPriceView.setOnClickListener(null);
    tvAllPriceView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
