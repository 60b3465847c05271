/*
 * Connects HotActivity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id, checks its type and assigns it to the activity, and it wires four ids to
 * onViewClicked through debouncing listeners. unbind undoes both by nulling the fields and
 * detaching the listeners, and it can run only once.
 */
package com.nortafen.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.nortafen.user.widget.RoundCornerImageView;

public class HotActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as cleared.
   */
  private HotActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View llHot1View;
  private View llHot2View;
  private View moreView;
  private View searchView;

  @UiThread
  public HotActivity_ViewBinding(HotActivity target) {
    // Uses the activity's decor view as the root for every lookup, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotActivity_ViewBinding(final HotActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.categoryRecycle = Utils.findRequiredViewAsType(source, R.id.category_recycle, "field 'categoryRecycle'", RecyclerView.class);
    target.hot1Img = Utils.findRequiredViewAsType(source, R.id.hot1_img, "field 'hot1Img'", RoundCornerImageView.class);
    target.hot1Name = Utils.findRequiredViewAsType(source, R.id.hot1_name, "field 'hot1Name'", TextView.class);
    target.hot1Price = Utils.findRequiredViewAsType(source, R.id.hot1_price, "field 'hot1Price'", TextView.class);
    target.upMarquee = Utils.findRequiredViewAsType(source, R.id.up_marquee, "field 'upMarquee'", ViewFlipper.class);
    target.hot2Img = Utils.findRequiredViewAsType(source, R.id.hot2_img, "field 'hot2Img'", RoundCornerImageView.class);
    target.hot2Name = Utils.findRequiredViewAsType(source, R.id.hot2_name, "field 'hot2Name'", TextView.class);
    target.hot2Price = Utils.findRequiredViewAsType(source, R.id.hot2_price, "field 'hot2Price'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.llHot = Utils.findRequiredViewAsType(source, R.id.ll_hot, "field 'llHot'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_hot1, "method 'onViewClicked'");
    llHot1View = view;
    // The debouncing listener drops further clicks on debounced views until the current click has
    // been handled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot2, "method 'onViewClicked'");
    llHot2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecycle = null;
    target.hot1Img = null;
    target.hot1Name = null;
    target.hot1Price = null;
    target.upMarquee = null;
    target.hot2Img = null;
    target.hot2Name = null;
    target.hot2Price = null;
    target.recycle = null;
    target.llHot = null;
    target.scrollView = null;

    // Removing the listeners drops their references to the activity.
    llHot1View.setOnClickListener(null);
    llHot1View = null;
    llHot2View.setOnClickListener(null);
    llHot2View = null;
    moreView.setOnClickListener(null);
    moreView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
