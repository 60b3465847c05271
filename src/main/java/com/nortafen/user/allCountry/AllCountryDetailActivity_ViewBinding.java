/*
 * Connects AllCountryDetailActivity to its layout. It fills the activity's view fields with the
 * banner, video controls, price and name texts, group list, photo and review lists, cart panel and
 * bottom bar, and it attaches listeners to ten clickable views. Every listener passes the clicked
 * view to the activity's single onClick, so the activity can tell which view was clicked only from
 * that argument. unbind clears each field and listener, and a binding object can be unbound only
 * once.
 */
package com.nortafen.user.allCountry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.banner.Banner;
import com.nortafen.user.R;
import com.nortafen.user.utils.MaxListView;

public class AllCountryDetailActivity_ViewBinding implements Unbinder {
  private AllCountryDetailActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener later; three of
   * them fill no activity field.
   */
  private View goodsDetailVideoPicPlayView;
  private View goodsDetailIvShareView;
  private View goodsDetailTvVideoView;
  private View goodsDetailTvBannerView;
  private View llSingleBuyView;
  private View llYiQiGouView;
  private View llLiJiBuyView;
  private View llDianpuView;
  private View llShoucangView;
  private View llContactView;

  @UiThread
  public AllCountryDetailActivity_ViewBinding(AllCountryDetailActivity target) {
    // Lookups start at the window's decor view, so the binding can only be built after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view, which lets a caller aim the lookups at a view other than
   * the window.
   */
  @UiThread
  public AllCountryDetailActivity_ViewBinding(final AllCountryDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields use a typed lookup that throws IllegalStateException, quoting the description,
    // when the id is missing or the view has another class.
    target.goodsDetailBanner = Utils.findRequiredViewAsType(source, R.id.goods_detail_banner, "field 'goodsDetailBanner'", Banner.class);
    target.goodsDetailVideoPic = Utils.findRequiredViewAsType(source, R.id.goods_detail_video_pic, "field 'goodsDetailVideoPic'", ImageView.class);
    // A view that is both a field and a click target is fetched once untyped and then cast, so the
    // same object gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.goods_detail_video_pic_play, "field 'goodsDetailVideoPicPlay' and method 'onClick'");
    target.goodsDetailVideoPicPlay = Utils.castView(view, R.id.goods_detail_video_pic_play, "field 'goodsDetailVideoPicPlay'", ImageView.class);
    goodsDetailVideoPicPlayView = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The collect icon is stored without a listener, so tapping it does nothing unless the
    // activity adds one.
    target.goodsDetailIvCollect = Utils.findRequiredViewAsType(source, R.id.goods_detail_iv_collect, "field 'goodsDetailIvCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goods_detail_iv_share, "field 'goodsDetailIvShare' and method 'onClick'");
    target.goodsDetailIvShare = Utils.castView(view, R.id.goods_detail_iv_share, "field 'goodsDetailIvShare'", ImageView.class);
    goodsDetailIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detail_tv_video, "field 'goodsDetailTvVideo' and method 'onClick'");
    target.goodsDetailTvVideo = Utils.castView(view, R.id.goods_detail_tv_video, "field 'goodsDetailTvVideo'", TextView.class);
    goodsDetailTvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banner label is bound the same way as the video label, and both send their clicks to
    // onClick.
    view = Utils.findRequiredView(source, R.id.goods_detail_tv_banner, "field 'goodsDetailTvBanner' and method 'onClick'");
    target.goodsDetailTvBanner = Utils.castView(view, R.id.goods_detail_tv_banner, "field 'goodsDetailTvBanner'", TextView.class);
    goodsDetailTvBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to clGoodsAll every lookup is field-only, so these views display data but send no
    // clicks to the activity.
    target.goodsDetailTvVideoAll = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_video_all, "field 'goodsDetailTvVideoAll'", LinearLayout.class);
    target.goodsDetailTvPrice = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_price, "field 'goodsDetailTvPrice'", TextView.class);
    target.goodsDetailTvName = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_name, "field 'goodsDetailTvName'", TextView.class);
    // Like all views here, tuanCount and tuanRecycle are only looked up; the binding never sets
    // their text, adapter or visibility.
    target.tuanCount = Utils.findRequiredViewAsType(source, R.id.tuan_count, "field 'tuanCount'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.tuanRecycle = Utils.findRequiredViewAsType(source, R.id.tuan_recycle, "field 'tuanRecycle'", RecyclerView.class);
    target.goodsDetailTvContent = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_content, "field 'goodsDetailTvContent'", TextView.class);
    target.goodsDetailRvPhoto = Utils.findRequiredViewAsType(source, R.id.goods_detail_rv_photo, "field 'goodsDetailRvPhoto'", RecyclerView.class);
    target.goodsDetailTvEvaluate = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_evaluate, "field 'goodsDetailTvEvaluate'", TextView.class);
    target.goodsDetailRvEvaluate = Utils.findRequiredViewAsType(source, R.id.goods_detail_rv_evaluate, "field 'goodsDetailRvEvaluate'", RecyclerView.class);
    target.goodsDetailLinNoEvaluate = Utils.findRequiredViewAsType(source, R.id.goods_detail_lin_no_evaluate, "field 'goodsDetailLinNoEvaluate'", LinearLayout.class);
    target.llEval = Utils.findRequiredViewAsType(source, R.id.ll_eval, "field 'llEval'", LinearLayout.class);
    target.tipTitle = Utils.findRequiredViewAsType(source, R.id.tip_title, "field 'tipTitle'", TextView.class);
    target.tipDesc = Utils.findRequiredViewAsType(source, R.id.tip_desc, "field 'tipDesc'", TextView.class);
    target.groupCount = Utils.findRequiredViewAsType(source, R.id.group_count, "field 'groupCount'", TextView.class);
    target.ivBuyCarClose = Utils.findRequiredViewAsType(source, R.id.iv_buy_car_close, "field 'ivBuyCarClose'", ImageView.class);
    target.tvClearBuyCar = Utils.findRequiredViewAsType(source, R.id.tv_clear_buy_car, "field 'tvClearBuyCar'", TextView.class);
    // The cart list uses the app's own MaxListView, so the layout's element must be that class or
    // the cast fails.
    target.lvShopGoodsBuyCar = Utils.findRequiredViewAsType(source, R.id.lv_shop_goods_buy_car, "field 'lvShopGoodsBuyCar'", MaxListView.class);
    target.rlShopGoodsBuyCar = Utils.findRequiredViewAsType(source, R.id.rl_shop_goods_buy_car, "field 'rlShopGoodsBuyCar'", RelativeLayout.class);
    target.singleMoney = Utils.findRequiredViewAsType(source, R.id.single_money, "field 'singleMoney'", TextView.class);
    target.tuanMoney = Utils.findRequiredViewAsType(source, R.id.tuan_money, "field 'tuanMoney'", TextView.class);
    // The field moneyTxt is bound to the id money; the names differ, so search for either one when
    // tracing this view.
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyTxt'", TextView.class);
    target.flShopGoodsBottom = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_bottom, "field 'flShopGoodsBottom'", FrameLayout.class);
    // clGoodsAll must be a RelativeLayout in the layout, even though its id begins with cl.
    target.clGoodsAll = Utils.findRequiredViewAsType(source, R.id.cl_goods_all, "field 'clGoodsAll'", RelativeLayout.class);
    // These three LinearLayouts are both fields and click targets, so each one is cast and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_single_buy, "field 'llSingleBuy' and method 'onClick'");
    target.llSingleBuy = Utils.castView(view, R.id.ll_single_buy, "field 'llSingleBuy'", LinearLayout.class);
    llSingleBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yi_qi_gou, "field 'llYiQiGou' and method 'onClick'");
    target.llYiQiGou = Utils.castView(view, R.id.ll_yi_qi_gou, "field 'llYiQiGou'", LinearLayout.class);
    llYiQiGouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_li_ji_buy, "field 'llLiJiBuy' and method 'onClick'");
    target.llLiJiBuy = Utils.castView(view, R.id.ll_li_ji_buy, "field 'llLiJiBuy'", LinearLayout.class);
    llLiJiBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shouCangImg = Utils.findRequiredViewAsType(source, R.id.shoucang_img, "field 'shouCangImg'", ImageView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    // The rows ll_dianpu, ll_shoucang and ll_contact are bound for clicks only; no activity field
    // is filled for them, so they reach the activity only as the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_dianpu, "method 'onClick'");
    llDianpuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onClick'");
    llShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_contact is the last click target, and the constructor ends with ten listeners in place,
    // matching the ten removals in unbind.
    view = Utils.findRequiredView(source, R.id.ll_contact, "method 'onClick'");
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second unbind finds
    // null and throws "Bindings already cleared."
    AllCountryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object lives
    // on.
    target.goodsDetailBanner = null;
    target.goodsDetailVideoPic = null;
    target.goodsDetailVideoPicPlay = null;
    target.goodsDetailIvCollect = null;
    target.goodsDetailIvShare = null;
    target.goodsDetailTvVideo = null;
    target.goodsDetailTvBanner = null;
    target.goodsDetailTvVideoAll = null;
    target.goodsDetailTvPrice = null;
    target.goodsDetailTvName = null;
    target.tuanCount = null;
    target.llRight = null;
    target.tuanRecycle = null;
    target.goodsDetailTvContent = null;
    target.goodsDetailRvPhoto = null;
    target.goodsDetailTvEvaluate = null;
    target.goodsDetailRvEvaluate = null;
    target.goodsDetailLinNoEvaluate = null;
    target.llEval = null;
    target.tipTitle = null;
    target.tipDesc = null;
    target.groupCount = null;
    // Fields are cleared in the same order the constructor bound them, so a field missing from
    // either list is easy to spot.
    target.ivBuyCarClose = null;
    target.tvClearBuyCar = null;
    target.lvShopGoodsBuyCar = null;
    target.rlShopGoodsBuyCar = null;
    target.singleMoney = null;
    target.tuanMoney = null;
    target.moneyTxt = null;
    target.flShopGoodsBottom = null;
    target.clGoodsAll = null;
    target.llSingleBuy = null;
    target.llYiQiGou = null;
    target.llLiJiBuy = null;
    target.shouCangImg = null;
    target.llGroup = null;

    // Removing each listener drops the anonymous classes that point at the activity; the stored
    // views are then nulled as well.
    goodsDetailVideoPicPlayView.setOnClickListener(null);
    goodsDetailVideoPicPlayView = null;
    goodsDetailIvShareView.setOnClickListener(null);
    goodsDetailIvShareView = null;
    goodsDetailTvVideoView.setOnClickListener(null);
    goodsDetailTvVideoView = null;
    goodsDetailTvBannerView.setOnClickListener(null);
    goodsDetailTvBannerView = null;
    llSingleBuyView.setOnClickListener(null);
    llSingleBuyView = null;
    // The order of these removals does not matter, because each view holds only its own listener.
    llYiQiGouView.setOnClickListener(null);
    llYiQiGouView = null;
    llLiJiBuyView.setOnClickListener(null);
    llLiJiBuyView = null;
    llDianpuView.setOnClickListener(null);
    llDianpuView = null;
    llShoucangView.setOnClickListener(null);
    llShoucangView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
  }
}
