/*
 * Wires a RunTimeAdapter.Holder to its item layout: the constructor looks up the pick icon and
 * time label in the row view and stores them in the holder's fields, and unbind clears them again.
 * unbind may run only once per instance.
 */
package com.nortafen.user.run.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class RunTimeAdapter$Holder_ViewBinding implements Unbinder {
  private RunTimeAdapter.Holder target;

  @UiThread
  public RunTimeAdapter$Holder_ViewBinding(RunTimeAdapter.Holder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.item_run_time_iv_pick, "field 'ivImage'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_run_time_tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RunTimeAdapter.Holder target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTime = null;
  }
}
