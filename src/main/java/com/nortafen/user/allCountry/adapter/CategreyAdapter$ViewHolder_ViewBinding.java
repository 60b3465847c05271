/*
 * Attaches a CategreyAdapter.ViewHolder to the name text and underline of one row, and detaches
 * them in unbind, which throws on a second call because it nulls its own target first.
 */
package com.nortafen.user.allCountry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class CategreyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategreyAdapter.ViewHolder target;

  @UiThread
  public CategreyAdapter$ViewHolder_ViewBinding(CategreyAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    // The underline is fetched as a plain View since the adapter only changes its visibility.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategreyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTxt = null;
    target.bottomLine = null;
  }
}
