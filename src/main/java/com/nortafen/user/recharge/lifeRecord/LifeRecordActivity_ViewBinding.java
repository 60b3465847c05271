/*
 * Binds LifeRecordActivity's RecyclerView and SwipeRefreshLayout fields with ButterKnife and
 * clears them on unbind.
 */
package com.nortafen.user.recharge.lifeRecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class LifeRecordActivity_ViewBinding implements Unbinder {
  private LifeRecordActivity target;

  @UiThread
  public LifeRecordActivity_ViewBinding(LifeRecordActivity target) {
    // With no explicit root, the window's decor view is used, so both views must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LifeRecordActivity_ViewBinding(LifeRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // message names the field.
    target.lifeRecordRecycle = Utils.findRequiredViewAsType(source, R.id.lifeRecord_recycle, "field 'lifeRecordRecycle'", RecyclerView.class);
    target.lifeRecordSwip = Utils.findRequiredViewAsType(source, R.id.lifeRecord_swip, "field 'lifeRecordSwip'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeRecordActivity target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lifeRecordRecycle = null;
    target.lifeRecordSwip = null;
  }
}
