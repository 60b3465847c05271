/*
 * Connects each view field of an order row holder to its view in the inflated row, and later
 * releases them. The constructor looks up every id in the source view, checks the view's class and
 * stores it in the holder; unbind nulls the same fourteen fields. One binding serves one holder,
 * and unbind works only once, because clearing the target marks the binding as spent.
 */
package com.nortafen.user.order.fragment.allOrder.adapter;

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

public class OrderFragmentAdapter$OrderFragmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It is set to null by unbind, which is how a repeated unbind is
   * caught.
   */
  private OrderFragmentAdapter.OrderFragmentViewHolder target;

  /**
   * Marked for the UI thread. source is the row's root view, and every id below is searched inside
   * it.
   */
  @UiThread
  public OrderFragmentAdapter$OrderFragmentViewHolder_ViewBinding(
      OrderFragmentAdapter.OrderFragmentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that error. Every lookup here is required,
    // so the row layout must contain all fourteen ids.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_biz_image, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_biz_tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_tv_state, "field 'tvState'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_tv_tip, "field 'tvTips'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_rv_order, "field 'rvOrder'", RecyclerView.class);
    target.itemOrderFragmentTvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_tv_price, "field 'itemOrderFragmentTvPrice'", TextView.class);
    target.itemOrderFragmentTvNumber = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_tv_number, "field 'itemOrderFragmentTvNumber'", TextView.class);
    target.itemOrderFragmentBtnMore = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_more, "field 'itemOrderFragmentBtnMore'", TextView.class);
    target.itemOrderFragmentBtnComment = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_comment, "field 'itemOrderFragmentBtnComment'", TextView.class);
    target.itemOrderFragmentBtnKid = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_kid, "field 'itemOrderFragmentBtnKid'", TextView.class);
    target.item_order_fragment_biz_rv = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_biz_rv, "field 'item_order_fragment_biz_rv'", LinearLayout.class);
    target.item_order_fragment_biz_all = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_biz_all, "field 'item_order_fragment_biz_all'", LinearLayout.class);
    target.item_order_fragment_btn_all = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_all, "field 'item_order_fragment_btn_all'", LinearLayout.class);
    target.order_icon_delete = Utils.findRequiredViewAsType(source, R.id.order_icon_delete, "field 'order_icon_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any view field is touched,
    // so a second unbind fails with the exception instead of running again on a released holder.
    OrderFragmentAdapter.OrderFragmentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the holder stop referencing the row's views once the bindings
    // are released.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvState = null;
    target.tvTips = null;
    target.rvOrder = null;
    target.itemOrderFragmentTvPrice = null;
    target.itemOrderFragmentTvNumber = null;
    target.itemOrderFragmentBtnMore = null;
    target.itemOrderFragmentBtnComment = null;
    target.itemOrderFragmentBtnKid = null;
    target.item_order_fragment_biz_rv = null;
    target.item_order_fragment_biz_all = null;
    target.item_order_fragment_btn_all = null;
    target.order_icon_delete = null;
  }
}
