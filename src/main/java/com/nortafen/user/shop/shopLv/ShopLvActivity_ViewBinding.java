/*
 * Links ShopLvActivity's annotated fields to views looked up by id in a source view, and routes
 * five clicks to its single onViewClicked handler. The one-argument constructor uses the
 * activity's decor view as that source. Four of the clicked views are also stored on the activity;
 * tv_cancel is bound for its click only. unbind nulls the activity's view fields and removes every
 * click listener set here, and it may run just once.
 */
package com.nortafen.user.shop.shopLv;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class ShopLvActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also makes it the marker that bindings are already cleared.
   */
  private ShopLvActivity target;

  /**
   * Clicked views are kept here so unbind can remove their listeners even after the activity's
   * fields are nulled.
   */
  private View shopLvIvBtnSearchView;

  private View shopLvTvSynthesizeView;

  private View shopLvTvSalesView;

  private View shopLvTvDistanceView;

  private View tvCancelView;

  @UiThread
  public ShopLvActivity_ViewBinding(ShopLvActivity target) {
    // Uses the decor view so every id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopLvActivity_ViewBinding(final ShopLvActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required; an id missing from the layout, or a view of another type, stops
    // binding with an error naming the field.
    target.shopLvTvType = Utils.findRequiredViewAsType(source, R.id.shop_lv_tv_type, "field 'shopLvTvType'", TextView.class);
    target.shopLvRvList = Utils.findRequiredViewAsType(source, R.id.shop_lv_rv_list, "field 'shopLvRvList'", RecyclerView.class);
    target.shopLvRefresh = Utils.findRequiredViewAsType(source, R.id.shop_lv_refresh, "field 'shopLvRefresh'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // The description names both the field and the method, so an error states what depended on the
    // view.
    view = Utils.findRequiredView(source, R.id.shop_lv_iv_btn_search, "field 'meCollectIvBtnSearch' and method 'onViewClicked'");
    target.meCollectIvBtnSearch = Utils.castView(view, R.id.shop_lv_iv_btn_search, "field 'meCollectIvBtnSearch'", ImageButton.class);
    shopLvIvBtnSearchView = view;
    // Every listener forwards the clicked view, and onViewClicked picks its branch from that
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_lv_tv_synthesize, "field 'shopLvTvSynthesize' and method 'onViewClicked'");
    target.shopLvTvSynthesize = Utils.castView(view, R.id.shop_lv_tv_synthesize, "field 'shopLvTvSynthesize'", TextView.class);
    shopLvTvSynthesizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_lv_tv_sales, "field 'shopLvTvSales' and method 'onViewClicked'");
    target.shopLvTvSales = Utils.castView(view, R.id.shop_lv_tv_sales, "field 'shopLvTvSales'", TextView.class);
    shopLvTvSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_lv_tv_distance, "field 'shopLvTvDistance' and method 'onViewClicked'");
    target.shopLvTvDistance = Utils.castView(view, R.id.shop_lv_tv_distance, "field 'shopLvTvDistance'", TextView.class);
    shopLvTvDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Bound only for the click; the activity has no field for this view, so this holder keeps the
    // only reference.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopLvActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views, so they are not used after unbinding.
    target.shopLvTvType = null;
    target.shopLvRvList = null;
    target.shopLvRefresh = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.meCollectIvBtnSearch = null;
    target.shopLvTvSynthesize = null;
    target.shopLvTvSales = null;
    target.shopLvTvDistance = null;

    // Removing each listener also drops the anonymous class that captured the activity.
    shopLvIvBtnSearchView.setOnClickListener(null);
    shopLvIvBtnSearchView = null;
    shopLvTvSynthesizeView.setOnClickListener(null);
    shopLvTvSynthesizeView = null;
    shopLvTvSalesView.setOnClickListener(null);
    shopLvTvSalesView = null;
    shopLvTvDistanceView.setOnClickListener(null);
    shopLvTvDistanceView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
