/*
 * Binds RegionActivity's list and side bar fields to views found by id. The one-argument
 * constructor searches the window's decor view. unbind clears both fields and the stored target,
 * so a second call throws.
 */
package com.nortafen.user.home.hotel.region;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.BCSideBar;
import com.nortafen.user.R;

public class RegionActivity_ViewBinding implements Unbinder {
  private RegionActivity target;

  @UiThread
  public RegionActivity_ViewBinding(RegionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionActivity_ViewBinding(RegionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.region_rv_list, "field 'rvList'", RecyclerView.class);
    target.mSideBar = Utils.findRequiredViewAsType(source, R.id.region_side_bar, "field 'mSideBar'", BCSideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionActivity target = this.target;
    // A null target means unbind already ran. Throwing here makes a double unbind visible instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mSideBar = null;
  }
}
