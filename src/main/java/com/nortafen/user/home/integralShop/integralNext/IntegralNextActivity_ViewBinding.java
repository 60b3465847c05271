/*
 * Connects IntegralNextActivity's annotated fields to views under a given root. It also routes
 * clicks on the address block, the add-address prompt and the pay button to onViewClicked. The
 * constructor looks up each required view by id, casts it to the field's type, and keeps the three
 * clickable views so unbind can detach their listeners. unbind then clears every field and
 * listener, and it may run only once.
 */
package com.nortafen.user.home.integralShop.integralNext;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class IntegralNextActivity_ViewBinding implements Unbinder {
  private IntegralNextActivity target;

  private View rlAddressView;
  private View addAddressView;
  private View payView;

  @UiThread
  public IntegralNextActivity_ViewBinding(IntegralNextActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralNextActivity_ViewBinding(final IntegralNextActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field and appears in the error raised when the id is
    // missing or the view has the wrong type.
    target.IntegralNextTvName = Utils.findRequiredViewAsType(source, R.id.IntegralNext_tv_name, "field 'IntegralNextTvName'", TextView.class);
    target.IntegralNextTvPhone = Utils.findRequiredViewAsType(source, R.id.IntegralNext_tv_phone, "field 'IntegralNextTvPhone'", TextView.class);
    target.IntegralNextTvAddress = Utils.findRequiredViewAsType(source, R.id.IntegralNext_tv_address, "field 'IntegralNextTvAddress'", TextView.class);
    // This view is both a field and a click source, so it is first found untyped and then cast.
    view = Utils.findRequiredView(source, R.id.IntegralNext_rl_address, "field 'IntegralNextRlAddress' and method 'onViewClicked'");
    target.IntegralNextRlAddress = Utils.castView(view, R.id.IntegralNext_rl_address, "field 'IntegralNextRlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.IntegralNext_tv_add_address, "field 'IntegralNextTvAddAddress' and method 'onViewClicked'");
    target.IntegralNextTvAddAddress = Utils.castView(view, R.id.IntegralNext_tv_add_address, "field 'IntegralNextTvAddAddress'", TextView.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.IntegralNextTvNumber = Utils.findRequiredViewAsType(source, R.id.IntegralNext_tv_number, "field 'IntegralNextTvNumber'", TextView.class);
    target.IntegralNextTvSendPrice = Utils.findRequiredViewAsType(source, R.id.IntegralNext_tv_send_price, "field 'IntegralNextTvSendPrice'", TextView.class);
    target.IntegralNextTvAllPrice = Utils.findRequiredViewAsType(source, R.id.IntegralNext_tv_all_price, "field 'IntegralNextTvAllPrice'", TextView.class);
    target.IntegralNextTvAllPrice2 = Utils.findRequiredViewAsType(source, R.id.IntegralNext_tv_all_price2, "field 'IntegralNextTvAllPrice2'", TextView.class);
    target.IntegralNext_tv_send_name = Utils.findRequiredViewAsType(source, R.id.IntegralNext_tv_send_name, "field 'IntegralNext_tv_send_name'", TextView.class);
    // The pay button has only a listener and no field, so payView is the only reference kept to
    // it.
    view = Utils.findRequiredView(source, R.id.IntegralNext_btn_pay, "method 'onViewClicked'");
    payView = view;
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
    IntegralNextActivity target = this.target;
    // A second unbind fails here, before anything has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that the binding no longer holds the activity.
    this.target = null;

    target.IntegralNextTvName = null;
    target.IntegralNextTvPhone = null;
    target.IntegralNextTvAddress = null;
    target.IntegralNextRlAddress = null;
    target.IntegralNextTvAddAddress = null;
    target.IntegralNextTvNumber = null;
    target.IntegralNextTvSendPrice = null;
    target.IntegralNextTvAllPrice = null;
    target.IntegralNextTvAllPrice2 = null;
    target.IntegralNext_tv_send_name = null;

    // The listeners capture target, so removing them stops the views from holding the activity.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
