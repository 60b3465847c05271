/*
 * Connects each field of SpecialShopAdapterNew.ViewHolder to the view with the matching id inside
 * one item layout, and clears those fields again on unbind. The constructor runs every lookup
 * against source and writes the results straight into the holder's package-level fields. unbind
 * nulls the same ten fields.
 */
package com.nortafen.user.home.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.nortafen.user.R;
import com.nortafen.user.widget.RoundCornerImageView;

public class SpecialShopAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  private SpecialShopAdapterNew.ViewHolder target;

  @UiThread
  public SpecialShopAdapterNew$ViewHolder_ViewBinding(SpecialShopAdapterNew.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so the layout must contain all ten views with these types.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.activeTxt = Utils.findRequiredViewAsType(source, R.id.active_txt, "field 'activeTxt'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.goods_count, "field 'goodsCount'", TextView.class);
    target.monthCount = Utils.findRequiredViewAsType(source, R.id.month_count, "field 'monthCount'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.dispatch = Utils.findRequiredViewAsType(source, R.id.dispatch, "field 'dispatch'", TextView.class);
    target.gotoshop = Utils.findRequiredViewAsType(source, R.id.gotoshop, "field 'gotoshop'", ImageView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", CircleImageView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", RoundCornerImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: it drops target first, so a second call finds null and throws
    // instead of clearing twice.
    SpecialShopAdapterNew.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's view fields read null, and any later bind on that holder would
    // fail.
    target.shopName = null;
    target.activeTxt = null;
    target.goodsCount = null;
    target.monthCount = null;
    target.distance = null;
    target.dispatch = null;
    target.gotoshop = null;
    target.recycle = null;
    target.header = null;
    target.goodsImg = null;
  }
}
