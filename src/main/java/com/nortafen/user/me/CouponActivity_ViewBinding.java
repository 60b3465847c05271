/*
 * Connects CouponActivity's view fields and its ensure click handler to the inflated layout, and
 * releases them again. The one-argument constructor searches the window's decor view, so it only
 * finds views after setContentView. The two-argument constructor looks each id up under source and
 * puts a debounced listener on the ensure view that forwards to onViewClicked. unbind nulls the
 * same fields and detaches that listener, and it may run once per instance.
 */
package com.nortafen.user.me;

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

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Keeps the ensure view so that unbind can remove the click listener installed on it.
   */
  private View view2131296754;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field when the layout lacks the id or
    // the view is of another type.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", SwipeRefreshLayout.class);
    target.selectCount = Utils.findRequiredViewAsType(source, R.id.select_count, "field 'selectCount'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ensure, "method 'onViewClicked'");
    view2131296754 = view;
    // The debouncing listener drops rapid repeat clicks, so one double tap runs onViewClicked
    // once.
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
    CouponActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws IllegalStateException
    // instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.swip = null;
    target.selectCount = null;
    target.price = null;

    view2131296754.setOnClickListener(null);
    view2131296754 = null;
  }
}
