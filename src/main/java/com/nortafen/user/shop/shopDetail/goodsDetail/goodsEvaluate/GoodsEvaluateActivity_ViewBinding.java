/*
 * ButterKnife binding for GoodsEvaluateActivity: the constructor finds the RecyclerView and
 * SwipeRefreshLayout in the given view and assigns them to the activity's fields, and unbind
 * clears those fields again.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.goodsEvaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class GoodsEvaluateActivity_ViewBinding implements Unbinder {
  private GoodsEvaluateActivity target;

  @UiThread
  public GoodsEvaluateActivity_ViewBinding(GoodsEvaluateActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEvaluateActivity_ViewBinding(GoodsEvaluateActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type, naming the field in the message.
    target.goodsEvaluateLvRvList = Utils.findRequiredViewAsType(source, R.id.goods_evaluate_lv_rv_list, "field 'goodsEvaluateLvRvList'", RecyclerView.class);
    target.goodsEvaluateLvRefresh = Utils.findRequiredViewAsType(source, R.id.goods_evaluate_lv_refresh, "field 'goodsEvaluateLvRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsEvaluateActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsEvaluateLvRvList = null;
    target.goodsEvaluateLvRefresh = null;
  }
}
