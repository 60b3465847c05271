/*
 * Butter Knife view binding for NewEquipAdapter's row holder. The constructor finds each required
 * child view by id in the inflated row and stores it in the holder's matching field, and unbind
 * clears those fields again. The holder's ButterKnife.bind call creates this object, so every
 * @BindView field in the holder has an assignment here with the same id and type.
 */
package com.nortafen.user.home.equip.adapter;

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

public class NewEquipAdapter$ShopGoodsChildViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private NewEquipAdapter.ShopGoodsChildViewHolder target;

  /**
   * Each lookup throws with the quoted field description if the id is missing from the row or the
   * view has a different type. The inflated layout therefore has to contain all seventeen ids.
   */
  @UiThread
  public NewEquipAdapter$ShopGoodsChildViewHolder_ViewBinding(
      NewEquipAdapter.ShopGoodsChildViewHolder target, View source) {
    this.target = target;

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
    // Bound as a TextView, which matches the type declared in the holder.
    target.iv_shop_goods_add_view = Utils.findRequiredViewAsType(source, R.id.iv_shop_goods_add_view, "field 'iv_shop_goods_add_view'", TextView.class);
    target.llActivity = Utils.findRequiredViewAsType(source, R.id.ll_activity, "field 'llActivity'", LinearLayout.class);
  }

  /**
   * Can run only once. The target is detached first, so a repeated call hits the null check and
   * throws. Subclasses that override this have to call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewEquipAdapter.ShopGoodsChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the old row's views.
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
  }
}
