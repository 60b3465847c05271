/*
 * Connects ChangePass2Activity's new-password field, checkbox and next button to its views. The
 * required lookups throw when an id is missing or has the wrong type, and clicks call
 * onViewClicked through DebouncingOnClickListener, which ignores rapid repeat clicks. The
 * one-argument constructor uses the window's decor view, and unbind clears the fields and the
 * button listener.
 */
package com.nortafen.user.me.changePass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class ChangePass2Activity_ViewBinding implements Unbinder {
  private ChangePass2Activity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View view2131296555;

  @UiThread
  public ChangePass2Activity_ViewBinding(ChangePass2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePass2Activity_ViewBinding(final ChangePass2Activity target, View source) {
    this.target = target;

    View view;
    target.changeEtNewPwd = Utils.findRequiredViewAsType(source, R.id.change_et_new_pwd, "field 'changeEtNewPwd'", EditText.class);
    target.changeCheckbox = Utils.findRequiredViewAsType(source, R.id.change_checkbox, "field 'changeCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.change_btn_next, "method 'onViewClicked'");
    view2131296555 = view;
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
    ChangePass2Activity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeEtNewPwd = null;
    target.changeCheckbox = null;

    // Detaching the listener releases its reference to the activity.
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
  }
}
