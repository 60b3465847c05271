/*
 * Wires ForgetStep1Activity's layout to its fields and click handler. The constructor finds the
 * two edit texts and the code text view under the given root and writes them into the activity's
 * package-visible fields. It routes clicks on the code view and the next button to onViewClicked
 * through debouncing listeners. unbind undoes all of this once, clearing the fields and listeners.
 */
package com.nortafen.user.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class ForgetStep1Activity_ViewBinding implements Unbinder {
  private ForgetStep1Activity target;

  private View tvCodeView;

  private View btnNextView;

  @UiThread
  public ForgetStep1Activity_ViewBinding(ForgetStep1Activity target) {
    // The window's decor view is used as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetStep1Activity_ViewBinding(final ForgetStep1Activity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.forget_et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.forget_et_code, "field 'etCode'", EditText.class);
    // The code view is both a bound field and a click source, so one lookup is cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.forget_tv_code, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.forget_tv_code, "field 'tvGet'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_btn_next, "method 'onViewClicked'");
    btnNextView = view;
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
    ForgetStep1Activity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGet = null;

    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
