/*
 * Binds MarginPayActivity's fields and click handlers to its layout and releases them again. The
 * constructor looks up the title, the two checkboxes and three clickable views under the given
 * root, and sends every click to the activity's single onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and it may run only once.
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

public class MarginPayActivity_ViewBinding implements Unbinder {
  private MarginPayActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131297961;

  private View view2131297962;

  private View view2131297958;

  @UiThread
  public MarginPayActivity_ViewBinding(MarginPayActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarginPayActivity_ViewBinding(final MarginPayActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or has another type. The quoted text names the
    // member in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.payCbAliPay = Utils.findRequiredViewAsType(source, R.id.pay_cb_aliPay, "field 'payCbAliPay'", CheckBox.class);
    target.payCbWx = Utils.findRequiredViewAsType(source, R.id.pay_cb_wx, "field 'payCbWx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.pay_ll_aliPay, "method 'onViewClicked'");
    view2131297961 = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a quick double tap
    // on pay calls onViewClicked once.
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
    MarginPayActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.payCbAliPay = null;
    target.payCbWx = null;

    view2131297961.setOnClickListener(null);
    view2131297961 = null;
    view2131297962.setOnClickListener(null);
    view2131297962 = null;
    view2131297958.setOnClickListener(null);
    view2131297958 = null;
  }
}
