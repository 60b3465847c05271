/*
 * ButterKnife binder for BackGoodsAdapter that fills the image field from a row view and clears it
 * again on unbind.
 */
package com.nortafen.user.order.orderDetail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class BackGoodsAdapter_ViewBinding implements Unbinder {
  private BackGoodsAdapter target;

  @UiThread
  public BackGoodsAdapter_ViewBinding(BackGoodsAdapter target, View source) {
    this.target = target;

    // Throws if the view has no R.id.iv_img or that view is not an ImageView, and the quoted text
    // is used in the error message.
    target.ivGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivGoodsImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackGoodsAdapter target = this.target;
    // Nulling target first means unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsImage = null;
  }
}
