/*
 * Binds the goods-detail activity's layout to twenty of its fields and attaches debounced click
 * listeners to eleven views. Every listener sends its click to the same target.onViewClicked,
 * which must tell the views apart by the clicked view's id. Five clickable views are also stored
 * in activity fields, while six only get a listener. Each of the eleven is kept in a private field
 * of this binder so that unbind can detach its listener, null the activity's fields and drop its
 * own references, once only.
 */
package com.nortafen.user.active;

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

import com.ixvatro.android.widget.banner.Banner;
import com.nortafen.user.R;
import com.nortafen.user.utils.MaxListView;

public class FreeGoodsDetailActivity_ViewBinding implements Unbinder {
  private FreeGoodsDetailActivity target;

  /**
   * These views are held only so unbind can remove their listeners, since some of them have no
   * field on the activity.
   */
  private View submitView;
  private View videoPicPlayView;
  private View videoView;
  private View bannerView;
  private View evaluateView;
  private View shoucangView;

  private View clearBuyCarView;
  private View dianpuView;
  private View buyCarCloseView;
  private View shareView;
  private View shopTelView;

  @UiThread
  public FreeGoodsDetailActivity_ViewBinding(final FreeGoodsDetailActivity target) {
    // Needs the activity's content view to be set first, because the decor view is the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeGoodsDetailActivity_ViewBinding(final FreeGoodsDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at once, and the quoted field name appears
    // in the exception text.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.equip_detail_banner, "field 'mBanner'", Banner.class);
    target.goodsDetailTvName = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_name, "field 'goodsDetailTvName'", TextView.class);
    target.goodsDetailTvPrice = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_price, "field 'goodsDetailTvPrice'", TextView.class);

    target.goodsDetailTvContent = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_content, "field 'goodsDetailTvContent'", TextView.class);
    target.goodsDetailRvPhoto = Utils.findRequiredViewAsType(source, R.id.equip_detail_rv_photo, "field 'goodsDetailRvPhoto'", RecyclerView.class);
    target.goodsDetailRvEvaluate = Utils.findRequiredViewAsType(source, R.id.equip_detail_rv_evaluate, "field 'goodsDetailRvEvaluate'", RecyclerView.class);
    target.flShopGoodsCarPrice = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_car_price, "field 'flShopGoodsCarPrice'", TextView.class);
    target.flShopGoodsSendPrice = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_send_price, "field 'flShopGoodsSendPrice'", TextView.class);

    // The description names both the field and the handler, so a missing view reports everything
    // that depended on it.
    View view = Utils.findRequiredView(source, R.id.fl_shop_goods_tv_submit, "field 'flShopGoodsTvSubmit' and method 'onViewClicked'");
    // Reuses the view already found and only checks its class, so the same view serves as both
    // field and click source.
    target.flShopGoodsTvSubmit = Utils.castView(view, R.id.fl_shop_goods_tv_submit, "field 'flShopGoodsTvSubmit'", TextView.class);
    submitView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed on is the clicked one, so for this listener its id is
        // R.id.fl_shop_goods_tv_submit.
        target.onViewClicked(p0);
      }
    });
    target.lvBuyCar = Utils.findRequiredViewAsType(source, R.id.lv_shop_goods_buy_car, "field 'lvBuyCar'", MaxListView.class);
    target.rlBuyCar = Utils.findRequiredViewAsType(source, R.id.rl_shop_goods_buy_car, "field 'rlBuyCar'", RelativeLayout.class);
    target.goodsDetailVideoPic = Utils.findRequiredViewAsType(source, R.id.equip_detail_video_pic, "field 'goodsDetailVideoPic'", ImageView.class);

    // Follows the same find, cast, remember and listen steps as submit, and its clicks also go to
    // onViewClicked.
    View view1 = Utils.findRequiredView(source, R.id.equip_detail_video_pic_play, "field 'goodsDetailVideoPicPlay' and method 'onViewClicked'");
    target.goodsDetailVideoPicPlay = Utils.castView(view1, R.id.equip_detail_video_pic_play, "field 'goodsDetailVideoPicPlay'", ImageView.class);
    videoPicPlayView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View view2 = Utils.findRequiredView(source, R.id.equip_detail_tv_video, "field 'goodsDetailTvVideo' and method 'onViewClicked'");
    target.goodsDetailTvVideo = Utils.castView(view2, R.id.equip_detail_tv_video, "field 'goodsDetailTvVideo'", TextView.class);
    videoView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View view3 = Utils.findRequiredView(source, R.id.equip_detail_tv_banner, "field 'goodsDetailTvBanner' and method 'onViewClicked'");
    target.goodsDetailTvBanner = Utils.castView(view3, R.id.equip_detail_tv_banner, "field 'goodsDetailTvBanner'", TextView.class);
    bannerView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two layouts are stored on the activity but get no listener.
    target.goodsDetailTvVideoAll = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_video_all, "field 'goodsDetailTvVideoAll'", LinearLayout.class);
    target.goodsDetailLinNoEvaluate = Utils.findRequiredViewAsType(source, R.id.equip_detail_lin_no_evaluate, "field 'goodsDetailLinNoEvaluate'", LinearLayout.class);
    View view4 = Utils.findRequiredView(source, R.id.equip_detail_tv_evaluate, "field 'goodsDetailTvEvaluate' and method 'onViewClicked'");
    target.goodsDetailTvEvaluate = Utils.castView(view4, R.id.equip_detail_tv_evaluate, "field 'goodsDetailTvEvaluate'", TextView.class);
    evaluateView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.goodsDetailIvBtnCollect = Utils.findRequiredViewAsType(source, R.id.goods_detail_iv_btn_collect, "field 'goodsDetailIvBtnCollect'", ImageView.class);
    target.goodsDetailTvOldPrice = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_old_price, "field 'goodsDetailTvOldPrice'", TextView.class);

    // This view is not stored on the activity, so the description names only the method, and this
    // binder's own reference is the only one kept.
    View view5 = Utils.findRequiredView(source, R.id.ll_shoucang, "method 'onViewClicked'");
    shoucangView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View view6 = Utils.findRequiredView(source, R.id.tv_clear_buy_car, "method 'onViewClicked'");
    clearBuyCarView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View view7 = Utils.findRequiredView(source, R.id.ll_dianpu, "method 'onViewClicked'");
    dianpuView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    View view8 = Utils.findRequiredView(source, R.id.iv_buy_car_close, "method 'onViewClicked'");
    buyCarCloseView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // A tap on the share view reaches onViewClicked with a view whose id is
    // R.id.equip_detail_iv_share.
    View view9 = Utils.findRequiredView(source, R.id.equip_detail_iv_share, "method 'onViewClicked'");
    shareView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // This is the last of the eleven listeners, and unbind detaches all of them in the same order.
    View view10 = Utils.findRequiredView(source, R.id.goods_detail_tv_shop_tel, "method 'onViewClicked'");
    shopTelView = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the fields still be cleared after this.target is set
    // to null.
    FreeGoodsDetailActivity target = this.target;
    // Once cleared, a repeated unbind throws instead of touching null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views of a torn-down layout.
    target.mBanner = null;
    target.goodsDetailTvName = null;
    target.goodsDetailTvPrice = null;
    target.goodsDetailTvContent = null;
    target.goodsDetailRvPhoto = null;
    target.goodsDetailRvEvaluate = null;
    target.flShopGoodsCarPrice = null;
    target.flShopGoodsSendPrice = null;
    target.flShopGoodsTvSubmit = null;
    target.lvBuyCar = null;
    target.rlBuyCar = null;
    target.goodsDetailVideoPic = null;
    target.goodsDetailVideoPicPlay = null;
    target.goodsDetailTvVideo = null;
    target.goodsDetailTvBanner = null;
    target.goodsDetailTvVideoAll = null;
    target.goodsDetailLinNoEvaluate = null;
    target.goodsDetailTvEvaluate = null;

    target.goodsDetailIvBtnCollect = null;
    target.goodsDetailTvOldPrice = null;

    // Removing the listener matters because it captures the activity, and the view could otherwise
    // keep the activity reachable.
    submitView.setOnClickListener(null);
    submitView = null;
    videoPicPlayView.setOnClickListener(null);
    videoPicPlayView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    bannerView.setOnClickListener(null);
    bannerView = null;
    evaluateView.setOnClickListener(null);
    evaluateView = null;
    shoucangView.setOnClickListener(null);
    shoucangView = null;

    // These six views have no activity field, so this is the only cleanup they get.
    clearBuyCarView.setOnClickListener(null);
    clearBuyCarView = null;
    dianpuView.setOnClickListener(null);
    dianpuView = null;
    buyCarCloseView.setOnClickListener(null);
    buyCarCloseView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    // After this line every reference this binder held is null, and it cannot be bound again.
    shopTelView.setOnClickListener(null);
    shopTelView = null;
  }
}
