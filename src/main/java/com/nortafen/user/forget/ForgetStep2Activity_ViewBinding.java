/*
 * Wires ForgetStep2Activity's layout to its fields and click handler. The constructor finds the
 * password edit text and the visibility checkbox under the given root, then routes clicks on the
 * submit button to the no-argument onViewClicked through a debouncing listener. unbind clears the
 * fields and the listener, and it can run only once.
 */
package com.nortafen.user.forget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class ForgetStep2Activity_ViewBinding implements Unbinder {
  private ForgetStep2Activity target;

  private View btnForgetView;

  @UiThread
  public ForgetStep2Activity_ViewBinding(ForgetStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetStep2Activity_ViewBinding(final ForgetStep2Activity target, View source) {
    this.target = target;

    View view;
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.forget_et_pwd, "field 'etPwd'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.forget_checkbox, "field 'checkbox'", CheckBox.class);
    // The submit button is bound only for its click, so it is kept just to remove the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.forget_btn_forget, "method 'onViewClicked'");
    btnForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetStep2Activity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPwd = null;
    target.checkbox = null;

    btnForgetView.setOnClickListener(null);
    btnForgetView = null;
  }
}
