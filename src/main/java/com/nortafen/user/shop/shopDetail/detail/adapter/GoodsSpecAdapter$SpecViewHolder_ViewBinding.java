/*
 * View binding for GoodsSpecAdapter.SpecViewHolder. The constructor finds the spec tag layout and
 * the spec name text in the given item view and stores them on the holder. unbind clears both
 * fields and drops the holder.
 */
package com.nortafen.user.shop.shopDetail.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsSpecAdapter$SpecViewHolder_ViewBinding implements Unbinder {
  private GoodsSpecAdapter.SpecViewHolder target;

  @UiThread
  public GoodsSpecAdapter$SpecViewHolder_ViewBinding(GoodsSpecAdapter.SpecViewHolder target,
      View source) {
    this.target = target;

    target.specLayout = Utils.findRequiredViewAsType(source, R.id.tfl_spec, "field 'specLayout'", TagFlowLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_spec_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSpecAdapter.SpecViewHolder target = this.target;
    // A second unbind call fails here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specLayout = null;
    target.tvName = null;
  }
}
