/*
 * Fills the eight view fields of a WithCashRecordAdapter.ViewHolder from one inflated row and
 * clears them again in unbind. The ViewHolder constructor triggers this binding through
 * ButterKnife.bind(this, itemView), so every row layout must contain all eight ids, or
 * findRequiredViewAsType throws. No click listeners are attached here.
 */
package com.nortafen.user.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class WithCashRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WithCashRecordAdapter.ViewHolder target;

  @UiThread
  public WithCashRecordAdapter$ViewHolder_ViewBinding(WithCashRecordAdapter.ViewHolder target,
      View source) {
    // The source is the row's own root view, so lookups stay inside that row and identical ids in
    // other rows do not clash.
    this.target = target;

    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ali = Utils.findRequiredViewAsType(source, R.id.ali, "field 'ali'", TextView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", TextView.class);
    target.ll_demo = Utils.findRequiredViewAsType(source, R.id.ll_demo, "field 'll_demo'", LinearLayout.class);
    target.demo = Utils.findRequiredViewAsType(source, R.id.demo, "field 'demo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithCashRecordAdapter.ViewHolder target = this.target;
    // Checking target first means a second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status = null;
    target.num = null;
    target.money = null;
    target.time = null;
    target.ali = null;
    target.wechat = null;
    target.ll_demo = null;
    target.demo = null;
  }
}
