/*
 * Binds the views of one subscribe-order list row to the holder's fields and clears them again.
 * The constructor fills all thirteen fields from the inflated row, and unbind later nulls the same
 * thirteen, so the two lists must stay in step with the holder's @BindView fields.
 */
package com.nortafen.user.order.fragment.subscribe.fragment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class SubscribeOrderFragmentAdapter$SubscribeOrderFragmentViewHolder_ViewBinding implements Unbinder{
  private SubscribeOrderFragmentAdapter.SubscribeOrderFragmentViewHolder target;

  /**
   * Each lookup uses findRequiredViewAsType, which throws if the id is absent from the row layout
   * or the view is not of the requested class. The quoted field name is only used in that error
   * message.
   */
  @UiThread
  public SubscribeOrderFragmentAdapter$SubscribeOrderFragmentViewHolder_ViewBinding(SubscribeOrderFragmentAdapter.SubscribeOrderFragmentViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_biz_image, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_biz_tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_tv_state, "field 'tvState'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_rv_order, "field 'rvList'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_tv_number, "field 'tvNumber'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_more, "field 'tvMore'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_comment, "field 'tvComment'", TextView.class);
    target.tvKid = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_kid, "field 'tvKid'", TextView.class);
    target.rlRv = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_biz_rv, "field 'rlRv'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_biz_all, "field 'llAll'", LinearLayout.class);
    target.llBtnAll = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_all, "field 'llBtnAll'", LinearLayout.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.order_icon_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before the views are nulled. A second
    // unbind therefore finds target null and throws instead of silently running again. Nulling
    // each field stops the holder from keeping references to the row's views.
    SubscribeOrderFragmentAdapter.SubscribeOrderFragmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvState = null;
    target.rvList = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvMore = null;
    target.tvComment = null;
    target.tvKid = null;
    target.rlRv = null;
    target.llAll = null;
    target.llBtnAll = null;
    target.ivDelete = null;
  }
}
