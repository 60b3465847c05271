/*
 * Fills a fans-list row holder's six view fields from its row view by id and type, and nulls them
 * again in unbind. The holder's constructor starts this binding, so the row layout must contain
 * every id looked up here.
 */
package com.nortafen.user.vipPartener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class VipFansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipFansAdapter.ViewHolder target;

  @UiThread
  public VipFansAdapter$ViewHolder_ViewBinding(VipFansAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the call throw with
    // the quoted field name in the message.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.identifyIcon = Utils.findRequiredViewAsType(source, R.id.identify_icon, "field 'identifyIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.awake = Utils.findRequiredViewAsType(source, R.id.awake, "field 'awake'", TextView.class);
    target.loginDate = Utils.findRequiredViewAsType(source, R.id.login_date, "field 'loginDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFansAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the null check above and
    // throws instead of nulling the holder twice.
    this.target = null;

    target.header = null;
    target.identifyIcon = null;
    target.name = null;
    target.time = null;
    target.awake = null;
    target.loginDate = null;
  }
}
