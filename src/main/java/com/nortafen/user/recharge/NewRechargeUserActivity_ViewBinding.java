/*
 * Binds NewRechargeUserActivity's unit label, number field and agreement checkbox. It sends clicks
 * on the unit label and the search, agreement and next controls to onViewClicked, which dispatches
 * by id. Lookups search the window's decor view by default, so the content view must already be
 * set. Each click view is kept in its own field so unbind can remove its listener; unbind nulls
 * everything and refuses a second call.
 */
package com.nortafen.user.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class NewRechargeUserActivity_ViewBinding implements Unbinder {
  private NewRechargeUserActivity target;

  private View tvOrganizationNameView;

  private View searchUserNumberView;

  private View tvAgreeView;

  private View btnNextUserView;

  @UiThread
  public NewRechargeUserActivity_ViewBinding(NewRechargeUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewRechargeUserActivity_ViewBinding(final NewRechargeUserActivity target, View source) {
    this.target = target;

    View view;
    // The unit label is both a field and a click target. It is found once, cast to TextView for
    // the activity, and kept as a plain View for its listener. The lookup and the cast throw with
    // the quoted description if the id is absent or the type is wrong.
    view = Utils.findRequiredView(source, R.id.tv_organization_name, "field 'tvOrganizationName' and method 'onViewClicked'");
    target.tvOrganizationName = Utils.castView(view, R.id.tv_organization_name, "field 'tvOrganizationName'", TextView.class);
    tvOrganizationNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etUserNumber = Utils.findRequiredViewAsType(source, R.id.et_user_number, "field 'etUserNumber'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // Search, agreement and next are click-only, so the activity holds no field for them and only
    // this binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.search_user_number, "method 'onViewClicked'");
    searchUserNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_user, "method 'onViewClicked'");
    btnNextUserView = view;
    // All four listeners share Butterknife's debounce flag, so a fast second tap on next is
    // dropped instead of starting RechargeDetailActivity twice.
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
    NewRechargeUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before detaching the listeners makes a repeat unbind throw at the check
    // above.
    this.target = null;

    target.tvOrganizationName = null;
    target.etUserNumber = null;
    target.checkbox = null;

    tvOrganizationNameView.setOnClickListener(null);
    tvOrganizationNameView = null;
    searchUserNumberView.setOnClickListener(null);
    searchUserNumberView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    btnNextUserView.setOnClickListener(null);
    btnNextUserView = null;
  }
}
