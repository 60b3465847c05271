/*
 * Connects PhoneRechargeActivity to its layout. The constructor finds the four required views and
 * stores them in the activity's fields, then sets debounced click listeners on three views, all of
 * which call onViewClicked. It keeps those three views so unbind can detach their listeners and
 * null the activity fields, and unbind can run only once.
 */
package com.nortafen.user.recharge.phoneRecharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class PhoneRechargeActivity_ViewBinding implements Unbinder {
  private PhoneRechargeActivity target;

  private View viewIvBook;

  private View viewBtnPay;

  private View viewTvLv;

  @UiThread
  public PhoneRechargeActivity_ViewBinding(PhoneRechargeActivity target) {
    // Searches the whole window, so the content view must already be set, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneRechargeActivity_ViewBinding(final PhoneRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has another type.
    target.phoneRechargeTvState = Utils.findRequiredViewAsType(source, R.id.phone_recharge_tv_state, "field 'phoneRechargeTvState'", TextView.class);
    target.phoneRechargeEtPhone = Utils.findRequiredViewAsType(source, R.id.phone_recharge_et_phone, "field 'phoneRechargeEtPhone'", EditText.class);
    target.phoneRechargeRv = Utils.findRequiredViewAsType(source, R.id.phone_recharge_rv, "field 'phoneRechargeRv'", RecyclerView.class);
    target.phoneRechargeTvPrice = Utils.findRequiredViewAsType(source, R.id.phone_recharge_tv_price, "field 'phoneRechargeTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_recharge_iv_book, "method 'onViewClicked'");
    viewIvBook = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the current one has been
    // handled, such as a double tap on pay.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_recharge_btn_pay, "method 'onViewClicked'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_recharge_tv_lv, "method 'onViewClicked'");
    viewTvLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneRechargeActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneRechargeTvState = null;
    target.phoneRechargeEtPhone = null;
    target.phoneRechargeRv = null;
    target.phoneRechargeTvPrice = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    viewIvBook.setOnClickListener(null);
    viewIvBook = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewTvLv.setOnClickListener(null);
    viewTvLv = null;
  }
}
