/*
 * Connects IntegralLvActivity's annotated fields and click handler to views in its layout, and
 * clears them on unbind. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up three required views by id, casts each to its field type, and puts a
 * debouncing listener on the exchange view that calls onViewClicked.
 */
package com.nortafen.user.home.integralShop.integralLv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class IntegralLvActivity_ViewBinding implements Unbinder {
  private IntegralLvActivity target;

  private View integralTvExchangeView;

  @UiThread
  public IntegralLvActivity_ViewBinding(IntegralLvActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralLvActivity_ViewBinding(final IntegralLvActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.integralLvRv = Utils.findRequiredViewAsType(source, R.id.integral_lv_rv, "field 'integralLvRv'", RecyclerView.class);
    target.integralLvRefresh = Utils.findRequiredViewAsType(source, R.id.integral_lv_refresh, "field 'integralLvRefresh'", SwipeRefreshLayout.class);
    target.integralTvSeal = Utils.findRequiredViewAsType(source, R.id.integral_tv_seal, "field 'integralTvSeal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integral_tv_exchange, "method 'onViewClicked'");
    // Kept in a field so that unbind can remove the click listener later.
    integralTvExchangeView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so onViewClicked
    // is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralLvActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralLvRv = null;
    target.integralLvRefresh = null;
    target.integralTvSeal = null;

    integralTvExchangeView.setOnClickListener(null);
    integralTvExchangeView = null;
  }
}
