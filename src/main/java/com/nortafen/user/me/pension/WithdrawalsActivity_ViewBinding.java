/*
 * Connects WithdrawalsActivity to its layout. The constructor looks up each annotated view by id,
 * stores it in the activity's fields, and attaches listeners that forward clicks on the bank row,
 * the all-amount label and the confirm button to onViewClicked. It keeps the three clickable views
 * so unbind can detach their listeners and clear every field it set, after which the binding
 * cannot be reused.
 */
package com.nortafen.user.me.pension;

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

public class WithdrawalsActivity_ViewBinding implements Unbinder {
  private WithdrawalsActivity target;

  /**
   * Held only so unbind can remove the listeners attached in the constructor.
   */
  private View viewRlBank;
  private View viewTvAllPrice;
  private View viewBtnOk;

  @UiThread
  public WithdrawalsActivity_ViewBinding(WithdrawalsActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsActivity_ViewBinding(final WithdrawalsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is absent or of another type, so a
    // layout missing any of these views fails at bind time.
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.withdrawals_tv_bank, "field 'tvBankName'", TextView.class);
    target.tvBankNumber = Utils.findRequiredViewAsType(source, R.id.withdrawals_tv_number, "field 'tvBankNumber'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.withdrawals_tv_rule, "field 'tvRule'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.withdrawals_et_price, "field 'etMoney'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.withdrawals_tv_price, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.withdrawals_tv_time, "field 'tvTime'", TextView.class);
    target.llOk = Utils.findRequiredViewAsType(source, R.id.withdrawals_ll_ok, "field 'llOk'", LinearLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.withdrawals_ll_normal, "field 'llNormal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.withdrawals_rl_bank, "method 'onViewClicked'");
    viewRlBank = view;
    // DebouncingOnClickListener drops a click that follows too closely after one already handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawals_tv_all_price, "method 'onViewClicked'");
    viewTvAllPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawals_btn_ok, "method 'onViewClicked'");
    viewBtnOk = view;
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
    WithdrawalsActivity target = this.target;
    // A second unbind throws instead of silently clearing fields again.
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

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewRlBank.setOnClickListener(null);
    viewRlBank = null;
    viewTvAllPrice.setOnClickListener(null);
    viewTvAllPrice = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
