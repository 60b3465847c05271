/*
 * Binds the shop detail screen's views to fields of BizShopDetailActivity and routes seven
 * clickable views to its one onViewClicked(View) handler. The constructor looks up each view by id
 * under source, casts it to the field's type, and keeps each clickable view in its own field so
 * that unbind can detach its listener. The constructor runs once, and unbind can follow once.
 * Unbind clears every target field and listener, and a second call throws.
 */
package com.nortafen.user.shop.bizShopDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.nortafen.user.R;

public class BizShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * cleared.
   */
  private BizShopDetailActivity target;

  /**
   * Each of the view fields holds one clickable view, and no other step reads these fields. They
   * exist only so that unbind can remove the listener that the constructor set on that view.
   */
  private View view2131755334;

  private View view2131755347;

  private View view2131755580;

  private View view2131755581;

  private View view2131755337;

  private View view2131755352;

  private View view2131755353;

  @UiThread
  public BizShopDetailActivity_ViewBinding(BizShopDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // hierarchy. The layout must already be inflated when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BizShopDetailActivity_ViewBinding(final BizShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are done in two steps because the same view is needed twice: as the
    // typed field and as the holder of a click listener. The description string only feeds the
    // error message raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.biz_shopDetail_iv_btn_collect, "field 'bizShopDetailIvBtnCollect' and method 'onViewClicked'");
    target.bizShopDetailIvBtnCollect = Utils.castView(view, R.id.biz_shopDetail_iv_btn_collect, "field 'bizShopDetailIvBtnCollect'", ImageButton.class);
    view2131755334 = view;
    // The debouncing listener swallows rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no click handling are found and cast in a single call.
    target.bizShopDetailImage = Utils.findRequiredViewAsType(source, R.id.biz_shopDetail_image, "field 'bizShopDetailImage'", RoundedImageView.class);
    target.bizShopDetailTvNum = Utils.findRequiredViewAsType(source, R.id.biz_shopDetail_tv_num, "field 'bizShopDetailTvNum'", TextView.class);
    target.bizShopDetailTvSale = Utils.findRequiredViewAsType(source, R.id.biz_shopDetail_tv_sale, "field 'bizShopDetailTvSale'", TextView.class);
    target.bizShopDetailTvDistance = Utils.findRequiredViewAsType(source, R.id.biz_shopDetail_tv_distance, "field 'bizShopDetailTvDistance'", TextView.class);
    target.bizShopDetailTvPoint = Utils.findRequiredViewAsType(source, R.id.biz_shopDetail_tv_point, "field 'bizShopDetailTvPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.biz_shopDetail_tv_phone, "field 'bizShopDetailTvPhone' and method 'onViewClicked'");
    target.bizShopDetailTvPhone = Utils.castView(view, R.id.biz_shopDetail_tv_phone, "field 'bizShopDetailTvPhone'", TextView.class);
    view2131755347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.biz_shopDetail_tv_address, "field 'bizShopDetailTvAddress' and method 'onViewClicked'");
    target.bizShopDetailTvAddress = Utils.castView(view, R.id.biz_shopDetail_tv_address, "field 'bizShopDetailTvAddress'", TextView.class);
    view2131755580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bizShopDetailTvTime = Utils.findRequiredViewAsType(source, R.id.biz_shopDetail_tv_time, "field 'bizShopDetailTvTime'", TextView.class);
    target.shopBizTvType = Utils.findRequiredViewAsType(source, R.id.shop_biz_tv_type, "field 'shopBizTvType'", TextView.class);
    target.itemShopLvMinus = Utils.findRequiredViewAsType(source, R.id.item_shop_lv_minus, "field 'itemShopLvMinus'", FlexboxLayout.class);
    target.itemShopLvTbCard = Utils.findRequiredViewAsType(source, R.id.item_shop_lv_tb_card, "field 'itemShopLvTbCard'", TextView.class);
    target.itemShopMinusAll = Utils.findRequiredViewAsType(source, R.id.item_shop_minus_all, "field 'itemShopMinusAll'", LinearLayout.class);
    target.itemShopLvTbTicket = Utils.findRequiredViewAsType(source, R.id.item_shop_lv_tb_ticket, "field 'itemShopLvTbTicket'", TextView.class);
    // Share, look, hx and look2 have no field on the activity; only their click listener is bound.
    view = Utils.findRequiredView(source, R.id.biz_shopDetail_iv_share, "method 'onViewClicked'");
    view2131755337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.biz_shopDetail_tv_look, "method 'onViewClicked'");
    view2131755581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.biz_shopDetail_btn_hx, "method 'onViewClicked'");
    view2131755352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.biz_shopDetail_tv_look2, "method 'onViewClicked'");
    view2131755353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BizShopDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on view fields
    // that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bizShopDetailIvBtnCollect = null;
    target.bizShopDetailImage = null;
    target.bizShopDetailTvNum = null;
    target.bizShopDetailTvSale = null;
    target.bizShopDetailTvDistance = null;
    target.bizShopDetailTvPoint = null;
    target.bizShopDetailTvPhone = null;
    target.bizShopDetailTvAddress = null;
    target.bizShopDetailTvTime = null;
    target.shopBizTvType = null;
    target.itemShopLvMinus = null;
    target.itemShopLvTbCard = null;
    target.itemShopMinusAll = null;
    target.itemShopLvTbTicket = null;

    // The anonymous listeners capture target. Removing them keeps the views from holding the
    // activity after unbind.
    view2131755334.setOnClickListener(null);
    view2131755334 = null;
    view2131755347.setOnClickListener(null);
    view2131755347 = null;
    view2131755580.setOnClickListener(null);
    view2131755580 = null;
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
    view2131755581.setOnClickListener(null);
    view2131755581 = null;
    view2131755352.setOnClickListener(null);
    view2131755352 = null;
    view2131755353.setOnClickListener(null);
    view2131755353 = null;
  }
}
