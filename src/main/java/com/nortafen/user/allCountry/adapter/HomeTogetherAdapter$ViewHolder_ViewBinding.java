/*
 * Fills the six view fields of a HomeTogetherAdapter.ViewHolder from one inflated row, and empties
 * them again on unbind. The constructor resolves each id inside the source view and checks its
 * type. unbind takes and nulls its own target first, so a second call throws.
 */
package com.nortafen.user.allCountry.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.nortafen.user.widget.PileLayout;
import com.nortafen.user.widget.RoundCornerImageView;

public class HomeTogetherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeTogetherAdapter.ViewHolder target;

  @UiThread
  public HomeTogetherAdapter$ViewHolder_ViewBinding(HomeTogetherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemHomeShopIvIcon = Utils.findRequiredViewAsType(source, R.id.item_home_shop_iv_icon, "field 'itemHomeShopIvIcon'", RoundCornerImageView.class);
    target.itemHomeShopTvName = Utils.findRequiredViewAsType(source, R.id.item_home_shop_tv_name, "field 'itemHomeShopTvName'", TextView.class);
    target.itemHomeShopTvPrice = Utils.findRequiredViewAsType(source, R.id.item_home_shop_tv_price, "field 'itemHomeShopTvPrice'", TextView.class);
    target.originPrice = Utils.findRequiredViewAsType(source, R.id.origin_price, "field 'originPrice'", TextView.class);
    target.imgTuan = Utils.findRequiredViewAsType(source, R.id.img_tuan, "field 'imgTuan'", ImageView.class);
    // The pile view goes to the field pileAvertView; the adapter clears it and refills it with
    // avatar views on each bind.
    target.pileAvertView = Utils.findRequiredViewAsType(source, R.id.pileview, "field 'pileAvertView'", PileLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local before nulling the field lets the remaining lines still clear
    // the holder after the binding has dropped it.
    HomeTogetherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemHomeShopIvIcon = null;
    target.itemHomeShopTvName = null;
    target.itemHomeShopTvPrice = null;
    target.originPrice = null;
    target.imgTuan = null;
    target.pileAvertView = null;
  }
}
