/*
 * Connects each view field of a goods row holder to its view in the inflated row layout, and lets
 * those references be dropped again. The constructor finds twenty views by id inside the source
 * view and assigns them to the holder. unbind clears the same fields and the stored holder. The
 * holder's fields can only be read after binding, and unbind can run only once per binding.
 */
package com.nortafen.user.shop.shopDetail.detail.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.nortafen.user.R;

public class ShopGoodsChildAdapter$ShopGoodsChildViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is non-null from construction until unbind, and unbind uses null to
   * tell that it has already run.
   */
  private ShopGoodsChildAdapter.ShopGoodsChildViewHolder target;

  @UiThread
  public ShopGoodsChildAdapter$ShopGoodsChildViewHolder_ViewBinding(ShopGoodsChildAdapter.ShopGoodsChildViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required. If the id is missing from source or the view has a different
    // class, findRequiredViewAsType throws, and the quoted field name goes into that error
    // message.
    target.llClick = Utils.findRequiredViewAsType(source, R.id.item_shop_goods_click, "field 'llClick'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.riv_goods_icon, "field 'icon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvName'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_goods_month_sale, "field 'tvSale'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvPrice'", TextView.class);
    target.flSpec = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_child_spec, "field 'flSpec'", FrameLayout.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_num1, "field 'tvNum1'", TextView.class);
    target.llSubAdd = Utils.findRequiredViewAsType(source, R.id.ll_shop_goods_sub_add, "field 'llSubAdd'", LinearLayout.class);
    target.ivSub = Utils.findRequiredViewAsType(source, R.id.iv_shop_goods_sub, "field 'ivSub'", ImageView.class);
    target.ivYu = Utils.findRequiredViewAsType(source, R.id.iv_goods_yu, "field 'ivYu'", ImageView.class);
    target.ivShang = Utils.findRequiredViewAsType(source, R.id.iv_goods_shang, "field 'ivShang'", ImageView.class);
    target.ivback = Utils.findRequiredViewAsType(source, R.id.iv_goods_back, "field 'ivback'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_shop_goods_add, "field 'ivAdd'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_goods_num, "field 'tvNum'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_goods_activity, "field 'tvActivity'", TextView.class);
    // The view stored in iv_shop_goods_add_view is looked up as a TextView despite its iv prefix.
    // The class given here must match the type of the holder's field.
    target.iv_shop_goods_add_view = Utils.findRequiredViewAsType(source, R.id.iv_shop_goods_add_view, "field 'iv_shop_goods_add_view'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsChildAdapter.ShopGoodsChildViewHolder target = this.target;
    // A second call throws instead of quietly repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer refers to the row's views once the binding is
    // released.
    target.llClick = null;
    target.icon = null;
    target.tvName = null;
    target.tvSale = null;
    target.tvPrice = null;
    target.flSpec = null;
    target.tvNum1 = null;
    target.llSubAdd = null;
    target.ivSub = null;
    target.ivYu = null;
    target.ivShang = null;
    target.ivback = null;
    target.ivAdd = null;
    target.tvNum = null;
    target.tvActivity = null;
    target.iv_shop_goods_add_view = null;
    target.llActivity = null;
    target.tvOriginPrice = null;
    target.llDiscount = null;
    target.discount = null;
  }
}
