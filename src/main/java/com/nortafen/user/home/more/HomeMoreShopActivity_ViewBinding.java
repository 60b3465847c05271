/*
 * Looks up the shop activity's list and refresh views by id from a root view and assigns them to
 * its package-visible fields. Unbind clears both fields and may run only once.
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

public class HomeMoreShopActivity_ViewBinding implements Unbinder {
  private HomeMoreShopActivity target;

  @UiThread
  public HomeMoreShopActivity_ViewBinding(HomeMoreShopActivity target) {
    // The window's decor view serves as the lookup root when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMoreShopActivity_ViewBinding(HomeMoreShopActivity target, View source) {
    this.target = target;

    target.homeMoreLvRvList = Utils.findRequiredViewAsType(source, R.id.home_more_lv_rv_list, "field 'homeMoreLvRvList'", RecyclerView.class);
    target.homeMoreLvRefresh = Utils.findRequiredViewAsType(source, R.id.home_more_lv_refresh, "field 'homeMoreLvRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMoreShopActivity target = this.target;
    // A second unbind throws, because the first call cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeMoreLvRvList = null;
    target.homeMoreLvRefresh = null;
  }
}
