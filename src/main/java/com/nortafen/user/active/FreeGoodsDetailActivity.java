/*
 * Shows the detail page of one goods item that is bought for a cash price plus a number of 达人币,
 * and starts the order flow for it. The GoodsBean from the intent, plus the cached login and
 * location, feed two requests made in initData: the activity's own success() receives the goods
 * detail, and getCommentByGoodsIdListener receives the comments. success() fills the media area,
 * prices and favourite state, and stores the spec groups in mSpecValues. The submit button then
 * checks login, opening state, VIP status and 达人币 balance. It either opens the spec popup in
 * getSpec or goes straight to addShopCar, which builds a SubmitOrderData and starts
 * FreeSubmitActivity. mGoodsDetailData stays null until the detail request succeeds, and most
 * click paths read it.
 */
package com.nortafen.user.active;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.ijkplayer.VideoActivity;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.banner.Banner;
import com.ixvatro.android.widget.banner.listener.OnBannerListener;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.equip.EquipActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.shop.entity.SpecUpData;
import com.nortafen.user.shop.order.entity.SubmitGoodsData;
import com.nortafen.user.shop.order.entity.SubmitOrderData;
import com.nortafen.user.shop.shopDetail.detail.adapter.GoodsSpecAdapter;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecValuesData;
import com.nortafen.user.shop.shopDetail.goodsDetail.adapter.GoodsDetailPhotoAdapter;
import com.nortafen.user.shop.shopDetail.goodsDetail.adapter.GoodsEvaluateAdapter;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.EvaluateData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsDetailData;
import com.nortafen.user.shop.shopDetail.goodsDetail.goodsEvaluate.GoodsEvaluateActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.model.GoodsDetailInteraction;
import com.nortafen.user.shop.shopDetail.goodsDetail.model.impl.GoodsDetailInteractionImpl;
import com.nortafen.user.utils.BCPopUpWindowsUtils;
import com.nortafen.user.utils.BannerImageLoader;
import com.nortafen.user.utils.MaxListView;
import com.nortafen.user.utils.ScrollLinLayoutManager;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.nortafen.user.vipPartener.VipPartenerActivity;
import com.nortafen.user.widget.CommonPopupWindow;
import com.umeng.share.BCUmUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements BaseListener<GoodsDetailData> so the activity itself is passed to getGoodsById and
 * receives the detail result through success() and error().
 */
public class FreeGoodsDetailActivity extends CommonActivity implements IBaseInteraction.BaseListener<GoodsDetailData> {
    /**
     * The banner and the video cover image share the top slot, and only one of them is visible at
     * a time; the banner and video tabs switch between them in onViewClicked.
     */
    @BindView(R.id.equip_detail_banner)
    Banner mBanner;
    @BindView(R.id.equip_detail_video_pic)
    ImageView goodsDetailVideoPic;
    @BindView(R.id.goods_detail_tv_old_price)
    TextView goodsDetailTvOldPrice;
    @BindView(R.id.equip_detail_tv_name)
    TextView goodsDetailTvName;
    @BindView(R.id.equip_detail_tv_price)
    TextView goodsDetailTvPrice;
    @BindView(R.id.equip_detail_tv_video)
    TextView goodsDetailTvVideo;
    @BindView(R.id.equip_detail_tv_banner)
    TextView goodsDetailTvBanner;
    @BindView(R.id.equip_detail_tv_video_all)
    LinearLayout goodsDetailTvVideoAll;
    @BindView(R.id.equip_detail_video_pic_play)
    ImageView goodsDetailVideoPicPlay;
    @BindView(R.id.equip_detail_tv_content)
    TextView goodsDetailTvContent;
    @BindView(R.id.equip_detail_tv_evaluate)
    TextView goodsDetailTvEvaluate;
    @BindView(R.id.equip_detail_lin_no_evaluate)
    LinearLayout goodsDetailLinNoEvaluate;
    @BindView(R.id.equip_detail_rv_evaluate)
    RecyclerView goodsDetailRvEvaluate;
    /**
     * Besides being the submit button, its text carries state: success() sets it to "已打烊" for a
     * closed shop, and the click handler compares against that text to block ordering.
     */
    @BindView(R.id.fl_shop_goods_tv_submit)
    TextView flShopGoodsTvSubmit;
    @BindView(R.id.equip_detail_rv_photo)
    RecyclerView goodsDetailRvPhoto;
    @BindView(R.id.goods_detail_iv_btn_collect)
    ImageView goodsDetailIvBtnCollect;
    @BindView(R.id.fl_shop_goods_send_price)
    TextView flShopGoodsSendPrice;
    /**
     * This text is read back by addShopCar as the order's allPayMoney after the "¥" is stripped,
     * so whatever last wrote it decides the amount sent.
     */
    @BindView(R.id.fl_shop_goods_car_price)
    TextView flShopGoodsCarPrice;
    @BindView(R.id.lv_shop_goods_buy_car)
    MaxListView lvBuyCar;
    @BindView(R.id.rl_shop_goods_buy_car)
    RelativeLayout rlBuyCar;
    /**
     * Null until success() runs; favoriteBuss later flips its isFavorites field so the next toggle
     * goes the other way.
     */
    private GoodsDetailData mGoodsDetailData;
    private GoodsDetailInteraction mInteraction;
    /**
     * A default instance so userId can be read in initData even when no login is cached; initView
     * replaces it when one is.
     */
    private LoginData mLoginData = new LoginData();
    /**
     * Holds the bare detail photo names split from data.images, with no host prefix, and is the
     * list that the photo gallery opens on.
     */
    private List<String> mBannerList = new ArrayList<>();
    private AMapLocationData mLocationData = new AMapLocationData();
    /**
     * The spec groups from the latest detail result; whether it is empty decides between the spec
     * popup and a direct order.
     */
    List<GoodsSpecData> mSpecValues = new ArrayList<>();
    private PopupWindow mPop;
    /**
     * The last non-empty spec image picked in the popup; as a field it outlives each popup, so a
     * later popup can show it again.
     */
    String pic = "";
    /**
     * Of these fields, only mHeadPic is used in the shown code: it is the image currently shown in
     * the spec popup, and the one enlarged when that image is tapped.
     */
    private String mHeadPic, mPrice, mUnit, mGoodsName, mMonthSales, mBussName;
    private GoodsEvaluateAdapter mAdapter;
    private GoodsDetailPhotoAdapter goodsDetailPhotoAdapter;
    /**
     * Filled from the intent; supplies goodsId, bussId, orderType and the user's own 达人币 count
     * (darenbi) that the required amount is compared against.
     */
    private GoodsBean mGoodsData = new GoodsBean();
    /**
     * Shared by showVipPop and showPop; their button listeners dismiss whichever popup was created
     * last.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Screen width in pixels, read once in onCreate and used to size both popups.
     */
    private int width;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_goods_detail);
        // Binding must come before initView, because initView reads the bound banner and lists.
        ButterKnife.bind(this);
        width = getResources().getDisplayMetrics().widthPixels;
        // initView runs first because it loads mGoodsData, the login and the location that
        // initData sends with its requests.
        initView();
        initData();

    }

    private void initData() {
        mInteraction = new GoodsDetailInteractionImpl();
        // The user id comes from mLoginData, so without a cached login it is the default
        // LoginData's userId turned into a string.
        mInteraction.getGoodsById(mGoodsData.goodsId, String.valueOf(mLoginData.userId), mLocationData.lat, mLocationData.log, this, this);
        // The comments request is independent of the detail request; the two callbacks can arrive
        // in either order.
        mInteraction.getCommentByGoodsId(mGoodsData.goodsId, getCommentByGoodsIdListener);

    }

    private void initView() {
        // Without intent data, mGoodsData stays a fresh GoodsBean and the requests are sent with
        // its default goodsId.
        if (getIntentData() != null) {
            mGoodsData = (GoodsBean) getIntentData();
        }
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        if (AppDiskCache.getLocation() != null) {
            mLocationData = AppDiskCache.getLocation();
        }

        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        //屏幕高度
        int screenHeight = metrics.heightPixels;
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        //设置View的高度为屏幕高度的5/9
        layoutParams.height = screenHeight / 9 * 5;
        mBanner.setLayoutParams(layoutParams);
        // The same LayoutParams object is given to the video cover, so it gets the banner's
        // height.
        goodsDetailVideoPic.setLayoutParams(layoutParams);
        mAdapter = new GoodsEvaluateAdapter(this, true);
        goodsDetailPhotoAdapter = new GoodsDetailPhotoAdapter(this);
        ScrollLinLayoutManager scrollLinLayoutManager = new ScrollLinLayoutManager(this);
        scrollLinLayoutManager.setScrollEnabled(false);
        goodsDetailRvPhoto.setLayoutManager(scrollLinLayoutManager);
        goodsDetailRvPhoto.setAdapter(goodsDetailPhotoAdapter);
        // Tapping a detail photo opens the gallery at that position over mBannerList; unlike the
        // banner click, the names passed here are bare and the first argument is false.
        goodsDetailPhotoAdapter.setOnItemDetailClickListener(new GoodsDetailPhotoAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(int pos) {
                PhotoGalleryData galleryData = new PhotoGalleryData(false, pos, mBannerList);
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", galleryData);
                startActivity(intent);
            }
        });
        ScrollLinLayoutManager scrollLinLayoutManager2 = new ScrollLinLayoutManager(this);
        scrollLinLayoutManager2.setScrollEnabled(false);
        goodsDetailRvEvaluate.setLayoutManager(scrollLinLayoutManager2);
        goodsDetailRvEvaluate.setAdapter(mAdapter);
        // Tapping a photo inside a comment opens the gallery on that comment's own photo list at
        // the tapped position.
        mAdapter.setOnItemDetailClickListener(new GoodsEvaluateAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(List<String> mPhotoList, int pos) {
                PhotoGalleryData galleryData = new PhotoGalleryData(false, pos, mPhotoList);
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", galleryData);
                startActivity(intent);
            }
        });
    }

    @Override
    public void success(GoodsDetailData data) {
        mGoodsDetailData = data;
        // The blocked-item dialog is shown before the status check, so a deleted item still gets
        // its dialog even though the view filling below is skipped.
        setIsUpper(data.isUpper, data.status, data.companyStatus);
        // Status 0 is treated as a deleted item: mGoodsDetailData is kept, but no view is filled.
        if (data.status == 0) {
            return;
        }
        goodsDetailTvOldPrice.setText("原价:" + data.price + "元");
        // OR-ing the strike-through flag keeps the paint's existing flags, such as anti-aliasing.
        goodsDetailTvOldPrice.getPaint().setFlags(goodsDetailTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        goodsDetailTvName.setText(data.name);
        // Any value other than "1" counts as closed, and the submit button is restyled with the
        // text that the click handler checks.
        if (!data.isOpen.equals("1")) {
            flShopGoodsTvSubmit.setText("已打烊");
            flShopGoodsTvSubmit.setTextColor(getAty().getResources().getColor(R.color.cm_tv_black1));
            flShopGoodsTvSubmit.setBackgroundColor(getAty().getResources().getColor(R.color.cm_tv_black3));
        }
        // Both the headline price and the bottom bar start from yiyuan formatted with the "0.00"
        // pattern; getSpec later overwrites the bar with unit price times quantity.
        goodsDetailTvPrice.setText("¥" + BCToolsUtil.numberFormat(Double.valueOf(data.yiyuan), "0.00"));
        flShopGoodsCarPrice.setText("¥" + BCToolsUtil.numberFormat(Double.valueOf(data.yiyuan), "0.00"));
        flShopGoodsSendPrice.setText("另需达人币" + data.darenbi + "个");
        // The collect icon's selected state mirrors isFavorites; only "1" selects it.
        if (data.isFavorites.equals("1")) {
            goodsDetailIvBtnCollect.setSelected(true);
        } else {
            goodsDetailIvBtnCollect.setSelected(false);
        }
        // Without a video, the tabs and the play icon are hidden and the banner keeps the slot.
        // With a video, the cover is shown first and the video tab starts selected.
        if (TextUtils.isEmpty(data.goodsVideo)) {//无视频
            goodsDetailTvVideoAll.setVisibility(View.GONE);
            goodsDetailVideoPicPlay.setVisibility(View.GONE);
        } else {//有视频
            goodsDetailVideoPic.setVisibility(View.VISIBLE);
            mBanner.setVisibility(View.GONE);
            goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_white));
            goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_tv_black3));
            goodsDetailTvVideo.setSelected(true);
            goodsDetailTvBanner.setSelected(false);
            goodsDetailVideoPicPlay.setVisibility(View.VISIBLE);
            goodsDetailTvVideoAll.setVisibility(View.VISIBLE);
        }
        // The cover image is loaded whether or not there is a video; a failed load falls back to
        // the banner drawable.
        Glide.with(this)
                .load("https://oss.shop.example/" + data.goodsVideoImg)
                .apply(new RequestOptions().centerCrop().error(R.mipmap.banner))
                .into(goodsDetailVideoPic);
        goodsDetailTvContent.setText(data.goodsDetail);
        // An empty shopCarNum is turned into "0" before being passed on.
        setGoodsSpec(data.spec, TextUtils.isEmpty(data.shopCarNum) ? "0" : data.shopCarNum);
        if (!TextUtils.isEmpty(data.bannerImages)) {
            // bannerImages holds comma-separated names, each prefixed in place with the image
            // host; for example, "a.jpg,b.jpg" becomes two full URLs.
            String[] bannerImages = data.bannerImages.split(",");
            if (bannerImages.length > 0) {
                for (int i = 0; i < bannerImages.length; i++) {
                    bannerImages[i] = "https://oss.shop.example/" + bannerImages[i];
                }
            }
            mBanner.setImageLoader(new BannerImageLoader());
            mBanner.setIndicatorGravity(Banner.CENTER);
            // The banner auto-advances every 5000 ms.
            mBanner.setDelayTime(5000);
            mBanner.setImages(Arrays.asList(bannerImages));
            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The banner gallery gets the prefixed URLs, with true as the first argument,
                    // which differs from the bare names used for detail photos.
                    PhotoGalleryData galleryData = new PhotoGalleryData(true, position, Arrays.asList(bannerImages));
                    Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                    intent.putExtra("Data", galleryData);
                    startActivity(intent);
                }
            });
            //start
            mBanner.start();
        }
        if (!TextUtils.isEmpty(data.images)) {
            String[] images = data.images.split(",");
            // The list is replaced only when images is non-empty; otherwise the previous list
            // stays in use.
            mBannerList = Arrays.asList(images);
            goodsDetailPhotoAdapter.setData(mBannerList);
        }
    }

    @Override
    public void error(String message) {

    }

    @OnClick({2131297671, 2131298793, 2131297611, 2131296769, 2131296777, 2131296774, 2131296767, 2131297509,
            2131296760, 2131296835, 2131296907})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.equip_detail_iv_share://分享
                share();
                break;
            // Mirror of the video tab: it shows the banner, hides the cover and the play icon, and
            // swaps the tab colours and selection.
            case R.id.equip_detail_tv_banner://banner
                goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_white));
                goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                goodsDetailVideoPicPlay.setVisibility(View.GONE);
                goodsDetailTvVideo.setSelected(false);
                goodsDetailTvBanner.setSelected(true);
                goodsDetailVideoPic.setVisibility(View.GONE);
                mBanner.setVisibility(View.VISIBLE);
                break;
            case R.id.equip_detail_tv_evaluate://查看更多评论
                // Opens the full comment list, passing only the goods id.
                startAct(this, GoodsEvaluateActivity.class, mGoodsData.goodsId);
                break;
            case R.id.equip_detail_tv_video://视频
                goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_white));
                goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                goodsDetailVideoPicPlay.setVisibility(View.VISIBLE);
                goodsDetailVideoPic.setVisibility(View.VISIBLE);
                mBanner.setVisibility(View.GONE);
                goodsDetailTvVideo.setSelected(true);
                goodsDetailTvBanner.setSelected(false);
                break;
            case R.id.equip_detail_video_pic_play://视频播放
                // The video URL is the configured load-image prefix plus goodsVideo; this reads
                // mGoodsDetailData, so it relies on the detail having arrived.
                if (!TextUtils.isEmpty(mGoodsDetailData.goodsVideo)) {
                    VideoActivity.intentTo(this, ConfigurationImpl.get().getApiLoadImage() + mGoodsDetailData.goodsVideo);
                } else {
                    showMessage("暂时无法播放");
                }
                break;
            // Checks run in a fixed order: login, then closed shop, then detail loaded, then VIP,
            // then 达人币 balance, then spec popup or direct order.
            case R.id.fl_shop_goods_tv_submit://提交购物车
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                if (flShopGoodsTvSubmit.getText().equals("已打烊")) {
                    BCDialogUtil.showDialog(getAty(), R.color.main_color, "提示", "抱歉商家已停止营业，有喜欢的商品 \n可以先收藏或联系商家询问营业时间哦！\n欢迎您下次光临", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    }, null);
                    return;
                } else {
                    // Without a detail result nothing happens, because every later step reads
                    // mGoodsDetailData.
                    if (mGoodsDetailData == null) {
                        return;
                    }
                    // getLogin() is called again here; it is non-null at this point because the
                    // login check above returned earlier otherwise.
                    if (AppDiskCache.getLogin().isVip.equals("1")) {
                        // The required count is parsed from the detail's string and compared with
                        // the user's count from the intent; for example, a required "5" with a
                        // user count of 3 opens showPop(5, 3).
                        if (Integer.valueOf(mGoodsDetailData.darenbi) > mGoodsData.darenbi) {
                            showPop(Integer.valueOf(mGoodsDetailData.darenbi), mGoodsData.darenbi);
                        } else {
                            if (mSpecValues.size() > 0) {
                                getSpec();
                            } else {
                                // With no spec groups, the order is built at once with an empty
                                // JSON spec list, a price of "1" and a quantity of 1.
                                addShopCar("[]", "1", 1);
                            }
                        }
                    } else {
                        showVipPop();
                    }
                }
                break;
            case R.id.goods_detail_tv_shop_tel://联系商家
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                // Opens a private chat using the shop's RyId and bussName from the detail; this
                // needs mGoodsDetailData to be loaded.
                RongIM.getInstance().startPrivateChat(getAty(), mGoodsDetailData.RyId, mGoodsDetailData.bussName);
                break;
            case R.id.ll_shoucang://收藏
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                favoriteBuss();
                break;
            case R.id.ll_dianpu://店铺
                // Opens EquipActivity with no extras.
                startAct(this, EquipActivity.class);
                break;
        }

    }

    /**
     * Shows a blocking dialog when the item is unlisted, deleted or its company is disabled. The
     * message is picked in that priority order, so isUpper 0 together with status 0 shows the
     * unlisted text. Its button closes the dialog and finishes the activity.
     */
    public void setIsUpper(int isUpper, int status, int companyStatus) {
        if (isUpper == 0 || status == 0 || companyStatus == 2) {//商品下架或商品删除或商家被禁用
            // The builder is turned into a dialog up front and kept final, so the button listener
            // can dismiss it.
            final AlertDialog builder = getAlertDialog(getAty()).create();
            LayoutInflater inflater = LayoutInflater.from(this);
            View exitDialogLayout = inflater.inflate(
                    R.layout.dialog_disable_alyout, null);
            Button btnDialog = (Button) exitDialogLayout.findViewById(R.id.btn_dialog_disable);
            TextView tvTip = (TextView) exitDialogLayout.findViewById(R.id.tv_dialog_tip);
            if (isUpper == 0) {
                tvTip.setText("此商品已被下架");
            } else if (status == 0) {
                tvTip.setText("此商品已被删除");
            } else {
                tvTip.setText("此商家已被禁用");
            }
            btnDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    builder.dismiss();
                    finish();
                }
            });
            builder.setView(exitDialogLayout);
            builder.show();
        }
    }

    /**
     * Keeps a reference to the given list, which the submit handler tests for emptiness and
     * getSpec reads to build its groups.
     */
    public void setGoodsSpec(List<GoodsSpecData> data, String shopCarNum) {
        mSpecValues = data;
    }


    /**
     * Shows the no-comment placeholder for an empty list; otherwise it shows the list and shows
     * the "more" link only above five entries. For example, 6 comments show the link and 5 hide
     * it, while the adapter always gets the whole list.
     */
    private IBaseInteraction.BaseListener<EvaluateData> getCommentByGoodsIdListener = new IBaseInteraction.BaseListener<EvaluateData>() {
        @Override
        public void success(EvaluateData data) {
            if (data.list.size() == 0) {
                goodsDetailLinNoEvaluate.setVisibility(View.VISIBLE);
                goodsDetailRvEvaluate.setVisibility(View.GONE);
            } else {
                goodsDetailRvEvaluate.setVisibility(View.VISIBLE);
                goodsDetailLinNoEvaluate.setVisibility(View.GONE);
                if (data.list.size() > 5) {
                    goodsDetailTvEvaluate.setVisibility(View.VISIBLE);
                } else {
                    goodsDetailTvEvaluate.setVisibility(View.GONE);
                }
                mAdapter.setData(data.list);
            }
        }

        @Override
        public void error(String message) {

        }
    };

    // 创建 AlertDialog.Builder
    private static AlertDialog.Builder getAlertDialog(Context context) {
        AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(context);
        return mAlertDialog;
    }

    /**
     * Fetches a share link by the fixed id "8", then shares the goods name, a fixed text, the link
     * with the goods id appended, and the prefixed head picture; this reads mGoodsDetailData
     * inside the callback.
     */
    public void share() {
        mInteraction.getLinkUrlById("8", new IBaseInteraction.BaseListener<MessageData>() {
            @Override
            public void success(MessageData data) {
                // The platforms are set on BCUmUtil just before sharing, so they apply to this
                // share call.
                BCUmUtil.setShareMedia(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE});
                BCUmUtil.share(FreeGoodsDetailActivity.this, mGoodsDetailData.name, "我在好物商城发现了一个不错的商品，赶快来看看吧，更多优质商品尽在好物商城！", data.link + mGoodsDetailData.id, R.mipmap.ic_launcher, "https://oss.shop.example/" + mGoodsDetailData.headPic);
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * A centred popup, three quarters of the screen width wide (810 px on a 1080 px screen), that
     * tells a non-VIP user to join. Both buttons close it, and the second one also opens
     * VipPartenerActivity.
     */
    private void showVipPop() {
        popupWindow = new CommonPopupWindow.Builder(this)
                //设置PopupWindow布局
                .setView(R.layout.popup_one_vip)
                //设置宽高
                .setWidthAndHeight(3 * width / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.AnimDown)
                //设置背景透明度
                .setBackGroundLevel(0.5f)
                //设置PopupWindow布局中的点击事件
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView content, cancle, toget;
                        content = view.findViewById(R.id.content);
                        cancle = view.findViewById(R.id.cancle);
                        toget = view.findViewById(R.id.toget);
                        content.setText("本商品只有会员才能购买哦~快去开通会员吧，还有更多会员特权等你哦！");
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        toget.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                startAct(FreeGoodsDetailActivity.this, VipPartenerActivity.class);
                            }
                        });
                    }
                })
                //设置是否可以点击外部区域让popwindow消失
                .setOutsideTouchable(true)
                //创建PopupWindow
                .create();
//显示PopupWindow
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Same popup style, at six sevenths of the width (1080 * 6 / 7 = 925 px in integer maths). Its
     * text states the required and the owned 达人币 counts, which the inner listener reads as
     * captured parameters.
     */
    private void showPop(int darenbi, int userDarenbi) {
        popupWindow = new CommonPopupWindow.Builder(this)
                //设置PopupWindow布局
                .setView(R.layout.popup_buy_one)
                //设置宽高
                .setWidthAndHeight(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.AnimDown)
                //设置背景透明度
                .setBackGroundLevel(0.5f)
                //设置PopupWindow布局中的点击事件
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView content, cancle, toget;
                        content = view.findViewById(R.id.content);
                        cancle = view.findViewById(R.id.cancle);
                        toget = view.findViewById(R.id.toget);
                        content.setText("本商品需要" + darenbi + "个达人币，您已有" + userDarenbi + "个达人币，赶快去获取更多达人币吧!邀请一人得一达人币");
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        toget.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                startAct(FreeGoodsDetailActivity.this, VipPartenerActivity.class);
                            }
                        });
                    }
                })
                //设置是否可以点击外部区域让popwindow消失
                .setOutsideTouchable(true)
                //创建PopupWindow
                .create();
//显示PopupWindow
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Toggles the favourite with typeId "3", sending the goods id as bussId.
     */
    private void favoriteBuss() {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", "3");
        map.put("bussId", mGoodsData.goodsId);
        // userId is read from the disk cache at click time, as the login check in the click
        // handler is.
        map.put("userId", String.valueOf(AppDiskCache.getLogin().userId));
        APIWrapper.getInstance().favoriteBuss(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        // Only a true result flips the state: "0" becomes "1", and any other value
                        // becomes "0", with the icon and the toast following. A false result
                        // changes nothing.
                        if (result) {
                            if (mGoodsDetailData.isFavorites.equals("0")) {
                                mGoodsDetailData.isFavorites = "1";
                                FreeGoodsDetailActivity.this.showMessage("收藏成功");
                                goodsDetailIvBtnCollect.setSelected(true);
                            } else {
                                mGoodsDetailData.isFavorites = "0";
                                FreeGoodsDetailActivity.this.showMessage("取消收藏成功");
                                goodsDetailIvBtnCollect.setSelected(false);
                            }
                        }
                    }
                }));
    }

    /**
     * Builds and shows the spec popup, which covers spec choice, quantity, price preview and the
     * item's service flags. Its add button hands the result to addShopCar.
     */
    private void getSpec() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_add_car, null);
        // The popup is shown centred on cl_equip_all with the background dimmed to 0.3; the
        // dismiss listener at the end restores full opacity.
        mPop = BCPopUpWindowsUtils.getIstnace().getPopUpWindows(inflate, 0, 0, this, 0.3f, true, R.style.register_popp_anim)
                .showCenterOfView(findViewById(R.id.cl_equip_all));
        RoundedImageView dialog_add_car_icon = inflate.findViewById(R.id.dialog_add_car_icon);
        TextView dialog_add_car_tv_name = inflate.findViewById(R.id.dialog_add_car_tv_name);
        TextView dialog_add_car_tv_price = inflate.findViewById(R.id.dialog_add_car_tv_price);
        TextView dialog_add_car_tv_sale = inflate.findViewById(R.id.dialog_add_car_tv_sale);
        RelativeLayout dialog_add_car_rl_install = inflate.findViewById(R.id.dialog_add_car_rl_install);
        RelativeLayout dialog_add_car_tv_isBespeak = inflate.findViewById(R.id.dialog_add_car_tv_isBespeak);
        RelativeLayout dialog_add_car_tv_isBack = inflate.findViewById(R.id.dialog_add_car_tv_isBack);
        TextView dialog_add_car_tv_add = inflate.findViewById(R.id.dialog_add_car_tv_add);
        ImageView dialog_add_car_tv_name_close = inflate.findViewById(R.id.dialog_add_car_tv_name_close);
        RecyclerView dialog_add_car_rv = inflate.findViewById(R.id.dialog_add_car_rv);
        ScrollLinLayoutManager scrollLinLayoutManager2 = new ScrollLinLayoutManager(this);
        scrollLinLayoutManager2.setScrollEnabled(false);
        dialog_add_car_rv.setLayoutManager(scrollLinLayoutManager2);
        //加减
        ImageView dialog_add_car_iv_sub = inflate.findViewById(R.id.dialog_add_car_iv_sub);
        ImageView dialog_add_car_iv_add = inflate.findViewById(R.id.dialog_add_car_iv_add);
        TextView dialog_add_car_tv_num = inflate.findViewById(R.id.dialog_add_car_tv_num);
        GoodsSpecAdapter specAdapter = new GoodsSpecAdapter();
        List<GoodsSpecData> mGoodsSpecData = new ArrayList<>();
        List<GoodsSpecValuesData> mGoodsSpecValuesData = new ArrayList<>();
        // Tracks the index of the first group named "规格"; the merged group below reads its fields
        // from there.
        int specIndex = -1;
        // For groups [颜色, 规格(A, B), 规格(C)], this yields [颜色, 规格(A, B, C)]. Only the merged group
        // gets copied value objects; the other groups pass their original values list through.
        for (int i = 0; i < mSpecValues.size(); i++) {
            if (mSpecValues.get(i).specName.equals("规格")) {
                if (specIndex < 0) {
                    specIndex = i;
                }
                for (GoodsSpecValuesData item : mSpecValues.get(i).values) {
                    mGoodsSpecValuesData.add(new GoodsSpecValuesData(item.valueName, item.id, item.price, item.tsdPrice, item.specId, item.image));
                }
            } else {
                mGoodsSpecData.add(new GoodsSpecData(mSpecValues.get(i).id, mSpecValues.get(i).specName, mSpecValues.get(i).isPrice, mSpecValues.get(i).tsdPrice, mSpecValues.get(i).isImages, mSpecValues.get(i).values));
            }

        }
        // All values of groups named "规格" are merged into one group, appended after the other
        // groups. That merged group takes its id, name and flags from the first group in
        // mSpecValues named "规格".
        if (mGoodsSpecValuesData.size() > 0) {
            mGoodsSpecData.add(new GoodsSpecData(mSpecValues.get(specIndex).id, mSpecValues.get(specIndex).specName, mSpecValues.get(specIndex).isPrice, mSpecValues.get(specIndex).tsdPrice, mSpecValues.get(specIndex).isImages, mGoodsSpecValuesData));
        }
        // With no groups at all, the list is hidden and the adapter is never attached.
        if (mGoodsSpecData.isEmpty()) {
            dialog_add_car_rv.setVisibility(View.GONE);
        } else {
            specAdapter.setData(mGoodsSpecData);
            dialog_add_car_rv.setAdapter(specAdapter);
        }
        // mHeadPic is reset to the goods head picture each time the popup opens, but the pic field
        // keeps any earlier spec image.
        mHeadPic = mGoodsDetailData.headPic;
        Glide.with(getAty())
                .load("https://oss.shop.example/" + mGoodsDetailData.headPic)
                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                .into(dialog_add_car_icon);
        // A one-element array lets the anonymous listeners change the unit price; it starts at
        // yiyuan formatted with "0.00".
        final String[] goodsPrice = {BCToolsUtil.numberFormat(Double.parseDouble(mGoodsDetailData.yiyuan), "0.00")};
        dialog_add_car_tv_price.setText("¥" + goodsPrice[0]);
        dialog_add_car_tv_name.setText(mGoodsDetailData.name);
        dialog_add_car_tv_sale.setText("月售" + mGoodsDetailData.saleNum + "单");
        specAdapter.setOnItemDetailClickListener(new GoodsSpecAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(String specPrice, String id, String pic, int isPrice) {
                // Only groups with isPrice 1 change the price. A spec price "0" falls back to the
                // formatted base price, and any other value, such as "12.5", is used unformatted.
                if (isPrice == 1) {
                    if (specPrice.equals("0")) {
                        goodsPrice[0] = BCToolsUtil.numberFormat(Double.parseDouble(mGoodsDetailData.yiyuan), "0.00");
                    } else {
                        goodsPrice[0] = specPrice;
                    }
                    dialog_add_car_tv_price.setText("¥" + goodsPrice[0]);
                }
                // A non-empty spec image becomes both the remembered pic and mHeadPic.
                if (!pic.isEmpty()) {
                    FreeGoodsDetailActivity.this.pic = pic;
                    mHeadPic = FreeGoodsDetailActivity.this.pic;
                }
                // An empty spec image shows the remembered pic if there is one, otherwise
                // mHeadPic; images are requested resized to 300 by 300.
                if (pic.isEmpty()) {
                    if (FreeGoodsDetailActivity.this.pic.isEmpty()) {
                        Glide.with(getAty())
                                .load("https://oss.shop.example/" + mHeadPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                                .into(dialog_add_car_icon);
                    } else {
                        Glide.with(getAty())
                                .load("https://oss.shop.example/" + FreeGoodsDetailActivity.this.pic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                                .into(dialog_add_car_icon);
                        mHeadPic = FreeGoodsDetailActivity.this.pic;
                    }

                } else {
                    Glide.with(getAty())
                            .load("https://oss.shop.example/" + pic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(dialog_add_car_icon);
                    mHeadPic = pic;
                }
            }
        });
        dialog_add_car_tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSpecSelected returns an empty string when every group is chosen; otherwise it
                // returns the missing group's name, and "规格" gets its own prompt.
                String msg = specAdapter.isSpecSelected();
                if (!TextUtils.isEmpty(msg)) {
                    if (msg.equals("规格")) {
                        FreeGoodsDetailActivity.this.showMessage("请先选择规格");
                    } else {
                        FreeGoodsDetailActivity.this.showMessage("请先选择");
                    }
                    return;
                }
                // The quantity is parsed from the text view, which the plus and minus buttons keep
                // updated.
                int num = Integer.parseInt(dialog_add_car_tv_num.getText().toString());
                if (num < 1) {
                    FreeGoodsDetailActivity.this.showMessage("请选择商品数量" + msg);
                } else {
                    // The bar total uses the chosen unit price times the quantity. For example,
                    // a unit price "9.9" and num 3 give 29.700000000000003, which is
                    // formatted as 29.70.
                    flShopGoodsCarPrice.setText("¥" + BCToolsUtil.numberFormat(Double.valueOf(Double.parseDouble(goodsPrice[0]) * num), "0.00"));
                    // The count is computed as a Double, so darenbi "2" with num 3 shows
                    // "另需达人币6.0个".
                    flShopGoodsSendPrice.setText("另需达人币" + Double.valueOf(mGoodsDetailData.darenbi) * num + "个");
                    List<SpecUpData> specUpData = specAdapter.getSpecUpData();
                    // The chosen specs are serialised to JSON with Gson and sent as the order's
                    // spec string.
                    String specUp = new Gson().toJson(specUpData);
                    // The popup is closed before navigating; its dismiss listener restores the
                    // window alpha.
                    mPop.dismiss();
                    addShopCar(specUp, goodsPrice[0], num);
                }
            }
        });
        // A value of "0" hides the matching service row, and any other value shows it; the same
        // rule holds for the two checks below.
        if (mGoodsDetailData.isBespeak.equals("0")) {//是否可以预约 0否 1是
            dialog_add_car_tv_isBespeak.setVisibility(View.GONE);
        } else {
            dialog_add_car_tv_isBespeak.setVisibility(View.VISIBLE);
        }
        if (mGoodsDetailData.isNoReasonReturn.equals("0")) {//是否可以无理由退货 0否 1是
            dialog_add_car_tv_isBack.setVisibility(View.GONE);
        } else {
            dialog_add_car_tv_isBack.setVisibility(View.VISIBLE);
        }
        if (mGoodsDetailData.isHomeInstallation.equals("0")) {//是否可以上门安装 0否 1是
            dialog_add_car_rl_install.setVisibility(View.GONE);
        } else {
            dialog_add_car_rl_install.setVisibility(View.VISIBLE);
        }
        dialog_add_car_tv_name_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        dialog_add_car_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enlarges whichever image mHeadPic currently names, prefixed with the image host.
                PhotoGalleryData galleryData = new PhotoGalleryData(true, 0, "https://oss.shop.example/" + mHeadPic);
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", galleryData);
                startActivity(intent);
            }
        });
        dialog_add_car_iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit on the quantity.
                int num = Integer.parseInt(dialog_add_car_tv_num.getText().toString()) + 1;
                dialog_add_car_tv_num.setText(num + "");
            }
        });
        dialog_add_car_iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(dialog_add_car_tv_num.getText().toString());
                // The quantity stops at 1; values below 1 are left unchanged.
                if (num == 1) {
                    return;
                } else if (num > 1) {
                    dialog_add_car_tv_num.setText((num - 1) + "");
                }
            }
        });
        dialog_add_car_tv_name_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        // Restores the window alpha on every dismissal, whether it comes from the close icon, the
        // add button or an outside touch.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BCPopUpWindowsUtils.setBackgroundAlpha(getAty(), 1.0f);
            }
        });
    }

    /**
     * Wraps this one item into a SubmitOrderData and opens FreeSubmitActivity with it.
     */
    private void addShopCar(String specUp, String price, int number) {
        List<SubmitGoodsData> goodsData = new ArrayList<>();
        SubmitOrderData data = new SubmitOrderData();

        data.startTime = mGoodsDetailData.startTime;
        data.endTime = mGoodsDetailData.endTime;
        data.bussName = mGoodsDetailData.bussName;
        data.isInvoice = mGoodsDetailData.isInvoice;
        // bussId and hasDarenbi come from the intent's GoodsBean, while darenbi below is the
        // amount required by the detail.
        data.bussId = mGoodsData.bussId;
        data.hasDarenbi = mGoodsData.darenbi;
        data.allNumber = String.valueOf(number);
        // The total is the bottom-bar text without "¥", for example "¥29.70" becomes "29.70". On
        // the direct path it is still the base price set in success().
        data.allPayMoney = flShopGoodsCarPrice.getText().toString().replace("¥", "");
        // price is the chosen unit price, and mGoodsDetailData.price is the original price shown
        // struck through.
        goodsData.add(new SubmitGoodsData(mGoodsData.goodsId + "", mGoodsDetailData.name, mGoodsDetailData.headPic, mGoodsDetailData.unit, number, price, mGoodsDetailData.price, specUp, mGoodsDetailData.isFree, mGoodsDetailData.isBespeak, mGoodsDetailData.isNoReasonReturn, mGoodsDetailData.isHomeInstallation));//提交的商品数据
        data.isDispatching = mGoodsDetailData.isDispatching;
        data.shopCarDetails = goodsData;
        data.isFree = mGoodsDetailData.isFree;
        data.orderType = mGoodsData.orderType;
        data.darenbi = mGoodsDetailData.darenbi;
        data.isDispatching = mGoodsDetailData.isDispatching;
        startAct(this, FreeSubmitActivity.class, data);
    }

}
