/*
 * Fills the view fields of EarnDetailActivity from a layout and sends taps on eight views to the
 * activity's single onClick(View), then undoes both in unbind. The constructor looks up each view
 * by id, checks its type, and assigns it to the matching activity field. Views that take taps are
 * also kept in private fields of this object, so unbind can detach their listeners after the
 * activity's fields have been nulled. The constructor must finish before the activity uses any
 * bound field, and unbind may be called only once.
 */
package com.nortafen.user.earn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvatro.android.widget.banner.Banner;
import com.nortafen.user.R;

public class EarnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and tested there, which lets unbind run only once.
   */
  private EarnDetailActivity target;

  /**
   * These references let unbind remove listeners without reading the activity's fields.
   * liJiBuyView is the only way back to its view, because the buy view has no activity field.
   */
  private View goodsDetailVideoPicPlayView;
  private View goodsDetailIvShareView;
  private View goodsDetailTvVideoView;
  private View goodsDetailTvBannerView;
  private View llDianpuView;
  private View llShoucangView;
  private View llContactView;
  private View liJiBuyView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set;
   * otherwise each required lookup below throws.
   */
  @UiThread public EarnDetailActivity_ViewBinding(EarnDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnDetailActivity_ViewBinding(final EarnDetailActivity target, View source) {
    this.target = target;

    View view;
    target.goodsDetailBanner =
        Utils.findRequiredViewAsType(source, R.id.goods_detail_banner, "field 'goodsDetailBanner'",
            Banner.class);
    target.goodsDetailVideoPic =
        Utils.findRequiredViewAsType(source, R.id.goods_detail_video_pic, "field 'goodsDetailVideoPic'",
            ImageView.class);
    // A clickable view is fetched as a plain View first and then cast. This way the typed activity
    // field and the private field hold the same object that gets the listener.
    view = Utils.findRequiredView(source, R.id.goods_detail_video_pic_play,
        "field 'goodsDetailVideoPicPlay' and method 'onClick'");
    target.goodsDetailVideoPicPlay =
        Utils.castView(view, R.id.goods_detail_video_pic_play, "field 'goodsDetailVideoPicPlay'",
            ImageView.class);
    goodsDetailVideoPicPlayView = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a quick
    // double tap reaches onClick once. Every listener calls the same target.onClick, so the
    // activity must tell views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsDetailIvCollect =
        Utils.findRequiredViewAsType(source, R.id.goods_detail_iv_collect, "field 'goodsDetailIvCollect'",
            ImageView.class);
    view = Utils.findRequiredView(source, R.id.goods_detail_iv_share,
        "field 'goodsDetailIvShare' and method 'onClick'");
    target.goodsDetailIvShare =
        Utils.castView(view, R.id.goods_detail_iv_share, "field 'goodsDetailIvShare'", ImageView.class);
    goodsDetailIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detail_tv_video,
        "field 'goodsDetailTvVideo' and method 'onClick'");
    target.goodsDetailTvVideo =
        Utils.castView(view, R.id.goods_detail_tv_video, "field 'goodsDetailTvVideo'", TextView.class);
    goodsDetailTvVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_detail_tv_banner,
        "field 'goodsDetailTvBanner' and method 'onClick'");
    target.goodsDetailTvBanner =
        Utils.castView(view, R.id.goods_detail_tv_banner, "field 'goodsDetailTvBanner'",
            TextView.class);
    goodsDetailTvBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.goodsDetailTvVideoAll =
        Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_video_all, "field 'goodsDetailTvVideoAll'",
            LinearLayout.class);
    target.goodsDetailTvPrice =
        Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_price, "field 'goodsDetailTvPrice'",
            TextView.class);
    target.goodsDetailTvName =
        Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_name, "field 'goodsDetailTvName'",
            TextView.class);
    target.goodsDetailTvContent =
        Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_content, "field 'goodsDetailTvContent'",
            TextView.class);
    target.goodsDetailRvPhoto =
        Utils.findRequiredViewAsType(source, R.id.goods_detail_rv_photo, "field 'goodsDetailRvPhoto'",
            RecyclerView.class);
    target.goodsDetailTvEvaluate =
        Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_evaluate, "field 'goodsDetailTvEvaluate'",
            TextView.class);
    target.goodsDetailRvEvaluate =
        Utils.findRequiredViewAsType(source, R.id.goods_detail_rv_evaluate, "field 'goodsDetailRvEvaluate'",
            RecyclerView.class);
    // llEval and goodsDetailLinNoEvaluate are bound as separate layouts, so the activity can show
    // either one depending on whether evaluations exist.
    target.llEval = Utils.findRequiredViewAsType(source, R.id.ll_eval, "field 'llEval'", LinearLayout.class);
    target.goodsDetailLinNoEvaluate =
        Utils.findRequiredViewAsType(source, R.id.goods_detail_lin_no_evaluate,
            "field 'goodsDetailLinNoEvaluate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_dianpu, "field 'llDianpu' and method 'onClick'");
    target.llDianpu = Utils.castView(view, R.id.ll_dianpu, "field 'llDianpu'", LinearLayout.class);
    llDianpuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shoucangImg = Utils.findRequiredViewAsType(source, R.id.shoucang_img, "field 'shoucangImg'",
        ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_shoucang, "field 'llShoucang' and method 'onClick'");
    target.llShoucang = Utils.castView(view, R.id.ll_shoucang, "field 'llShoucang'", LinearLayout.class);
    llShoucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onClick'");
    target.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.singleMoney =
        Utils.findRequiredViewAsType(source, R.id.single_money, "field 'singleMoney'", TextView.class);
    target.earnMoney =
        Utils.findRequiredViewAsType(source, R.id.earn_money, "field 'earnMoney'", TextView.class);
    target.txtEarn =
        Utils.findRequiredViewAsType(source, R.id.txt_earn, "field 'txtEarn'", TextView.class);
    target.joinCount =
        Utils.findRequiredViewAsType(source, R.id.join_count, "field 'joinCount'", TextView.class);
    target.startPrice =
        Utils.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", TextView.class);
    // Only a listener is attached here and no activity field is assigned. The description string
    // therefore names just the method.
    view = Utils.findRequiredView(source, R.id.ll_li_ji_buy, "method 'onClick'");
    liJiBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every activity field and detaches every listener. After this, the binding holds no view
   * and the views hold no listener that captures the activity.
   */
  @Override @CallSuper public void unbind() {
    EarnDetailActivity target = this.target;
    // A second call finds target already null and throws instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before any field is touched.
    this.target = null;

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
    target.goodsDetailTvContent = null;
    target.goodsDetailRvPhoto = null;
    target.goodsDetailTvEvaluate = null;
    target.goodsDetailRvEvaluate = null;
    target.llEval = null;
    target.goodsDetailLinNoEvaluate = null;
    target.llDianpu = null;
    target.shoucangImg = null;
    target.llShoucang = null;
    target.llContact = null;
    target.singleMoney = null;
    target.earnMoney = null;
    target.txtEarn = null;
    target.joinCount = null;
    target.startPrice = null;

    // Each anonymous listener captures the final target parameter, so leaving it on a view would
    // keep the activity reachable for as long as that view lives.
    goodsDetailVideoPicPlayView.setOnClickListener(null);
    goodsDetailVideoPicPlayView = null;
    goodsDetailIvShareView.setOnClickListener(null);
    goodsDetailIvShareView = null;
    goodsDetailTvVideoView.setOnClickListener(null);
    goodsDetailTvVideoView = null;
    goodsDetailTvBannerView.setOnClickListener(null);
    goodsDetailTvBannerView = null;
    llDianpuView.setOnClickListener(null);
    llDianpuView = null;
    llShoucangView.setOnClickListener(null);
    llShoucangView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    liJiBuyView.setOnClickListener(null);
    liJiBuyView = null;
  }
}
