/*
 * Connects SpecialShopGoodsAdapter.ViewHolder's goodsImg, price and originPrice fields to views in
 * one goods item, and nulls them on unbind. Each lookup throws if the id is missing or the view is
 * of another class.
 */
package com.nortafen.user.home.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.nortafen.user.widget.RoundCornerImageView;

public class SpecialShopGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpecialShopGoodsAdapter.ViewHolder target;

  @UiThread
  public SpecialShopGoodsAdapter$ViewHolder_ViewBinding(SpecialShopGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All three views must exist in the inflated goods layout with these types.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", RoundCornerImageView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialShopGoodsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.price = null;
    target.originPrice = null;
  }
}
