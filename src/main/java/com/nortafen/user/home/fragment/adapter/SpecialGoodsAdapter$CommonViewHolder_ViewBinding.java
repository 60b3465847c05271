/*
 * Fills the nine view fields of a SpecialGoodsAdapter product-row holder from the inflated row,
 * and clears them on unbind. Each field uses a required, typed lookup. If a view id is renamed or
 * removed from the row layout, or its class changes, holder creation throws with the field name in
 * the message.
 */
package com.nortafen.user.home.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.nortafen.user.widget.RoundCornerImageView;

public class SpecialGoodsAdapter$CommonViewHolder_ViewBinding implements Unbinder {
  private SpecialGoodsAdapter.CommonViewHolder target;

  @UiThread
  public SpecialGoodsAdapter$CommonViewHolder_ViewBinding(SpecialGoodsAdapter.CommonViewHolder target,
      View source) {
    this.target = target;

    // Every id here must exist in the product-row layout, even for views the adapter never writes
    // to, such as imgSpecial, imgTuan and buyNow.
    target.itemHomeShopIvIcon = Utils.findRequiredViewAsType(source, R.id.item_home_shop_iv_icon, "field 'itemHomeShopIvIcon'", RoundCornerImageView.class);
    target.imgSpecial = Utils.findRequiredViewAsType(source, R.id.img_special, "field 'imgSpecial'", ImageView.class);
    target.itemHomeShopTvName = Utils.findRequiredViewAsType(source, R.id.item_home_shop_tv_name, "field 'itemHomeShopTvName'", TextView.class);
    target.itemHomeShopTvPrice = Utils.findRequiredViewAsType(source, R.id.item_home_shop_tv_price, "field 'itemHomeShopTvPrice'", TextView.class);
    target.imgTuan = Utils.findRequiredViewAsType(source, R.id.img_tuan, "field 'imgTuan'", ImageView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
    target.buyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buyNow'", TextView.class);
    target.gouwuche = Utils.findRequiredViewAsType(source, R.id.gouwuche, "field 'gouwuche'", ImageView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialGoodsAdapter.CommonViewHolder target = this.target;
    // Setting target to null first lets only one unbind succeed, so repeated calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHomeShopIvIcon = null;
    target.imgSpecial = null;
    target.itemHomeShopTvName = null;
    target.itemHomeShopTvPrice = null;
    target.imgTuan = null;
    target.originPrice = null;
    target.buyNow = null;
    target.gouwuche = null;
    target.discount = null;
  }
}
