/*
 * Fills the seven view fields of a reason-row holder from that row's inflated view, and nulls them
 * all on unbind. The holder's constructor triggers this through ButterKnife.bind, once for each
 * row view that is created.
 */
package com.nortafen.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class OrderBackReasonAdapter$OrderBackReasonViewHolder_ViewBinding implements Unbinder {
  private OrderBackReasonAdapter.OrderBackReasonViewHolder target;

  @UiThread
  public OrderBackReasonAdapter$OrderBackReasonViewHolder_ViewBinding(OrderBackReasonAdapter.OrderBackReasonViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing any of these ids fails when the holder is
    // created rather than later, on bind.
    target.itemOrderBackReasonState = Utils.findRequiredViewAsType(source, R.id.item_order_back_reason_state, "field 'itemOrderBackReasonState'", TextView.class);
    target.itemOrderBackReasonTime = Utils.findRequiredViewAsType(source, R.id.item_order_back_reason_time, "field 'itemOrderBackReasonTime'", TextView.class);
    target.itemOrderBackReasonContent = Utils.findRequiredViewAsType(source, R.id.item_order_back_reason_content, "field 'itemOrderBackReasonContent'", TextView.class);
    target.commentIv1 = Utils.findRequiredViewAsType(source, R.id.comment_iv_1, "field 'commentIv1'", ImageView.class);
    target.commentIv2 = Utils.findRequiredViewAsType(source, R.id.comment_iv_2, "field 'commentIv2'", ImageView.class);
    target.commentIv3 = Utils.findRequiredViewAsType(source, R.id.comment_iv_3, "field 'commentIv3'", ImageView.class);
    // commentIvAll contains the three thumbnails, and the adapter hides it when a row has no
    // images.
    target.commentIvAll = Utils.findRequiredViewAsType(source, R.id.comment_iv_all, "field 'commentIvAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBackReasonAdapter.OrderBackReasonViewHolder target = this.target;
    // Unbinding twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOrderBackReasonState = null;
    target.itemOrderBackReasonTime = null;
    target.itemOrderBackReasonContent = null;
    target.commentIv1 = null;
    target.commentIv2 = null;
    target.commentIv3 = null;
    target.commentIvAll = null;
  }
}
