/*
 * Connects AllCountryActivity to its layout. It looks up five views into the activity's fields and
 * sends clicks on the search view and the order view to the activity's onClick. unbind undoes each
 * step, clearing the fields and detaching both listeners, and it may be called only once.
 */
package com.nortafen.user.allCountry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.wihaohao.PageGridView;

public class AllCountryActivity_ViewBinding implements Unbinder {
  private AllCountryActivity target;

  private View myOrderView;

  private View homeTvSearchView;

  @UiThread
  public AllCountryActivity_ViewBinding(AllCountryActivity target) {
    // Lookups start at the window's decor view, so this must run after setContentView has filled
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCountryActivity_ViewBinding(final AllCountryActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException, naming the quoted field, if the id is absent
    // or the view has another type.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.vp_grid_view, "field 'gridView'", PageGridView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.my_order, "field 'myOrder' and method 'onClick'");
    target.myOrder = Utils.castView(view, R.id.my_order, "field 'myOrder'", TextView.class);
    myOrderView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has finished
    // handling the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.home_tv_search, "method 'onClick'");
    homeTvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCountryActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.recycle = null;
    target.refresh = null;
    target.myOrder = null;
    target.scrollView = null;

    // The listeners are removed because each anonymous one holds the activity.
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    homeTvSearchView.setOnClickListener(null);
    homeTvSearchView = null;
  }
}
