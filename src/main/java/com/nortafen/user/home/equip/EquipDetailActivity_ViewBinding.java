/*
 * Connects EquipDetailActivity's twenty-nine view fields and sixteen click targets to the views of
 * a root, and reverses this in unbind. The one-argument constructor uses the window's decor view
 * as that root. The two-argument one does the typed lookups, then finds each click view, stores it
 * in clickViews and gives it a debounced listener that calls target.onViewClicked. unbind needs no
 * root, because it works from the stored click views.
 */
package com.nortafen.user.home.equip;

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

/**
 * Binds EquipDetailActivity's fields and its onViewClicked targets, as ButterKnife's processor
 * writes such a class; every lookup is required. unbind reverses it once.
 */
public class EquipDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private EquipDetailActivity target;

    /** The views given click handlers, kept so unbind can remove each listener. */
    private final View[] clickViews = new View[16];

    @UiThread
    public EquipDetailActivity_ViewBinding(EquipDetailActivity target) {
        // The decor view covers the whole window, so the ids are found anywhere in the activity's
        // content. setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EquipDetailActivity_ViewBinding(final EquipDetailActivity target, View source) {
        this.target = target;

        // Every lookup throws if a view is missing or has another type. A layout that loses one of
        // these ids therefore fails here, at bind time.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.equip_detail_banner, "field 'mBanner'", Banner.class);
        target.goodsDetailTvName = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_name, "field 'goodsDetailTvName'", TextView.class);
        target.goodsDetailTvSale = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_sale, "field 'goodsDetailTvSale'", TextView.class);
        target.goodsDetailTvPrice = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_price, "field 'goodsDetailTvPrice'", TextView.class);
        target.goodsDetailTvOldPrice = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_old_price, "field 'goodsDetailTvOldPrice'", TextView.class);
        target.goodsDetailTvContent = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_content, "field 'goodsDetailTvContent'", TextView.class);
        target.goodsDetailRvEvaluate = Utils.findRequiredViewAsType(source, R.id.equip_detail_rv_evaluate, "field 'goodsDetailRvEvaluate'", RecyclerView.class);
        target.goodsDetailTvEvaluate = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_evaluate, "field 'goodsDetailTvEvaluate'", TextView.class);
        target.goodsDetailTvBanner = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_banner, "field 'goodsDetailTvBanner'", TextView.class);
        target.goodsDetailTvVideo = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_video, "field 'goodsDetailTvVideo'", TextView.class);
        target.goodsDetailLinNoEvaluate = Utils.findRequiredViewAsType(source, R.id.equip_detail_lin_no_evaluate, "field 'goodsDetailLinNoEvaluate'", LinearLayout.class);
        target.goodsDetailRvPhoto = Utils.findRequiredViewAsType(source, R.id.equip_detail_rv_photo, "field 'goodsDetailRvPhoto'", RecyclerView.class);
        target.recommentRecycle = Utils.findRequiredViewAsType(source, R.id.recomment_recycle, "field 'recommentRecycle'", RecyclerView.class);
        target.lrAddCar = Utils.findRequiredViewAsType(source, R.id.equip_detail_lin_add_car, "field 'lrAddCar'", LinearLayout.class);
        // This view also gets a click listener below. The same holds for the submit, banner,
        // video, video-play and evaluate views and for ll_dianpu: each is both a field and a click
        // target.
        target.tvAddCar = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_add_car, "field 'tvAddCar'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_car_num, "field 'tvCarNumber'", TextView.class);
        target.flShopGoodsTvSubmit = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_tv_submit, "field 'flShopGoodsTvSubmit'", TextView.class);
        target.flShopGoodsCarPrice = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_car_price, "field 'flShopGoodsCarPrice'", TextView.class);
        target.flShopGoodsSendPrice = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_send_price, "field 'flShopGoodsSendPrice'", TextView.class);
        target.goodsDetailVideoPic = Utils.findRequiredViewAsType(source, R.id.equip_detail_video_pic, "field 'goodsDetailVideoPic'", ImageView.class);
        target.goodsDetailTvVideoAll = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_video_all, "field 'goodsDetailTvVideoAll'", LinearLayout.class);
        target.startPrice = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", TextView.class);
        target.goodsDetailVideoPicPlay = Utils.findRequiredViewAsType(source, R.id.equip_detail_video_pic_play, "field 'goodsDetailVideoPicPlay'", ImageView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.equip_detail_tv_num, "field 'tvNumber'", TextView.class);
        target.llDianpu = Utils.findRequiredViewAsType(source, R.id.ll_dianpu, "field 'llDianpu'", LinearLayout.class);
        target.goodsDetailIvBtnCollect = Utils.findRequiredViewAsType(source, R.id.goods_detail_iv_btn_collect, "field 'goodsDetailIvBtnCollect'", ImageView.class);
        target.llRecomment = Utils.findRequiredViewAsType(source, R.id.ll_recomment, "field 'llRecomment'", LinearLayout.class);
        target.rlBuyCar = Utils.findRequiredViewAsType(source, R.id.rl_shop_goods_buy_car, "field 'rlBuyCar'", RelativeLayout.class);
        target.lvBuyCar = Utils.findRequiredViewAsType(source, R.id.lv_shop_goods_buy_car, "field 'lvBuyCar'", MaxListView.class);
        // Its length must equal clickViews' size of 16. A longer array overruns clickViews, and a
        // shorter one leaves null slots that unbind calls methods on.
        int[] ids = {R.id.iv_buy_car_close,
                R.id.fl_shop_goods_buy_car_num,
                R.id.fl_shop_goods_tv_submit,
                R.id.goods_detail_tv_shop_tel,
                R.id.equip_detail_tv_add_car,
                R.id.equip_detail_tv_banner,
                R.id.equip_detail_tv_video,
                R.id.equip_detail_video_pic_play,
                R.id.equip_detail_iv_share,
                R.id.equip_detail_iv_add,
                R.id.equip_detail_iv_sub,
                R.id.tv_clear_buy_car,
                R.id.equip_detail_tv_evaluate,
                R.id.ll_shoucang,
                R.id.ll_dianpu,
                R.id.check_all};
        for (int i = 0; i < ids.length; i++) {
            // Stored so unbind can remove this exact listener without looking the view up again.
            clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
            // Each listener holds the final target parameter, keeping the activity reachable from
            // these views until unbind clears them. Debouncing ignores a click that arrives before
            // the main thread has processed the previous one.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        EquipDetailActivity target = this.target;
        // A second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to the views of this layout.
        target.mBanner = null;
        target.goodsDetailTvName = null;
        target.goodsDetailTvSale = null;
        target.goodsDetailTvPrice = null;
        target.goodsDetailTvOldPrice = null;
        target.goodsDetailTvContent = null;
        target.goodsDetailRvEvaluate = null;
        target.goodsDetailTvEvaluate = null;
        target.goodsDetailTvBanner = null;
        target.goodsDetailTvVideo = null;
        target.goodsDetailLinNoEvaluate = null;
        target.goodsDetailRvPhoto = null;
        target.recommentRecycle = null;
        target.lrAddCar = null;
        target.tvAddCar = null;
        target.tvCarNumber = null;
        target.flShopGoodsTvSubmit = null;
        target.flShopGoodsCarPrice = null;
        target.flShopGoodsSendPrice = null;
        target.goodsDetailVideoPic = null;
        target.goodsDetailTvVideoAll = null;
        target.startPrice = null;
        target.goodsDetailVideoPicPlay = null;
        target.tvNumber = null;
        target.llDianpu = null;
        target.goodsDetailIvBtnCollect = null;
        target.llRecomment = null;
        target.rlBuyCar = null;
        target.lvBuyCar = null;
        // Removing each listener drops that view's reference to the activity, and nulling the slot
        // drops this binding's reference to the view.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(null);
            clickViews[i] = null;
        }
    }
}
