/*
 * Assigns BizPhotoActivity's rvBizPhoto field from the layout and clears it on unbind. The lookup
 * fails if the id is missing or is not a RecyclerView. The one-argument constructor searches the
 * window decor view, and a second unbind throws IllegalStateException.
 */
package com.nortafen.user.shop.bizShopDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class BizPhotoActivity_ViewBinding implements Unbinder {
  private BizPhotoActivity target;

  @UiThread
  public BizPhotoActivity_ViewBinding(BizPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BizPhotoActivity_ViewBinding(BizPhotoActivity target, View source) {
    this.target = target;

    target.rvBizPhoto = Utils.findRequiredViewAsType(source, R.id.rv_biz_photo, "field 'rvBizPhoto'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BizPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBizPhoto = null;
  }
}
