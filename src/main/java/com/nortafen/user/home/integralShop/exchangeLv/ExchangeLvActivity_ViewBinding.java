/*
 * Binds ExchangeLvActivity's RecyclerView and SwipeRefreshLayout fields by id. The one-argument
 * constructor searches the window's decor view. unbind nulls both fields and the stored target,
 * and a second call throws IllegalStateException.
 */
package com.nortafen.user.home.integralShop.exchangeLv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class ExchangeLvActivity_ViewBinding implements Unbinder {
  private ExchangeLvActivity target;

  @UiThread
  public ExchangeLvActivity_ViewBinding(ExchangeLvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeLvActivity_ViewBinding(ExchangeLvActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id or holding the wrong view type
    // fails at bind time with a message naming the field.
    target.exchangeLvRv = Utils.findRequiredViewAsType(source, R.id.exchange_lv_rv, "field 'exchangeLvRv'", RecyclerView.class);
    target.exchangeLvRefresh = Utils.findRequiredViewAsType(source, R.id.exchange_lv_refresh, "field 'exchangeLvRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeLvActivity target = this.target;
    // The target is cleared right after this check, so this throw catches any repeated unbind of
    // the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangeLvRv = null;
    target.exchangeLvRefresh = null;
  }
}
