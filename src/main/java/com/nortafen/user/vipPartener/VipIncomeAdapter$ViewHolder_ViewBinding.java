/*
 * Assigns an income row holder's content, time and money text views from its row view by id, and
 * nulls them in unbind. Each lookup throws if the id is missing or the view is not a TextView,
 * naming the field in the message. A second unbind throws because target is already cleared.
 */
package com.nortafen.user.vipPartener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class VipIncomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipIncomeAdapter.ViewHolder target;

  @UiThread
  public VipIncomeAdapter$ViewHolder_ViewBinding(VipIncomeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipIncomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.time = null;
    target.money = null;
  }
}
