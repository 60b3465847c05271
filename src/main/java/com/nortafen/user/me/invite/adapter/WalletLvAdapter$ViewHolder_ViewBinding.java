/*
 * Connects a wallet row's holder to its six child views and later releases them. The constructor
 * looks each view up by resource id inside source and stores it in the matching holder field;
 * findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
 * type. unbind() may run only once: it clears target before nulling the fields, so a second call
 * finds null and throws.
 */
package com.nortafen.user.me.invite.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class WalletLvAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null once unbind() has run, which is how a repeated
   * unbind is detected.
   */
  private WalletLvAdapter.ViewHolder target;

  @UiThread
  public WalletLvAdapter$ViewHolder_ViewBinding(WalletLvAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemWalletIvImage = Utils.findRequiredViewAsType(source, R.id.item_wallet_iv_image, "field 'itemWalletIvImage'", RoundedImageView.class);
    target.itemWalletTvName = Utils.findRequiredViewAsType(source, R.id.item_wallet_tv_name, "field 'itemWalletTvName'", TextView.class);
    target.itemWalletTvPoint = Utils.findRequiredViewAsType(source, R.id.item_wallet_tv_point, "field 'itemWalletTvPoint'", TextView.class);
    target.itemWalletIvMoney = Utils.findRequiredViewAsType(source, R.id.item_wallet_iv_money, "field 'itemWalletIvMoney'", TextView.class);
    target.itemWalletTvTime = Utils.findRequiredViewAsType(source, R.id.item_wallet_tv_time, "field 'itemWalletTvTime'", TextView.class);
    target.itemWalletTvState = Utils.findRequiredViewAsType(source, R.id.item_wallet_tv_state, "field 'itemWalletTvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletLvAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemWalletIvImage = null;
    target.itemWalletTvName = null;
    target.itemWalletTvPoint = null;
    target.itemWalletIvMoney = null;
    target.itemWalletTvTime = null;
    target.itemWalletTvState = null;
  }
}
