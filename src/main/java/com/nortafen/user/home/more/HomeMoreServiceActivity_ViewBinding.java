/*
 * Assigns the activity's two bound views by id from a root view, and unbind clears them again. The
 * activity's fields are package-visible so this class can assign them directly.
 */
package com.nortafen.user.home.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class HomeMoreServiceActivity_ViewBinding implements Unbinder {
  private HomeMoreServiceActivity target;

  @UiThread
  public HomeMoreServiceActivity_ViewBinding(HomeMoreServiceActivity target) {
    // With no view given, the window's decor view is the root for the lookups, which covers the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMoreServiceActivity_ViewBinding(HomeMoreServiceActivity target, View source) {
    this.target = target;

    target.homeMoreLvRvList = Utils.findRequiredViewAsType(source, R.id.home_more_lv_rv_list, "field 'homeMoreLvRvList'", RecyclerView.class);
    target.homeMoreLvRefresh = Utils.findRequiredViewAsType(source, R.id.home_more_lv_refresh, "field 'homeMoreLvRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMoreServiceActivity target = this.target;
    // A second unbind throws, because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeMoreLvRvList = null;
    target.homeMoreLvRefresh = null;
  }
}
