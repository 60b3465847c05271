/*
 * Connects a BuyTogetherAdapter.ViewHolder to the views of one inflated row, and later disconnects
 * them. The constructor finds each view by id inside the source view and stores it on the holder.
 * unbind clears those fields and its own reference, so a second call throws instead of clearing
 * twice.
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
import com.nortafen.user.widget.RoundCornerImageView;

public class BuyTogetherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyTogetherAdapter.ViewHolder target;

  @UiThread
  public BuyTogetherAdapter$ViewHolder_ViewBinding(BuyTogetherAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view has
    // another type, so the row layout must contain all five ids.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RoundCornerImageView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.originMoney = Utils.findRequiredViewAsType(source, R.id.origin_money, "field 'originMoney'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tuanImg = Utils.findRequiredViewAsType(source, R.id.tuan_img, "field 'tuanImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTogetherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.money = null;
    target.originMoney = null;
    target.name = null;
    target.tuanImg = null;
  }
}
