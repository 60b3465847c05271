/*
 * Connects a ShopDetailActivity to its layout: the constructor finds each required view under a
 * root view, stores it in the matching activity field and, for clickable views, installs a
 * debounced listener that forwards to the activity's onViewClicked. Each view that gets a listener
 * is also kept here, so unbind can later detach those listeners and clear the activity's fields.
 * unbind may run only once per binding.
 */
package com.nortafen.user.shop.shopDetail.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.nortafen.user.R;
import com.nortafen.user.utils.MaxListView;

/**
 * Implements Unbinder so the owner can release all view references through one unbind call.
 */
public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null marks the binding as already
   * released.
   */
  private ShopDetailActivity target;

  /**
   * This and the following view fields keep each view that got a click listener, since the
   * activity has no field for several of them and unbind must reach them all.
   */
  private View view2131298531;

  private View view2131296835;

  private View view2131297509;

  private View view2131296907;

  private View view2131297671;

  private View view2131298538;

  private View view2131298533;

  private View view2131296533;

  private View view2131297975;

  private View view2131298793;

  private View view2131296830;

  private View view2131296974;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs or the required lookups fail.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws if its view is missing under source, so a layout that drops one of
   * these ids fails here rather than at first use.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id and casts it; the quoted description only appears in the
    // exception message when the view is missing or of another type.
    target.shopDetailTvType = Utils.findRequiredViewAsType(source, R.id.shop_detail_tv_type, "field 'shopDetailTvType'", TextView.class);
    target.shopIvBtnCollect = Utils.findRequiredViewAsType(source, R.id.shop_iv_btn_collect, "field 'shopIvBtnCollect'", ImageView.class);
    // Looked up untyped first because the same view is both stored on the activity and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.shop_detail_iv_image, "field 'shopDetailIvImage' and method 'onViewClicked'");
    // castView checks the found view against RoundedImageView and throws with this description on
    // a mismatch.
    target.shopDetailIvImage = Utils.castView(view, R.id.shop_detail_iv_image, "field 'shopDetailIvImage'", RoundedImageView.class);
    view2131298531 = view;
    // The debouncing listener drops further clicks on such listeners until the re-enable it posts
    // runs, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so onViewClicked must tell
        // the cases apart from the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.dispatchingFee = Utils.findRequiredViewAsType(source, R.id.dispatching_fee, "field 'dispatchingFee'", TextView.class);
    target.monthSale = Utils.findRequiredViewAsType(source, R.id.month_sale, "field 'monthSale'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.address_txt, "field 'addressTxt'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.itemShopLvTbTicket = Utils.findRequiredViewAsType(source, R.id.item_shop_lv_tb_ticket, "field 'itemShopLvTbTicket'", TextView.class);
    // The field named mFlexLayout is filled from item_shop_lv_minus, which must be a FlexboxLayout
    // in the layout.
    target.mFlexLayout = Utils.findRequiredViewAsType(source, R.id.item_shop_lv_minus, "field 'mFlexLayout'", FlexboxLayout.class);
    target.itemShopMinusAll = Utils.findRequiredViewAsType(source, R.id.item_shop_minus_all, "field 'itemShopMinusAll'", LinearLayout.class);
    target.itemShopLvTbCard = Utils.findRequiredViewAsType(source, R.id.item_shop_lv_tb_card, "field 'itemShopLvTbCard'", TextView.class);
    target.flShopGoodsCarNum = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_car_num, "field 'flShopGoodsCarNum'", TextView.class);
    target.flShopGoodsCarPrice = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_car_price, "field 'flShopGoodsCarPrice'", TextView.class);
    target.flShopGoodsSendPrice = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_send_price, "field 'flShopGoodsSendPrice'", TextView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_shop_goods_type, "field 'rvType'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_shop_goods, "field 'rvGoods'", RecyclerView.class);
    target.rlBuyCar = Utils.findRequiredViewAsType(source, R.id.rl_shop_goods_buy_car, "field 'rlBuyCar'", RelativeLayout.class);
    // Typed as MaxListView, so the layout entry for this id must use that class or binding throws.
    target.lvBuyCar = Utils.findRequiredViewAsType(source, R.id.lv_shop_goods_buy_car, "field 'lvBuyCar'", MaxListView.class);
    view = Utils.findRequiredView(source, R.id.fl_shop_goods_tv_submit, "field 'flShopGoodsTvSubmit' and method 'onViewClicked'");
    target.flShopGoodsTvSubmit = Utils.castView(view, R.id.fl_shop_goods_tv_submit, "field 'flShopGoodsTvSubmit'", TextView.class);
    view2131296835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddAnimNum = Utils.findRequiredViewAsType(source, R.id.tv_add_anim_num, "field 'tvAddAnimNum'", TextView.class);
    // Cast to the RefreshLayout interface, so any layout class implementing it satisfies the
    // binding.
    target.swip = Utils.findRequiredViewAsType(source, R.id.swip, "field 'swip'", RefreshLayout.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", TextView.class);
    target.memberCount = Utils.findRequiredViewAsType(source, R.id.member_count, "field 'memberCount'", TextView.class);
    target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    target.startPrice = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", TextView.class);
    // From here on the views get listeners but no activity field, so this binding's own fields are
    // what unbind uses to reach them.
    view = Utils.findRequiredView(source, R.id.iv_buy_car_close, "method 'onViewClicked'");
    view2131297509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detail_tv_shop_tel, "method 'onViewClicked'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onViewClicked'");
    view2131297671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_iv_btn_share, "method 'onViewClicked'");
    view2131298538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_detail_tv_detail, "method 'onViewClicked'");
    view2131298533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_navi, "method 'onViewClicked'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_call, "method 'onViewClicked'");
    view2131297975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_buy_car, "method 'onViewClicked'");
    view2131298793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_shop_goods_buy_car_num, "method 'onViewClicked'");
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener; onViewClicked receives clicks from all twelve views wired in this
    // constructor.
    view = Utils.findRequiredView(source, R.id.home_tv_search, "method 'onViewClicked'");
    view2131296974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Marked CallSuper so any subclass override has to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    ShopDetailActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set on the activity; reading them after unbind gives
    // null.
    target.shopDetailTvType = null;
    target.shopIvBtnCollect = null;
    target.shopDetailIvImage = null;
    target.dispatchingFee = null;
    target.monthSale = null;
    target.addressTxt = null;
    target.distance = null;
    target.itemShopLvTbTicket = null;
    target.mFlexLayout = null;
    target.itemShopMinusAll = null;
    target.itemShopLvTbCard = null;
    target.flShopGoodsCarNum = null;
    target.flShopGoodsCarPrice = null;
    target.flShopGoodsSendPrice = null;
    target.rvType = null;
    target.rvGoods = null;
    target.rlBuyCar = null;
    target.lvBuyCar = null;
    target.flShopGoodsTvSubmit = null;
    target.tvAddAnimNum = null;
    target.swip = null;
    target.viewCount = null;
    target.memberCount = null;
    target.llNew = null;
    target.startPrice = null;

    // Detaches each listener before dropping the saved view, so a click after unbind no longer
    // calls into the activity.
    view2131298531.setOnClickListener(null);
    view2131298531 = null;
    view2131296835.setOnClickListener(null);
    view2131296835 = null;
    view2131297509.setOnClickListener(null);
    view2131297509 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131297671.setOnClickListener(null);
    view2131297671 = null;
    view2131298538.setOnClickListener(null);
    view2131298538 = null;
    view2131298533.setOnClickListener(null);
    view2131298533 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131297975.setOnClickListener(null);
    view2131297975 = null;
    view2131298793.setOnClickListener(null);
    view2131298793 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;
    view2131296974.setOnClickListener(null);
    view2131296974 = null;
  }
}
