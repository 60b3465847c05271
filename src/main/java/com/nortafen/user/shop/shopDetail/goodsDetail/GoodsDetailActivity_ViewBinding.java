/*
 * Connects a GoodsDetailActivity's view fields and click handling to its layout, then tears both
 * down. The two-argument constructor looks up each view by id under the given root and assigns it
 * to the matching activity field. For thirteen clickable views it also installs a listener that
 * forwards the tapped View to target.onViewClicked, and six of those views are referenced only
 * from this object, not from the activity. unbind must follow exactly one construction: it nulls
 * every activity field, then removes each listener and drops the stored view.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail;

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

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null here marks the bindings as
     * already released.
     */
    private GoodsDetailActivity target;

    /**
     * Each of these fields keeps one clickable view so unbind can detach its listener later; a
     * name is used in this class only to tell the fields apart.
     */
    private View view2131296911;
    private View view2131296908;
    private View view2131296900;
    private View view2131296902;
    private View view2131296892;
    private View view2131296899;
    private View view2131297611;
    private View view2131297672;
    private View view2131298793;
    private View view2131297509;
    private View view2131296907;
    private View view2131296894;
    private View view2131296568;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Uses the window's decor view as the search root, so every id below must be in the
        // activity's content; this constructor must run after the layout is set, or the first
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // Plain fields are filled with findRequiredViewAsType, which throws an exception naming
        // the field when the id is missing or the view has another type; the description string
        // appears only in that message.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.goods_detail_banner, "field 'mBanner'", Banner.class);
        target.goodsDetailTvName = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_name, "field 'goodsDetailTvName'", TextView.class);
        target.goodsDetailTvSale = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_sale, "field 'goodsDetailTvSale'", TextView.class);
        target.goodsDetailTvPrice = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_price, "field 'goodsDetailTvPrice'", TextView.class);
        target.goodsDetailTvContent = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_content, "field 'goodsDetailTvContent'", TextView.class);
        target.goodsDetailRvPhoto = Utils.findRequiredViewAsType(source, R.id.goods_detail_rv_photo, "field 'goodsDetailRvPhoto'", RecyclerView.class);
        target.goodsDetailRvEvaluate = Utils.findRequiredViewAsType(source, R.id.goods_detail_rv_evaluate, "field 'goodsDetailRvEvaluate'", RecyclerView.class);
        // Fields and ids need not share a name: tvCarNumber is found through
        // fl_shop_goods_car_num, so a search by field name will not reveal the layout id.
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_car_num, "field 'tvCarNumber'", TextView.class);
        target.flShopGoodsTvSubmit = Utils.findRequiredViewAsType(source, R.id.fl_shop_goods_tv_submit, "field 'flShopGoodsTvSubmit'", TextView.class);
        // lvBuyCar is bound as the project's MaxListView, so the layout must declare that class,
        // or a subclass, for this id.
        target.lvBuyCar = Utils.findRequiredViewAsType(source, R.id.lv_shop_goods_buy_car, "field 'lvBuyCar'", MaxListView.class);
        target.rlBuyCar = Utils.findRequiredViewAsType(source, R.id.rl_shop_goods_buy_car, "field 'rlBuyCar'", RelativeLayout.class);
        target.goodsDetailVideoPic = Utils.findRequiredViewAsType(source, R.id.goods_detail_video_pic, "field 'goodsDetailVideoPic'", ImageView.class);
        // For views that are both fields and click targets, findRequiredView fetches the view
        // once, castView checks its type for the field, and that same instance is stored for
        // unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.goods_detail_video_pic_play, "field 'goodsDetailVideoPicPlay' and method 'onViewClicked'");
        target.goodsDetailVideoPicPlay = Utils.castView(view, R.id.goods_detail_video_pic_play, "field 'goodsDetailVideoPicPlay'", ImageView.class);
        view2131296911 = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks on any view
        // using it until the main thread has looped again, so a quick double tap fires
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here forwards to the same onViewClicked, so the activity has to
                // tell the sources apart by the View it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_detail_tv_video, "field 'goodsDetailTvVideo' and method 'onViewClicked'");
        target.goodsDetailTvVideo = Utils.castView(view, R.id.goods_detail_tv_video, "field 'goodsDetailTvVideo'", TextView.class);
        view2131296908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_detail_tv_banner, "field 'goodsDetailTvBanner' and method 'onViewClicked'");
        target.goodsDetailTvBanner = Utils.castView(view, R.id.goods_detail_tv_banner, "field 'goodsDetailTvBanner'", TextView.class);
        view2131296900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.goodsDetailTvVideoAll = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_video_all, "field 'goodsDetailTvVideoAll'", LinearLayout.class);
        target.goodsDetailLinNoEvaluate = Utils.findRequiredViewAsType(source, R.id.goods_detail_lin_no_evaluate, "field 'goodsDetailLinNoEvaluate'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.goods_detail_tv_evaluate, "field 'goodsDetailTvEvaluate' and method 'onViewClicked'");
        target.goodsDetailTvEvaluate = Utils.castView(view, R.id.goods_detail_tv_evaluate, "field 'goodsDetailTvEvaluate'", TextView.class);
        view2131296902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_detail_iv_btn_collect, "field 'goodsDetailIvBtnCollect' and method 'onViewClicked'");
        // goodsDetailIvBtnCollect is cast to TextView, so the layout view with this id must be a
        // TextView or a subclass of it, or the cast check throws.
        target.goodsDetailIvBtnCollect = Utils.castView(view, R.id.goods_detail_iv_btn_collect, "field 'goodsDetailIvBtnCollect'", TextView.class);
        view2131296892 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_detail_tv_add_car, "field 'tvAddCar' and method 'onViewClicked'");
        target.tvAddCar = Utils.castView(view, R.id.goods_detail_tv_add_car, "field 'tvAddCar'", TextView.class);
        view2131296899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.goodsDetailTvOldPrice = Utils.findRequiredViewAsType(source, R.id.goods_detail_tv_old_price, "field 'goodsDetailTvOldPrice'", TextView.class);
        target.goodsActivity = Utils.findRequiredViewAsType(source, R.id.tv_goods_activity, "field 'goodsActivity'", TextView.class);
        target.recommentRecycle = Utils.findRequiredViewAsType(source, R.id.recomment_recycle, "field 'recommentRecycle'", RecyclerView.class);
        // The listener sits on the LinearLayout itself, so taps on its children reach it only when
        // those children do not consume clicks on their own.
        view = Utils.findRequiredView(source, R.id.ll_dianpu, "field 'llDianpu' and method 'onViewClicked'");
        target.llDianpu = Utils.castView(view, R.id.ll_dianpu, "field 'llDianpu'", LinearLayout.class);
        view2131297611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
        target.llNew = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'llNew'", LinearLayout.class);
        target.startPrice = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", TextView.class);
        // From here on, views are bound only for clicks: they get no activity field, and the
        // reference stored in this class is the only one unbind can use to detach them.
        view = Utils.findRequiredView(source, R.id.goods_detail_tv_shop_tel, "method 'onViewClicked'");
        view2131296907 = view;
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
        view = Utils.findRequiredView(source, R.id.iv_buy_car_close, "method 'onViewClicked'");
        view2131297509 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_detail_iv_share, "method 'onViewClicked'");
        view2131296894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is looked up after the share button even though its field is declared earlier;
        // the order of these lookups only decides which missing id is reported first.
        view = Utils.findRequiredView(source, R.id.ll_single_buy, "method 'onViewClicked'");
        view2131297672 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_all, "method 'onViewClicked'");
        view2131296568 = view;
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
        // Copies the target before clearing the field, so the check rejects a second call while
        // this call still holds the activity whose fields it must clear.
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view; code in the activity that touches
        // these fields after unbind gets a null.
        target.mBanner = null;
        target.goodsDetailTvName = null;
        target.goodsDetailTvSale = null;
        target.goodsDetailTvPrice = null;
        target.goodsDetailTvContent = null;
        target.goodsDetailRvPhoto = null;
        target.goodsDetailRvEvaluate = null;
        target.tvCarNumber = null;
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
        target.tvAddCar = null;
        target.goodsDetailTvOldPrice = null;
        target.goodsActivity = null;
        target.recommentRecycle = null;
        target.llDianpu = null;
        target.discount = null;
        target.llNew = null;
        target.startPrice = null;

        // Each listener captures target, so removing it from the view breaks the path from the
        // view back to the activity; the stored view is released only after its listener is gone.
        view2131296911.setOnClickListener(null);
        view2131296911 = null;
        view2131296908.setOnClickListener(null);
        view2131296908 = null;
        view2131296900.setOnClickListener(null);
        view2131296900 = null;
        view2131296902.setOnClickListener(null);
        view2131296902 = null;
        view2131296892.setOnClickListener(null);
        view2131296892 = null;
        view2131296899.setOnClickListener(null);
        view2131296899 = null;
        view2131297611.setOnClickListener(null);
        view2131297611 = null;
        view2131296907.setOnClickListener(null);
        view2131296907 = null;
        view2131298793.setOnClickListener(null);
        view2131298793 = null;
        view2131297509.setOnClickListener(null);
        view2131297509 = null;
        view2131296894.setOnClickListener(null);
        view2131296894 = null;
        view2131297672.setOnClickListener(null);
        view2131297672 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
    }
}
