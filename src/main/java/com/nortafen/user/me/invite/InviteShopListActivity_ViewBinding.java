/*
 * Assigns the refresh layout, the list and the count label of InviteShopListActivity by looking up
 * their ids in a view tree, and nulls them in unbind. The one-argument constructor searches the
 * activity's decor view. A missing id or a wrong view type makes the lookup throw. No click
 * handlers are bound here, so unbind has no listeners to remove.
 */
package com.nortafen.user.me.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class InviteShopListActivity_ViewBinding implements Unbinder {
  private InviteShopListActivity target;

  @UiThread
  public InviteShopListActivity_ViewBinding(InviteShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteShopListActivity_ViewBinding(InviteShopListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.invite_shop_list_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.invite_shop_list_rv_list, "field 'rvList'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.invite_shop_list_tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException instead of a
    // second pass over the fields.
    this.target = null;

    target.mRefreshLayout = null;
    target.rvList = null;
    target.tvNumber = null;
  }
}
