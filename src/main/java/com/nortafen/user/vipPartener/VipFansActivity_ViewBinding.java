/*
 * Looks up the fans screen's recycler and empty-state layout by id and assigns them to the
 * activity's fields, then clears them again on unbind.
 */
package com.nortafen.user.vipPartener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class VipFansActivity_ViewBinding implements Unbinder {
  private VipFansActivity target;

  @UiThread
  public VipFansActivity_ViewBinding(VipFansActivity target) {
    // With no source view given, views are searched in the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipFansActivity_ViewBinding(VipFansActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFansActivity target = this.target;
    // unbind may run only once: it clears target first, so a second call finds null here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.llNodata = null;
  }
}
