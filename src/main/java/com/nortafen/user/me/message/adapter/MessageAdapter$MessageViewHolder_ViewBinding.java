/*
 * Links the five views of one message list row to the fields of MessageAdapter.MessageViewHolder:
 * created time, title, image, summary and the detail TextView. The holder's constructor binds
 * against its own itemView. Each lookup requires the view to exist with the stated type and
 * otherwise throws, naming the field. unbind nulls all five fields and may run only once per
 * binding.
 */
package com.nortafen.user.me.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortafen.user.R;

public class MessageAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageViewHolder target;

  /**
   * Only this two-argument form exists, so callers always supply the row view as the source to
   * search.
   */
  @UiThread
  public MessageAdapter$MessageViewHolder_ViewBinding(MessageAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    target.itemMessageTvCreated = Utils.findRequiredViewAsType(source, R.id.item_message_tv_created, "field 'itemMessageTvCreated'", TextView.class);
    target.itemMessageTvTitle = Utils.findRequiredViewAsType(source, R.id.item_message_tv_title, "field 'itemMessageTvTitle'", TextView.class);
    target.itemMessageIvImage = Utils.findRequiredViewAsType(source, R.id.item_message_iv_image, "field 'itemMessageIvImage'", ImageView.class);
    target.itemMessageTvSummary = Utils.findRequiredViewAsType(source, R.id.item_message_tv_summary, "field 'itemMessageTvSummary'", TextView.class);
    target.itemMessageTvDetail = Utils.findRequiredViewAsType(source, R.id.item_message_tv_detail, "field 'itemMessageTvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.MessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, the holder cannot set row content again until it is bound
    // anew.
    target.itemMessageTvCreated = null;
    target.itemMessageTvTitle = null;
    target.itemMessageIvImage = null;
    target.itemMessageTvSummary = null;
    target.itemMessageTvDetail = null;
  }
}
