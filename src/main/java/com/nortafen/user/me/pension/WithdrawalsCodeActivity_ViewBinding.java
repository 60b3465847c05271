/*
 * Connects WithdrawalsCodeActivity to its layout. It looks up the amount label, the password input
 * and two layouts by id, and forwards clicks on the confirm and finish buttons to onViewClicked.
 * unbind reverses every step: it nulls the fields, detaches both listeners and clears the target.
 */
package com.nortafen.user.me.pension;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.nortafen.user.utils.PasswordInputView;

public class WithdrawalsCodeActivity_ViewBinding implements Unbinder {
  private WithdrawalsCodeActivity target;

  /**
   * Kept so unbind can detach the two listeners set in the constructor.
   */
  private View viewWalletCodeBtnOk;
  private View viewWithdrawalsCodeBtnFinish;

  @UiThread
  public WithdrawalsCodeActivity_ViewBinding(WithdrawalsCodeActivity target) {
    // Searches from the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsCodeActivity_ViewBinding(final WithdrawalsCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.wallet_code_tv_money, "field 'tvMoney'", TextView.class);
    // The password view is looked up and cast to PasswordInputView; a missing id or a view of
    // another type throws with the quoted description.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.wallet_code_et_pwd, "field 'etPassword'", PasswordInputView.class);
    target.llLine = Utils.findRequiredViewAsType(source, R.id.withdrawals_code_lin_code, "field 'llLine'", LinearLayout.class);
    target.llOk = Utils.findRequiredViewAsType(source, R.id.withdrawals_code_lin_ok, "field 'llOk'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.wallet_code_btn_ok, "method 'onViewClicked'");
    viewWalletCodeBtnOk = view;
    // Both buttons route to the same onViewClicked, which switches on the view id; the debouncing
    // listener ignores a click that arrives too soon after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawals_code_btn_finish, "method 'onViewClicked'");
    viewWithdrawalsCodeBtnFinish = view;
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
    WithdrawalsCodeActivity target = this.target;
    // Clearing target first makes any later unbind call fail with the exception above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.etPassword = null;
    target.llLine = null;
    target.llOk = null;

    viewWalletCodeBtnOk.setOnClickListener(null);
    viewWalletCodeBtnOk = null;
    viewWithdrawalsCodeBtnFinish.setOnClickListener(null);
    viewWithdrawalsCodeBtnFinish = null;
  }
}
