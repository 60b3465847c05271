/*
 * Looks up the adapter's name view in a row's view as soon as the binding is built, and clears it
 * again on unbind, which may run only once per binding.
 */
package com.nortafen.user.idle.push.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

/**
 * Binds tvName by the tv_name id of the row being filled.
 */
public class AreaLvAdapter_ViewBinding implements Unbinder {
  private AreaLvAdapter target;

  @UiThread
  public AreaLvAdapter_ViewBinding(AreaLvAdapter target, View source) {
    this.target = target;

    // Throws instead of leaving tvName null when the row has no TextView with this id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaLvAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
