/*
 * Binds RegisterStep2Activity's password field and checkbox, and routes clicks on the register
 * button to onViewClicked, undoing all of it in unbind.
 */
package com.nortafen.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class RegisterStep2Activity_ViewBinding implements Unbinder {
  private RegisterStep2Activity target;

  /**
   * Held only so unbind can clear the button's listener.
   */
  private View btnRegisterView;

  @UiThread
  public RegisterStep2Activity_ViewBinding(RegisterStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterStep2Activity_ViewBinding(final RegisterStep2Activity target, View source) {
    this.target = target;

    View view;
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.register_et_password, "field 'etPassword'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.register_checkbox, "field 'checkBox'", CheckBox.class);
    // The register button exists only as a click source; a missing id makes findRequiredView throw
    // with this description.
    view = Utils.findRequiredView(source, R.id.register_btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    // Rapid repeated taps are filtered, so one tap leads to one register call.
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
    RegisterStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPassword = null;
    target.checkBox = null;

    // Clearing the listener releases the captured activity along with the field references above.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
