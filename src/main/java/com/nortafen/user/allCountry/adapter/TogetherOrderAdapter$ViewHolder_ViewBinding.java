/*
 * Connects each field of TogetherOrderAdapter.ViewHolder to its view in the inflated order row,
 * and later releases those references. The constructor looks up all twenty-one fields by resource
 * id in the source view and casts each one to the field's widget type. unbind nulls the same
 * fields, so the holder no longer keeps its views. The constructor runs first and unbind runs at
 * most once.
 */
package com.nortafen.user.allCountry.adapter;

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

public class TogetherOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are assigned. The constructor sets it and unbind clears it, which marks
   * the binding as spent.
   */
  private TogetherOrderAdapter.ViewHolder target;

  @UiThread
  public TogetherOrderAdapter$ViewHolder_ViewBinding(TogetherOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the lookup throw, and
    // the quoted field name appears in the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_biz_image, "field 'ivAvatar'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_biz_tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_tv_state, "field 'tvState'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_tv_tip, "field 'tvTips'", TextView.class);
    target.itemOrderFragmentTvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_tv_price, "field 'itemOrderFragmentTvPrice'", TextView.class);
    target.itemOrderFragmentTvNumber = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_tv_number, "field 'itemOrderFragmentTvNumber'", TextView.class);
    target.itemOrderFragmentBtnMore = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_more, "field 'itemOrderFragmentBtnMore'", TextView.class);
    target.itemOrderFragmentBtnComment = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_comment, "field 'itemOrderFragmentBtnComment'", TextView.class);
    target.itemOrderFragmentBtnKid = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_kid, "field 'itemOrderFragmentBtnKid'", TextView.class);
    target.item_order_fragment_btn_quit = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_quit, "field 'item_order_fragment_btn_quit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_rad_project_tv_price, "field 'tvPrice'", TextView.class);
    // The adapter makes item_order_fragment_biz_rv clickable as the shop area, and shows or hides
    // rv_rad_project_all depending on the red-packet amount.
    target.item_order_fragment_biz_rv = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_biz_rv, "field 'item_order_fragment_biz_rv'", RelativeLayout.class);
    target.rv_rad_project_all = Utils.findRequiredViewAsType(source, R.id.rv_rad_project_all, "field 'rv_rad_project_all'", RelativeLayout.class);
    target.item_order_fragment_biz_all = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_biz_all, "field 'item_order_fragment_biz_all'", LinearLayout.class);
    target.item_order_fragment_btn_all = Utils.findRequiredViewAsType(source, R.id.item_order_fragment_btn_all, "field 'item_order_fragment_btn_all'", LinearLayout.class);
    target.order_icon_delete = Utils.findRequiredViewAsType(source, R.id.order_icon_delete, "field 'order_icon_delete'", ImageView.class);
    // These five fields form the single product line that the adapter fills from the order's goods
    // data: picture, name, spec, price and quantity.
    target.itemOrderChildShopPic = Utils.findRequiredViewAsType(source, R.id.item_order_child_shop_pic, "field 'itemOrderChildShopPic'", RoundedImageView.class);
    target.itemOrderChildShopName = Utils.findRequiredViewAsType(source, R.id.item_order_child_shop_name, "field 'itemOrderChildShopName'", TextView.class);
    target.itemOrderChildShopSpec = Utils.findRequiredViewAsType(source, R.id.item_order_child_shop_spec, "field 'itemOrderChildShopSpec'", TextView.class);
    target.itemOrderChildShopPrice = Utils.findRequiredViewAsType(source, R.id.item_order_child_shop_price, "field 'itemOrderChildShopPrice'", TextView.class);
    target.itemOrderChildShopNum = Utils.findRequiredViewAsType(source, R.id.item_order_child_shop_num, "field 'itemOrderChildShopNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so that this.target can be cleared before the fields, which makes any
    // later unbind fail at the null check.
    TogetherOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here. A field added there must also be added
    // here, or the holder keeps that view after unbind.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvState = null;
    target.tvTips = null;
    target.itemOrderFragmentTvPrice = null;
    target.itemOrderFragmentTvNumber = null;
    target.itemOrderFragmentBtnMore = null;
    target.itemOrderFragmentBtnComment = null;
    target.itemOrderFragmentBtnKid = null;
    target.item_order_fragment_btn_quit = null;
    target.tvPrice = null;
    target.item_order_fragment_biz_rv = null;
    target.rv_rad_project_all = null;
    target.item_order_fragment_biz_all = null;
    target.item_order_fragment_btn_all = null;
    target.order_icon_delete = null;
    target.itemOrderChildShopPic = null;
    target.itemOrderChildShopName = null;
    target.itemOrderChildShopSpec = null;
    target.itemOrderChildShopPrice = null;
    target.itemOrderChildShopNum = null;
  }
}
