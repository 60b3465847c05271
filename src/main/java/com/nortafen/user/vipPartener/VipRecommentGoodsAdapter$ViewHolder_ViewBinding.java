/*
 * Wires a VipRecommentGoodsAdapter.ViewHolder to the eight views of its item layout and later
 * clears them. The constructor looks up each id under the given root view and stores the typed
 * view in the holder's field. The unbind method reverses this, and may run only once per binding.
 */
package com.nortafen.user.vipPartener;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.nortafen.user.widget.RoundCornerImageView;

public class VipRecommentGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private VipRecommentGoodsAdapter.ViewHolder target;

  @UiThread
  public VipRecommentGoodsAdapter$ViewHolder_ViewBinding(VipRecommentGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or its
    // view is not of the requested type, so the item layout must contain all eight ids.
    target.itemHomeShopIvIcon = Utils.findRequiredViewAsType(source, R.id.item_home_shop_iv_icon, "field 'itemHomeShopIvIcon'", RoundCornerImageView.class);
    target.imgSpecial = Utils.findRequiredViewAsType(source, R.id.img_special, "field 'imgSpecial'", ImageView.class);
    target.itemHomeShopTvName = Utils.findRequiredViewAsType(source, R.id.item_home_shop_tv_name, "field 'itemHomeShopTvName'", TextView.class);
    target.itemHomeShopTvPrice = Utils.findRequiredViewAsType(source, R.id.item_home_shop_tv_price, "field 'itemHomeShopTvPrice'", TextView.class);
    target.imgTuan = Utils.findRequiredViewAsType(source, R.id.img_tuan, "field 'imgTuan'", ImageView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
    target.buyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buyNow'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRecommentGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind reaches the null check above and throws
    // instead of nulling the fields again.
    this.target = null;

    target.itemHomeShopIvIcon = null;
    target.imgSpecial = null;
    target.itemHomeShopTvName = null;
    target.itemHomeShopTvPrice = null;
    target.imgTuan = null;
    target.originPrice = null;
    target.buyNow = null;
    target.discount = null;
  }
}
