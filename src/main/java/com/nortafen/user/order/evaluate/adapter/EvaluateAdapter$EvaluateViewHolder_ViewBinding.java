/*
 * Connects each view of an evaluation list row to a field of EvaluateAdapter.EvaluateViewHolder,
 * and later detaches them. The constructor fills all five fields from the inflated row. unbind
 * sets them back to null so the holder no longer references the views, and it may run only once
 * per binding.
 */
package com.nortafen.user.order.evaluate.adapter;

import am.widget.drawableratingbar.DrawableRatingBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.BCScrollGridView;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class EvaluateAdapter$EvaluateViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which marks the binding as cleared.
   */
  private EvaluateAdapter.EvaluateViewHolder target;

  @UiThread
  public EvaluateAdapter$EvaluateViewHolder_ViewBinding(EvaluateAdapter.EvaluateViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the row or the
    // view has another type, so the row layout must contain all five ids.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_order_evaluate_roundedImageView, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_evaluate_name, "field 'tvName'", TextView.class);
    target.mRating = Utils.findRequiredViewAsType(source, R.id.item_order_evaluate_drb_star, "field 'mRating'", DrawableRatingBar.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.item_order_evaluate_et_comment, "field 'etComment'", EditText.class);
    target.mGrid = Utils.findRequiredViewAsType(source, R.id.item_order_evaluate_recyclerView, "field 'mGrid'", BCScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateAdapter.EvaluateViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.mRating = null;
    target.etComment = null;
    target.mGrid = null;
  }
}
