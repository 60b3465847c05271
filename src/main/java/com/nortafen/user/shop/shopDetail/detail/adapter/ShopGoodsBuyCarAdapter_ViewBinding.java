/*
 * Binds ShopGoodsBuyCarAdapter's eight view fields to the views with matching ids in a given item
 * view, and clears them again on unbind. Each lookup is required, so construction fails if the
 * layout lacks one of these ids or holds a view of another type there.
 */
package com.nortafen.user.shop.shopDetail.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class ShopGoodsBuyCarAdapter_ViewBinding implements Unbinder {
  private ShopGoodsBuyCarAdapter target;

  @UiThread
  public ShopGoodsBuyCarAdapter_ViewBinding(ShopGoodsBuyCarAdapter target, View source) {
    this.target = target;

    // Each description string only names the field in the error raised when its lookup fails.
    target.icon = Utils.findRequiredViewAsType(source, R.id.riv_shop_goods_buy_car_icon, "field 'icon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_buy_car_name, "field 'tvName'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_buy_car_spec, "field 'tvSpec'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_buy_car_num, "field 'tvNum'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_buy_car_sub, "field 'tvSub'", ImageView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_buy_car_add, "field 'tvAdd'", ImageView.class);
    target.ivYu = Utils.findRequiredViewAsType(source, R.id.iv_shop_goods_buy_car_yu, "field 'ivYu'", ImageView.class);
    target.ivShang = Utils.findRequiredViewAsType(source, R.id.iv_shop_goods_buy_car_sahng, "field 'ivShang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsBuyCarAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the target to null first makes any later unbind call fail at the check above.
    // Clearing the fields lets the adapter drop its references to the views.
    this.target = null;

    target.icon = null;
    target.tvName = null;
    target.tvSpec = null;
    target.tvNum = null;
    target.tvSub = null;
    target.tvAdd = null;
    target.ivYu = null;
    target.ivShang = null;
  }
}
