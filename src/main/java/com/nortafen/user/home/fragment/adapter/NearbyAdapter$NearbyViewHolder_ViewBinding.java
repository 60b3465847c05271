/*
 * Fills the tag text and image fields of a NearbyAdapter row holder from its item layout and
 * clears them again on unbind.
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

public class NearbyAdapter$NearbyViewHolder_ViewBinding implements Unbinder {
  private NearbyAdapter.NearbyViewHolder target;

  @UiThread
  public NearbyAdapter$NearbyViewHolder_ViewBinding(NearbyAdapter.NearbyViewHolder target, View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_attr_tag, "field 'tvTag'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.attr_tag_roundedImageView, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is set to null first, a second unbind throws.
    NearbyAdapter.NearbyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.ivImage = null;
  }
}
