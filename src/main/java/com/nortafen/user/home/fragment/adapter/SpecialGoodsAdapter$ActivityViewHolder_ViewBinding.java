/*
 * Connects the single image field of a SpecialGoodsAdapter banner-row holder to its view by id,
 * and releases it on unbind. The lookup throws if the view is absent or is not that image class,
 * and a second unbind throws.
 */
package com.nortafen.user.home.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.nortafen.user.widget.RoundCornerImageView;

public class SpecialGoodsAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  private SpecialGoodsAdapter.ActivityViewHolder target;

  @UiThread
  public SpecialGoodsAdapter$ActivityViewHolder_ViewBinding(
      SpecialGoodsAdapter.ActivityViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", RoundCornerImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialGoodsAdapter.ActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
