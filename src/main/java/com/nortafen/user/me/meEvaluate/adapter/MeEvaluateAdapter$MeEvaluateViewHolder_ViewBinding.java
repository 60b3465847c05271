/*
 * Binds the views of one evaluation row to the matching fields of a
 * MeEvaluateAdapter.MeEvaluateViewHolder, and later clears them. The constructor looks up each of
 * the 25 views by resource id under the row's root view and assigns it to the holder field with
 * the same name. unbind sets every one of those fields back to null. The calls must come in that
 * order, and unbind may run only once per binding, because a second call finds target already null
 * and throws.
 */
package com.nortafen.user.me.meEvaluate.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

/**
 * As an Unbinder, it lets whoever built it release the holder's view references later through
 * unbind.
 */
public class MeEvaluateAdapter$MeEvaluateViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private MeEvaluateAdapter.MeEvaluateViewHolder target;

  /**
   * Runs on the UI thread; source is the inflated row, and every id listed below must exist among
   * its descendants.
   */
  @UiThread
  public MeEvaluateAdapter$MeEvaluateViewHolder_ViewBinding(MeEvaluateAdapter.MeEvaluateViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that quotes the field description if
    // the id is not found under source or the view is not of the given class, so the layout and
    // these types must stay in step.
    target.itemMeEvaluateIvHead = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_iv_head, "field 'itemMeEvaluateIvHead'", RoundedImageView.class);
    target.itemMeEvaluateTvBusName = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_tv_bus_name, "field 'itemMeEvaluateTvBusName'", TextView.class);
    target.itemMeEvaluateTvTime = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_tv_time, "field 'itemMeEvaluateTvTime'", TextView.class);
    target.itemMeEvaluateTvDel = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_tv_del, "field 'itemMeEvaluateTvDel'", TextView.class);
    target.itemMeEvaluateTvOneEvaluate = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_tv_one_evaluate, "field 'itemMeEvaluateTvOneEvaluate'", TextView.class);
    target.commentIv1 = Utils.findRequiredViewAsType(source, R.id.comment_iv_1, "field 'commentIv1'", ImageView.class);
    target.commentIv2 = Utils.findRequiredViewAsType(source, R.id.comment_iv_2, "field 'commentIv2'", ImageView.class);
    target.commentIv3 = Utils.findRequiredViewAsType(source, R.id.comment_iv_3, "field 'commentIv3'", ImageView.class);
    target.commentIvAll1 = Utils.findRequiredViewAsType(source, R.id.comment_iv_all1, "field 'commentIvAll1'", LinearLayout.class);
    target.itemMeEvaluateIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_iv_goods_image, "field 'itemMeEvaluateIvGoodsImage'", ImageView.class);
    target.itemMeEvaluateIvGoodsName = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_iv_goods_name, "field 'itemMeEvaluateIvGoodsName'", TextView.class);
    target.itemMeEvaluateIvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_iv_goods_spec, "field 'itemMeEvaluateIvGoodsSpec'", TextView.class);
    target.itemMeEvaluateIvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_iv_goods_price, "field 'itemMeEvaluateIvGoodsPrice'", TextView.class);
    target.itemMeEvaluateTvReplyOne = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_tv_reply_one, "field 'itemMeEvaluateTvReplyOne'", TextView.class);
    target.itemMeEvaluateRvReplyOne = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_rv_reply_one, "field 'itemMeEvaluateRvReplyOne'", RelativeLayout.class);
    // The class passed here must match the holder field's declared type, which is RelativeLayout
    // as the holder declares it.
    target.itemMeEvaluateTvAgain = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_tv_again, "field 'itemMeEvaluateTvAgain'", RelativeLayout.class);
    target.itemMeEvaluateTvAgainTime = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_tv_again_time, "field 'itemMeEvaluateTvAgainTime'", TextView.class);
    target.itemMeEvaluateTvTwoEvaluate = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_tv_two_evaluate, "field 'itemMeEvaluateTvTwoEvaluate'", TextView.class);
    target.commentIv4 = Utils.findRequiredViewAsType(source, R.id.comment_iv_4, "field 'commentIv4'", ImageView.class);
    target.commentIv5 = Utils.findRequiredViewAsType(source, R.id.comment_iv_5, "field 'commentIv5'", ImageView.class);
    target.commentIv6 = Utils.findRequiredViewAsType(source, R.id.comment_iv_6, "field 'commentIv6'", ImageView.class);
    target.commentIvAll2 = Utils.findRequiredViewAsType(source, R.id.comment_iv_all2, "field 'commentIvAll2'", LinearLayout.class);
    target.itemMeEvaluateTvReplyTwo = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_tv_reply_two, "field 'itemMeEvaluateTvReplyTwo'", TextView.class);
    target.itemMeEvaluateRvReplyTwo = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_rv_reply_two, "field 'itemMeEvaluateRvReplyTwo'", RelativeLayout.class);
    // This is the goods area whose click listener in the adapter opens the goods detail screen.
    target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.item_me_evaluate_goods, "field 'mGoodsLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeEvaluateAdapter.MeEvaluateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the check above instead of
    // running again.
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, so code that reads
    // these fields after unbind gets null.
    target.itemMeEvaluateIvHead = null;
    target.itemMeEvaluateTvBusName = null;
    target.itemMeEvaluateTvTime = null;
    target.itemMeEvaluateTvDel = null;
    target.itemMeEvaluateTvOneEvaluate = null;
    target.commentIv1 = null;
    target.commentIv2 = null;
    target.commentIv3 = null;
    target.commentIvAll1 = null;
    target.itemMeEvaluateIvGoodsImage = null;
    target.itemMeEvaluateIvGoodsName = null;
    target.itemMeEvaluateIvGoodsSpec = null;
    target.itemMeEvaluateIvGoodsPrice = null;
    target.itemMeEvaluateTvReplyOne = null;
    target.itemMeEvaluateRvReplyOne = null;
    target.itemMeEvaluateTvAgain = null;
    target.itemMeEvaluateTvAgainTime = null;
    target.itemMeEvaluateTvTwoEvaluate = null;
    target.commentIv4 = null;
    target.commentIv5 = null;
    target.commentIv6 = null;
    target.commentIvAll2 = null;
    target.itemMeEvaluateTvReplyTwo = null;
    target.itemMeEvaluateRvReplyTwo = null;
    target.mGoodsLayout = null;
  }
}
