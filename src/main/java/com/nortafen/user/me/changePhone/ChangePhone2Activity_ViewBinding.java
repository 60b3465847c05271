/*
 * Connects ChangePhone2Activity's two text fields and its code TextView to layout views by id, and
 * routes clicks on the code view and the ok button to onViewClicked. The clicked views are stored
 * here so unbind can remove their listeners and clear the activity's fields. After the first
 * unbind the target is null, and any further call throws.
 */
package com.nortafen.user.me.changePhone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class ChangePhone2Activity_ViewBinding implements Unbinder {
  private ChangePhone2Activity target;

  private View changePhone2TvCodeView;

  private View changePhone2BtnOkView;

  @UiThread
  public ChangePhone2Activity_ViewBinding(ChangePhone2Activity target) {
    // Views are searched under the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhone2Activity_ViewBinding(final ChangePhone2Activity target, View source) {
    this.target = target;

    View view;
    target.changePhone2EtPhone = Utils.findRequiredViewAsType(source, R.id.change_phone2_et_phone, "field 'changePhone2EtPhone'", EditText.class);
    target.changePhone2EtCode = Utils.findRequiredViewAsType(source, R.id.change_phone2_et_code, "field 'changePhone2EtCode'", EditText.class);
    // One lookup gives the code TextView both as a bound field and as a click source, and it is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.change_phone2_tv_code, "field 'changePhone2TvCode' and method 'onViewClicked'");
    target.changePhone2TvCode = Utils.castView(view, R.id.change_phone2_tv_code, "field 'changePhone2TvCode'", TextView.class);
    changePhone2TvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ok button is not bound to a field; it is found only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.change_phone2_btn_ok, "method 'onViewClicked'");
    changePhone2BtnOkView = view;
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
    ChangePhone2Activity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching
    // already-released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePhone2EtPhone = null;
    target.changePhone2EtCode = null;
    target.changePhone2TvCode = null;

    changePhone2TvCodeView.setOnClickListener(null);
    changePhone2TvCodeView = null;
    changePhone2BtnOkView.setOnClickListener(null);
    changePhone2BtnOkView = null;
  }
}
