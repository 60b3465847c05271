/*
 * Binds PayNextActivity's five views and sends clicks on its back and next TextViews to
 * onViewClicked, which switches on the view id. The one-argument constructor searches the window's
 * decor view, so setContentView must run first, as onCreate does before ButterKnife.bind. unbind
 * clears the fields and listeners and may run only once.
 */
package com.nortafen.user.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class PayNextActivity_ViewBinding implements Unbinder {
  private PayNextActivity target;

  private View payNextTvBackClickView;

  private View payNextTvNextClickView;

  @UiThread
  public PayNextActivity_ViewBinding(PayNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayNextActivity_ViewBinding(final PayNextActivity target, View source) {
    this.target = target;

    View view;
    target.payNextIvSuccess = Utils.findRequiredViewAsType(source, R.id.pay_next_iv_success, "field 'payNextIvSuccess'", ImageView.class);
    target.payNextIvFail = Utils.findRequiredViewAsType(source, R.id.pay_next_iv_fail, "field 'payNextIvFail'", ImageView.class);
    // This view is both a field and a click source. It is found once, cast to TextView for the
    // field, and kept as a plain View so unbind can detach its listener. The quoted description
    // appears in the exception if the lookup fails.
    view = Utils.findRequiredView(source, R.id.pay_next_tv_back, "field 'payNextTvBack' and method 'onViewClicked'");
    target.payNextTvBack = Utils.castView(view, R.id.pay_next_tv_back, "field 'payNextTvBack'", TextView.class);
    payNextTvBackClickView = view;
    // Butterknife's DebouncingOnClickListener shares one enabled flag across bound views and drops
    // further clicks until the main thread re-enables it, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_next_tv_next, "field 'payNextTvNext' and method 'onViewClicked'");
    target.payNextTvNext = Utils.castView(view, R.id.pay_next_tv_next, "field 'payNextTvNext'", TextView.class);
    payNextTvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payNextTvTop = Utils.findRequiredViewAsType(source, R.id.pay_next_tv_top, "field 'payNextTvTop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes a repeat unbind hit the check above and throw.
    this.target = null;

    target.payNextIvSuccess = null;
    target.payNextIvFail = null;
    target.payNextTvBack = null;
    target.payNextTvNext = null;
    target.payNextTvTop = null;

    payNextTvBackClickView.setOnClickListener(null);
    payNextTvBackClickView = null;
    payNextTvNextClickView.setOnClickListener(null);
    payNextTvNextClickView = null;
  }
}
