/*
 * Connects ChangePhone1Activity's annotated fields and its click handler to views in the layout,
 * and removes those connections on unbind. The constructor finds each view by id and assigns it to
 * the activity's fields. It also attaches debounced click listeners that call onViewClicked, and
 * it keeps the clicked views in its own fields so unbind can detach them. unbind may run only
 * once.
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

public class ChangePhone1Activity_ViewBinding implements Unbinder {
  private ChangePhone1Activity target;

  private View changePhoneTvCodeView;

  private View changePhoneBtnNextView;

  @UiThread
  public ChangePhone1Activity_ViewBinding(ChangePhone1Activity target) {
    // Without an explicit root, views are searched under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhone1Activity_ViewBinding(final ChangePhone1Activity target, View source) {
    this.target = target;

    View view;
    target.changePhoneEtPhone = Utils.findRequiredViewAsType(source, R.id.change_phone_et_phone, "field 'changePhoneEtPhone'", EditText.class);
    target.changePhoneEtCode = Utils.findRequiredViewAsType(source, R.id.change_phone_et_code, "field 'changePhoneEtCode'", EditText.class);
    // The code TextView is both a bound field and a click source, so one lookup serves both and is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.change_phone_tv_code, "field 'changePhoneTvCode' and method 'onViewClicked'");
    target.changePhoneTvCode = Utils.castView(view, R.id.change_phone_tv_code, "field 'changePhoneTvCode'", TextView.class);
    changePhoneTvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button has no field on the activity; it is looked up only to receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.change_phone_btn_next, "method 'onViewClicked'");
    changePhoneBtnNextView = view;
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
    ChangePhone1Activity target = this.target;
    // A null target marks the bindings as already released, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changePhoneEtPhone = null;
    target.changePhoneEtCode = null;
    target.changePhoneTvCode = null;

    changePhoneTvCodeView.setOnClickListener(null);
    changePhoneTvCodeView = null;
    changePhoneBtnNextView.setOnClickListener(null);
    changePhoneBtnNextView = null;
  }
}
