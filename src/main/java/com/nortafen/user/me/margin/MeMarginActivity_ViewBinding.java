/*
 * Connects MeMarginActivity to its layout. The constructor finds the price label and both buttons
 * in the given root view, stores them in the activity's fields, and sends clicks on the two
 * buttons to onViewClicked through debouncing listeners. unbind reverses this by clearing the
 * fields and listeners, and it may run only once per binding.
 */
package com.nortafen.user.me.margin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class MeMarginActivity_ViewBinding implements Unbinder {
  private MeMarginActivity target;

  /**
   * Kept only so unbind can detach the listener from the return button.
   */
  private View view2131296515;

  /**
   * Kept only so unbind can detach the listener from the pay button.
   */
  private View view2131296516;

  @UiThread
  public MeMarginActivity_ViewBinding(MeMarginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeMarginActivity_ViewBinding(final MeMarginActivity target, View source) {
    this.target = target;

    View view;
    target.tvMeMarginPrice = Utils.findRequiredViewAsType(source, R.id.tv_me_margin_price, "field 'tvMeMarginPrice'", TextView.class);
    // The return button is both a field and a click source, so it is found once as a plain View,
    // kept for its listener, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_me_margin_back, "field 'btnMeMarginBack' and method 'onViewClicked'");
    target.btnMeMarginBack = Utils.castView(view, R.id.btn_me_margin_back, "field 'btnMeMarginBack'", Button.class);
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay button has no field in the activity and is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.btn_me_margin_pay, "method 'onViewClicked'");
    view2131296516 = view;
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
    MeMarginActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMeMarginPrice = null;
    target.btnMeMarginBack = null;

    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296516.setOnClickListener(null);
    view2131296516 = null;
  }
}
