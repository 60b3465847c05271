/*
 * Shows one "earn" goods item, identified by the id passed in the launching intent, and lets the
 * user share it, buy it, favourite it, open its store or chat with the seller. onCreate binds the
 * views and reads the cached login, then initView prepares the lists and media height, then
 * initData requests the item detail. The success callback fills the page and chains getRecomments
 * for the comment list. Until that callback stores goods, the buy, store and chat clicks return
 * early. The spec popup built by getSpec shares mHeadPic, pic, groupId and mPrice with the click
 * handler that opens it.
 */
package com.nortafen.user.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.ijkplayer.VideoActivity;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.banner.Banner;
import com.ixvatro.android.widget.banner.listener.OnBannerListener;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.nortafen.user.R;
import com.nortafen.user.allCountry.bean.SubmitTogetherData;
import com.nortafen.user.allCountry.bean.TogetherOrderDetail;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.earn.bean.EarnGoodsDetail;
import com.nortafen.user.home.equip.EquipActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.shop.entity.SpecUpData;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.detail.adapter.GoodsSpecAdapter;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecValuesData;
import com.nortafen.user.shop.shopDetail.goodsDetail.adapter.GoodsDetailPhotoAdapter;
import com.nortafen.user.shop.shopDetail.goodsDetail.adapter.GoodsEvaluateAdapter;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.EvaluateData;
import com.nortafen.user.utils.BCPopUpWindowsUtils;
import com.nortafen.user.utils.BannerImageLoader;
import com.nortafen.user.utils.ScrollLinLayoutManager;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.umeng.share.BCUmUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EarnDetailActivity extends CommonActivity {

    @BindView(R.id.goods_detail_iv_share)
    ImageView goodsDetailIvShare;
    @BindView(R.id.goods_detail_banner)
    Banner goodsDetailBanner;
    @BindView(R.id.goods_detail_tv_price)
    TextView goodsDetailTvPrice;
    @BindView(R.id.goods_detail_tv_name)
    TextView goodsDetailTvName;
    @BindView(R.id.goods_detail_tv_content)
    TextView goodsDetailTvContent;
    @BindView(R.id.goods_detail_tv_evaluate)
    TextView goodsDetailTvEvaluate;
    @BindView(R.id.goods_detail_rv_evaluate)
    RecyclerView goodsDetailRvEvaluate;
    @BindView(R.id.goods_detail_lin_no_evaluate)
    LinearLayout goodsDetailLinNoEvaluate;
    @BindView(R.id.earn_money)
    TextView earnMoney;
    @BindView(R.id.join_count)
    TextView joinCount;
    @BindView(R.id.goods_detail_iv_collect)
    ImageView goodsDetailIvCollect;
    @BindView(R.id.goods_detail_tv_banner)
    TextView goodsDetailTvBanner;
    @BindView(R.id.goods_detail_tv_video)
    TextView goodsDetailTvVideo;
    @BindView(R.id.goods_detail_video_pic)
    ImageView goodsDetailVideoPic;
    @BindView(R.id.goods_detail_video_pic_play)
    ImageView goodsDetailVideoPicPlay;
    @BindView(R.id.goods_detail_rv_photo)
    RecyclerView goodsDetailRvPhoto;
    @BindView(R.id.txt_earn)
    TextView txtEarn;
    @BindView(R.id.single_money)
    TextView singleMoney;
    @BindView(R.id.shoucang_img)
    ImageView shoucangImg;
    @BindView(R.id.start_price)
    TextView startPrice;
    /**
     * Lists the detail images split from bean.images, one row per entry; tapping a row opens the
     * gallery over mBannerList at that position.
     */
    private GoodsDetailPhotoAdapter goodsDetailPhotoAdapter;

    /**
     * Starts empty and is replaced on success by a fixed-size list from Arrays.asList, so the
     * photo click always reads the latest list.
     */
    private List<String> mBannerList = new ArrayList<>();

    /**
     * Set only in the initData success callback and null before it; buy, store and chat clicks
     * check it before use, and getRecomments reads its goodsId.
     */
    private EarnGoodsDetail goods;
    private GoodsEvaluateAdapter mAdapter;
    private int width;


    /**
     * Raw video path from the detail; the play button prefixes it with the configured image base
     * and plays it only when non-empty.
     */
    private String mGoodsVideo;

    /**
     * Starts as bean.headPic and is overwritten whenever a spec with an image is picked in the
     * popup; it feeds the popup thumbnail, its gallery view and the order's goodsPic.
     */
    String mHeadPic;
    private LoginData mLoginData;
    /**
     * Replaced by a new popup on each getSpec call; the close button, the add button and the
     * dismiss listener all act on the latest one.
     */
    private PopupWindow mPop;
    /**
     * Read from the intent as a String; sent as earnId in the detail request and copied into every
     * order built here.
     */
    private String earnId;

    @BindView(R.id.goods_detail_tv_video_all)
    LinearLayout goodsDetailTvVideoAll;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_earn_detail);

        // Binding must come before initView and initData, because both touch the @BindView fields.
        ButterKnife.bind(this);
        // Login is read once here, so a guest keeps mLoginData null; favoriteBuss reads it again
        // before sending.
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }

        earnId = (String) getIntentData();
        width = getResources().getDisplayMetrics().widthPixels;

        // initView must run first: the initData success callback calls setData on adapters that
        // initView creates.
        initView();
        initData();
    }



    /**
     * Prepares both RecyclerViews, their adapters and the media height before any data arrives.
     */
    private void initView() {
        mAdapter = new GoodsEvaluateAdapter(this, true);
        goodsDetailRvEvaluate.setAdapter(mAdapter);
        // With nested scrolling off, the comment list scrolls as part of its scrolling parent
        // rather than by itself.
        goodsDetailRvEvaluate.setNestedScrollingEnabled(false);

        WindowManager wm = this.getWindowManager();

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        int height = metrics.heightPixels;
        ViewGroup.LayoutParams params = goodsDetailBanner.getLayoutParams();
        // Integer division comes first, so the media area is two thirds of the screen rounded down
        // by thirds: a 1920 px screen gives 640 * 2 = 1280, and a 1000 px screen gives 333 * 2 =
        // 666.
        params.height = height / 3 * 2;
        goodsDetailBanner.setLayoutParams(params);
        // The video cover gets the same LayoutParams object, so it keeps the banner's height when
        // the user switches between them.
        goodsDetailVideoPic.setLayoutParams(params);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        goodsDetailRvPhoto.setLayoutManager(manager);
        goodsDetailRvPhoto.setNestedScrollingEnabled(false);
        goodsDetailPhotoAdapter = new GoodsDetailPhotoAdapter(this);
        goodsDetailRvPhoto.setAdapter(goodsDetailPhotoAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        goodsDetailRvEvaluate.setLayoutManager(manager2);

        goodsDetailPhotoAdapter.setOnItemDetailClickListener(new GoodsDetailPhotoAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(int position) {
                // Passes the raw comma-split image entries with the false flag, whereas the banner
                // click passes full resized URLs with true.
                PhotoGalleryData data = new PhotoGalleryData(false, position, mBannerList);
                Intent intent = new Intent(EarnDetailActivity.this, PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
            }
        });

    }

    @BindView(R.id.ll_dianpu)
    LinearLayout llDianpu;
    @BindView(R.id.ll_shoucang)
    LinearLayout llShoucang;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;
    /**
     * Shown only when the comment request returns at least one comment; the no-comment view is
     * shown otherwise.
     */
    @BindView(R.id.ll_eval)
    LinearLayout llEval;
    /**
     * Begins as a new empty object and is replaced by the cached location when one exists; its log
     * and lat go out as uLng and uLat.
     */
    private AMapLocationData locationData = new AMapLocationData();

    /**
     * Builds the request parameters from earnId, location and login, then fetches the item detail
     * and fills the page in the success callback.
     */
    private void initData() {
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        Map map = new HashMap<>();
        map.put("earnId", earnId);
        map.put("uLng", locationData.log);
        map.put("uLat", locationData.lat);
        if (mLoginData != null) {
            // The user id is sent as a string, and as an empty string for a guest, so the key is
            // always present.
            map.put("userId", "" + mLoginData.userId);
        } else {
            map.put("userId", "");
        }

        // On failure the error listener does nothing: goods stays null, so buy, store and chat
        // clicks return early.
        APIWrapper.getInstance().getEarnGoodsById(map)
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<EarnGoodsDetail>() {
                    @Override
                    public void success(EarnGoodsDetail bean) {
                        // goods has to be stored before getRecomments, because that call reads
                        // goods.goodsId.
                        goods = bean;
                        getRecomments();
                        // With empty bannerImages the banner is never configured or started.
                        if (!TextUtils.isEmpty(bean.bannerImages)) {
                            setBannerImage(bean.bannerImages);
                        }
                        if (!TextUtils.isEmpty(bean.images)) {
                            // Splits on commas, so "a.jpg,b.jpg" gives two rows in the photo list.
                            String[] split = bean.images.split(",");
                            mBannerList = Arrays.asList(split);
                            goodsDetailPhotoAdapter.setData(mBannerList);
                        }
                        // Without a video the toggle row and play icon are hidden, and the banner
                        // stays as laid out. With a video the page opens on the video tab, so the
                        // cover is shown and the banner hidden.
                        if (TextUtils.isEmpty(bean.goodsVideo)) {
                            goodsDetailTvVideoAll.setVisibility(View.GONE);
                            goodsDetailVideoPicPlay.setVisibility(View.GONE);
                        } else {
                            goodsDetailVideoPic.setVisibility(View.VISIBLE);
                            goodsDetailBanner.setVisibility(View.GONE);
                            goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_white));
                            goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                            goodsDetailTvVideo.setSelected(true);
                            goodsDetailTvBanner.setSelected(false);

                            goodsDetailVideoPicPlay.setVisibility(View.VISIBLE);
                            goodsDetailTvVideoAll.setVisibility(View.VISIBLE);
                        }
                        mGoodsVideo = bean.goodsVideo;
                        // The cover image loads whether or not a video exists, and falls back to
                        // the banner mipmap on error.
                        Glide.with(EarnDetailActivity.this).load("https://oss.shop.example/" + bean.goodsVideoImg).apply(new RequestOptions().centerCrop().error(R.mipmap.banner)).into(goodsDetailVideoPic);

                        mHeadPic = bean.headPic;
                        // The spec list is kept here, and the buy click reads it again from goods.
                        mSpecValues = bean.spec;
                        goodsDetailTvPrice.setText(bean.price);
                        singleMoney.setText("¥" + bean.price);
                        // The same cutProfitMoney text goes into two views.
                        earnMoney.setText("赚¥" + bean.cutProfitMoney);
                        txtEarn.setText("赚¥" + bean.cutProfitMoney);
                        joinCount.setText(bean.saleNums + "人参与");
                        goodsDetailTvName.setText(bean.name);
                        goodsDetailTvContent.setText(bean.goodsDetail);
                        // Only "1" marks the item as favourited; any other value shows the icon
                        // unselected.
                        if (bean.isFavorites.equals("1")) {
                            shoucangImg.setSelected(true);
                        } else {
                            shoucangImg.setSelected(false);
                        }
                        // The start-delivery label appears only when isDispatching is "1" and the
                        // amount is above zero. It is never hidden here. A double 20 is
                        // concatenated as "20.0", giving "满20.0元起送".
                        if (bean.isDispatching.equals("1") && bean.startDeliveryMoney > 0.00) {
                            startPrice.setVisibility(View.VISIBLE);
                            startPrice.setText("满" + bean.startDeliveryMoney + "元起送");
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }

    /**
     * ButterKnife sends clicks on all listed ids here, including ll_li_ji_buy, which has no bound
     * field.
     */
    @OnClick({R.id.goods_detail_iv_share, R.id.goods_detail_tv_banner, R.id.goods_detail_tv_video, R.id.ll_li_ji_buy, R.id.ll_dianpu, R.id.ll_shoucang, R.id.ll_contact, R.id.goods_detail_video_pic_play})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.goods_detail_iv_share:
                share();
                break;
            // Banner tab: the exact mirror of the video tab below. It swaps text colours and
            // selected states and shows the banner in place of the cover and play icon.
            case R.id.goods_detail_tv_banner:
                goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_white));
                goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                goodsDetailVideoPicPlay.setVisibility(View.GONE);
                goodsDetailTvVideo.setSelected(false);
                goodsDetailTvBanner.setSelected(true);
                goodsDetailVideoPic.setVisibility(View.GONE);
                goodsDetailBanner.setVisibility(View.VISIBLE);

                break;
            case R.id.goods_detail_tv_video:
                goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_white));
                goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                goodsDetailVideoPicPlay.setVisibility(View.VISIBLE);
                goodsDetailVideoPic.setVisibility(View.VISIBLE);
                goodsDetailBanner.setVisibility(View.GONE);
                goodsDetailTvVideo.setSelected(true);
                goodsDetailTvBanner.setSelected(false);
                break;
            // Buy path: goods must be loaded and the user logged in. An item with specs opens the
            // spec popup; one without specs goes straight to order submission with quantity 1.
            case R.id.ll_li_ji_buy:
                if (goods == null) {
                    return;
                }
                // Refreshes the spec list and price from goods and resets groupId to "0" before
                // getSpec reads them.
                mSpecValues = goods.spec;
                mPrice = goods.price;
                groupId = "0";
                // The login check runs after the goods check, so an unloaded page does nothing
                // even for a guest.
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                if (mSpecValues != null && mSpecValues.size() > 0) {
                    getSpec("1");
                } else {
                    TogetherOrderDetail detail = new TogetherOrderDetail();
                    detail.isBespeak = goods.isBespeak;
                    detail.unit = goods.unit;
                    detail.goodsUnit = goods.unit;
                    detail.goodsPrice = goods.price;
                    detail.price = goods.price;
                    detail.goodsName = goods.name;
                    detail.isNoReasonReturn = goods.isNoReasonReturn;
                    // On this direct path, home installation is fixed to "0" and the spec is the
                    // empty JSON array "[]". The popup path copies goods.isHomeInstallation and
                    // the chosen specs instead.
                    detail.isHomeInstallation = "0";
                    detail.goodsSpec = "[]";
                    detail.goodsId = goods.goodsId;
                    detail.isFree = goods.isFree;

                    SubmitTogetherData togetherData = new SubmitTogetherData();
                    togetherData.bussId = goods.bussId;
                    togetherData.earnId = earnId;
                    togetherData.bussName = goods.bussName;
                    togetherData.bussTel = goods.bussTel;
                    // This path sends goods.goodsId as the order's goodsId, while the popup path
                    // sends goods.id.
                    togetherData.goodsId = goods.goodsId;
                    togetherData.goodsNumber = 1;
                    togetherData.startTime = goods.startTime;
                    togetherData.endTime = goods.endTime;
                    togetherData.isFree = goods.isFree;
                    togetherData.goodsPic = goods.headPic;
                    togetherData.goodsName = goods.name;
                    togetherData.goodsPrice = goods.price;
                    togetherData.goodsUnit = goods.unit;
                    togetherData.isInvoice = goods.isInvoice;
                    togetherData.dispatching = goods.dispathing;
                    togetherData.cutProfitMoney = goods.cutProfitMoney;
                    togetherData.isDispatching = goods.isDispatching;
                    togetherData.type = "1";
                    togetherData.detail = detail;
                    // isBespeak "0" leads to EarnSubmit1Activity, and every other value to
                    // EarnReverseSubmitActivity. The popup's add button uses the same rule.
                    if (goods.isBespeak.equals("0")) {
                        startAct(this, EarnSubmit1Activity.class, togetherData);
                    } else {
                        startAct(this, EarnReverseSubmitActivity.class, togetherData);
                    }
                }
                break;
            case R.id.ll_dianpu:
                if (goods == null) {
                    return;
                }
                // A bussId of "91" opens EquipActivity with no argument; every other store opens
                // ShopDetailActivity with its bussId.
                if (goods.bussId.equals("91")) {
                    startAct(this, EquipActivity.class);
                } else {
                    startAct(this, ShopDetailActivity.class, goods.bussId);
                }
                break;

            // Favouriting needs a login; favoriteBuss then toggles the state on the server.
            case R.id.ll_shoucang:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                favoriteBuss();
                break;
            case R.id.ll_contact:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                if (goods == null) {
                    return;
                }
                // Opens a private chat whose target id is goods.RyId and whose title is the
                // business name.
                RongIM.getInstance().startPrivateChat(getAty(), goods.RyId, goods.bussName);
                break;
            case R.id.goods_detail_video_pic_play:
                if (!TextUtils.isEmpty(mGoodsVideo)) {
                    // The video path is prefixed with the configured image base URL before it
                    // reaches the player.
                    VideoActivity.intentTo(this, ConfigurationImpl.get().getApiLoadImage() + mGoodsVideo);
                } else {
                    showMessage("暂时无法播放");
                }
                break;
        }
    }

    /**
     * Last non-empty spec image picked in any popup. As a field it keeps its value across popups
     * and is never reset.
     */
    String pic = "";
    /**
     * Reset to "0" on each buy click and copied into the popup's order data.
     */
    String groupId = "0";
    List<GoodsSpecData> mSpecValues = new ArrayList<>();
    /**
     * Copied from goods.price on each buy click. getSpec parses it with Double.parseDouble, so it
     * must be numeric there.
     */
    String mPrice;

    /**
     * Builds and shows the spec popup, merging every "规格" spec into one group. The add button
     * turns the chosen specs and quantity into order data, and type is copied into it unchanged;
     * the one caller passes "1".
     */
    private void getSpec(final String type) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_together_add_car, null);

        // The popup is centred over cl_goods_all. Its dismiss listener sets the window background
        // alpha back to 1f.
        mPop = BCPopUpWindowsUtils.getIstnace().getPopUpWindows(v, 0, 0, this, 0.3f, true, R.style.register_popp_anim).showCenterOfView(findViewById(R.id.cl_goods_all));
        RoundedImageView view = v.findViewById(R.id.dialog_add_car_icon);
        TextView title = v.findViewById(R.id.dialog_add_car_tv_name);
        TextView price = v.findViewById(R.id.dialog_add_car_tv_price);
        TextView sale = v.findViewById(R.id.dialog_add_car_tv_sale);
        TextView add = v.findViewById(R.id.dialog_add_car_tv_add);
        ImageView close = v.findViewById(R.id.dialog_add_car_tv_name_close);
        RecyclerView rv = v.findViewById(R.id.dialog_add_car_rv);
        ScrollLinLayoutManager manager = new ScrollLinLayoutManager(this);
        // Scrolling is turned off on the spec list's layout manager, so the list does not scroll
        // by itself.
        manager.setScrollEnabled(false);
        rv.setLayoutManager(manager);

        ImageView subtract = v.findViewById(R.id.dialog_add_car_iv_sub);
        ImageView add1 = v.findViewById(R.id.dialog_add_car_iv_add);
        TextView num = v.findViewById(R.id.dialog_add_car_tv_num);
        // Declared final because the add-button and spec-click listeners use it.
        final GoodsSpecAdapter goodsSpecAdapter = new GoodsSpecAdapter();

        List<GoodsSpecData> list = new ArrayList<>();
        List<GoodsSpecValuesData> pooledValues = new ArrayList<>();
        // -1 means no "规格" spec has been seen; it keeps the index of the first one.
        int specIndex = -1;
        // Every spec named "规格" is flattened: its values are pooled into pooledValues. All other specs
        // keep their order in list. For example, [规格(S,M), 颜色(红)] becomes [颜色(红), 规格(S,M)].
        for (int i = 0; i < mSpecValues.size(); i++) {
            if (mSpecValues.get(i).specName.equals("规格")) {
                if (specIndex < 0) {
                    specIndex = i;
                }
                for (GoodsSpecValuesData valuesDate : mSpecValues.get(i).values) {
                    // Each pooled value is copied into a new GoodsSpecValuesData, while other
                    // specs keep their own values list.
                    pooledValues.add(new GoodsSpecValuesData(valuesDate.valueName, valuesDate.id, valuesDate.price, valuesDate.tsdPrice, valuesDate.specId, valuesDate.image));
                }
            } else {
                list.add(new GoodsSpecData(mSpecValues.get(i).id, mSpecValues.get(i).specName, mSpecValues.get(i).isPrice, mSpecValues.get(i).tsdPrice, mSpecValues.get(i).isImages, mSpecValues.get(i).values));
            }
        }
        if (pooledValues.size() > 0) {
            // The pooled group is appended last and takes its id, name and price/image flags from
            // the first "规格" entry of mSpecValues. When no "规格" entry exists, nothing is appended.
            list.add(new GoodsSpecData(mSpecValues.get(specIndex).id, mSpecValues.get(specIndex).specName, mSpecValues.get(specIndex).isPrice, mSpecValues.get(specIndex).tsdPrice, mSpecValues.get(specIndex).isImages, pooledValues));
        }

        // With no specs at all, the spec list is hidden and the adapter is never attached.
        if (list.isEmpty()) {
            rv.setVisibility(View.GONE);
        } else {
            goodsSpecAdapter.setData(list);
            rv.setAdapter(goodsSpecAdapter);
        }
        // The thumbnail uses mHeadPic, which may already hold a spec image picked in an earlier
        // popup rather than goods.headPic.
        Glide.with(this).load("https://oss.shop.example/" + mHeadPic).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(view);

        // One-element arrays let the anonymous listeners replace the price. Formatting with "0.00"
        // turns "12.5" into "12.50". Both arrays start with the same value and are always updated
        // together below.
        final String[] goodsPrice = {BCToolsUtil.numberFormat(Double.parseDouble(mPrice), "0.00")};
        final String[] originGoodsPrice = {BCToolsUtil.numberFormat(Double.parseDouble(mPrice), "0.00")};
        price.setText("¥" + goodsPrice[0]);
        title.setText(goods.name);
        sale.setText("月售" + goods.saleNums + "单");
        goodsSpecAdapter.setOnItemDetailClickListener(new GoodsSpecAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(String specPrice, String tsdprice, String specPic, int isPrice) {
                if (isPrice == 1) {
                    // A spec price equal to a non-zero discountMoney switches back to goods.price,
                    // unformatted. With discountMoney "9.9" and specPrice "9.9", the shown price
                    // becomes goods.price.
                    if (goods.discountMoney != null && !goods.discountMoney.equals("0") && specPrice.equals(goods.discountMoney)) {
                        goodsPrice[0] = goods.price;
                        originGoodsPrice[0] = goods.price;
                    } else {
                        originGoodsPrice[0] = specPrice;
                        goodsPrice[0] = specPrice;
                    }
                    price.setText("¥" + goodsPrice[0]);
                }

                // A non-empty specPic becomes the remembered image. An empty one falls back to the
                // last picked pic, or to mHeadPic if none was picked. Example: pick spec A with
                // image "x", then spec B with none, and "x" stays loaded.
                if (!specPic.isEmpty()) {
                    pic = specPic;
                    mHeadPic = pic;
                }
                if (specPic.isEmpty()) {
                    if (pic.isEmpty()) {
                        Glide.with(EarnDetailActivity.this).load("https://oss.shop.example/" + mHeadPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(view);
                    } else {
                        Glide.with(EarnDetailActivity.this).load("https://oss.shop.example/" + pic + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(view);
                        mHeadPic = pic;
                    }
                } else {
                    Glide.with(EarnDetailActivity.this).load("https://oss.shop.example/" + specPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(view);
                    mHeadPic = specPic;
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSpecSelected returns a non-empty name while some spec is still unchosen. "规格"
                // gets its own message, and every other name gets the general prompt.
                String noSelect = goodsSpecAdapter.isSpecSelected();
                if (!TextUtils.isEmpty(noSelect)) {
                    if (noSelect.equals("规格")) {
                        showMessage("请先选择规格");
                    } else {
                        showMessage("请先选择");
                    }
                    return;
                }
                // The quantity is parsed from the counter's text. The counter starts from the
                // layout text and is changed only by the plus and minus buttons.
                int number = Integer.parseInt(num.getText().toString());
                if (number < 1) {
                    showMessage("请选择商品数量" + noSelect);
                    return;
                }
                // The chosen specs are serialized with Gson into detail.goodsSpec.
                // togetherData.goodsSpec takes specValues from the first element only.
                List<SpecUpData> goodsSpecValuesData = goodsSpecAdapter.getSpecUpData();
                String specValues = new Gson().toJson(goodsSpecValuesData);

                TogetherOrderDetail detail = new TogetherOrderDetail();
                detail.isBespeak = goods.isBespeak;
                detail.unit = goods.unit;
                detail.goodsUnit = goods.unit;
                detail.goodsPrice = goodsPrice[0];
                detail.price = goods.price;
                detail.goodsNumber = String.valueOf(number);
                detail.goodsName = goods.name;
                detail.isNoReasonReturn = goods.isNoReasonReturn;
                detail.goodsSpec = specValues;
                detail.goodsId = goods.goodsId;
                detail.isHomeInstallation = goods.isHomeInstallation;
                detail.isFree = goods.isFree;

                // The popup closes before the submit screen starts, and the dismiss listener
                // restores the background alpha.
                mPop.dismiss();

                SubmitTogetherData togetherData = new SubmitTogetherData();
                togetherData.bussId = goods.bussId;
                togetherData.earnId = earnId;
                togetherData.bussName = goods.bussName;
                togetherData.bussTel = goods.bussTel;
                togetherData.goodsId = goods.id;
                togetherData.startTime = goods.startTime;
                togetherData.endTime = goods.endTime;
                togetherData.isFree = goods.isFree;
                togetherData.goodsNumber = number;
                togetherData.goodsPic = mHeadPic;
                togetherData.goodsSpec = goodsSpecValuesData.get(0).specValues;
                togetherData.goodsName = goods.name;
                // goodsPrice and originPrice both carry the last chosen spec price, or the
                // formatted base price if no price-bearing spec was tapped.
                togetherData.goodsPrice = goodsPrice[0];
                togetherData.goodsUnit = goods.unit;
                togetherData.originPrice = originGoodsPrice[0];
                togetherData.isInvoice = goods.isInvoice;
                togetherData.allPayMoney = goods.price;
                togetherData.isDispatching = goods.isDispatching;
                togetherData.groupId = groupId;
                togetherData.dispatching = goods.dispathing;
                togetherData.cutProfitMoney = goods.cutProfitMoney;
                togetherData.detail = detail;
                togetherData.type = type;
                if (goods.isBespeak.equals("0")) {
                    startAct(EarnDetailActivity.this, EarnSubmit1Activity.class, togetherData);
                } else {
                    startAct(EarnDetailActivity.this, EarnReverseSubmitActivity.class, togetherData);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        // Tapping the thumbnail opens the gallery on the single full URL of the current mHeadPic.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoGalleryData data = new PhotoGalleryData(true, 0, "https://oss.shop.example/" + mHeadPic);
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
            }
        });

        // The plus button has no upper bound; each tap adds one to the displayed number.
        add1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = Integer.parseInt(num.getText().toString());
                i++;
                num.setText("" + i);
            }
        });
        // The minus button stops at 1, so the add button's number < 1 check only fires if the
        // counter text starts below 1.
        subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = Integer.parseInt(num.getText().toString());
                if (i == 1) {
                    return;
                }
                if (i > 1) {
                    i--;
                    num.setText("" + i);
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        // Restores full background alpha however the popup closes.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复
                BCPopUpWindowsUtils.setBackgroundAlpha(EarnDetailActivity.this, 1f);
            }
        });
    }

    /**
     * Fetches the share link with id "8", then shares the goods name, a fixed message, the link
     * plus goodsId and the head image.
     */
    private void share() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "8");
        APIWrapper.getInstance().getLinkUrlById(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<MessageData>() {
                    @Override
                    public void success(MessageData data) {
                        // If the detail never loaded, the share request still runs but nothing is
                        // shared.
                        if (goods == null) {
                            return;
                        }
                        // The platform list has to be set on BCUmUtil before share is called.
                        SHARE_MEDIA[] shares = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
                        BCUmUtil.setShareMedia(shares);
                        BCUmUtil.share(EarnDetailActivity.this, goods.name, "我在示例商城发现了一个不错的商品，赶快来看看吧，更多优质商品尽在示例商城！", data.link + goods.goodsId, R.mipmap.ic_launcher, "https://oss.shop.example/" + goods.headPic);
                    }
                }));
    }

    /**
     * Requests only the first page of comments for goods.goodsId; it must run after goods is set.
     */
    private void getRecomments() {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goods.goodsId);
        map.put("nowPage", "1");
        APIWrapper.getInstance().getCommentByBussId(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<EvaluateData>() {
                    @Override
                    public void success(EvaluateData data) {
                        if (data.list.size() == 0) {
                            goodsDetailLinNoEvaluate.setVisibility(View.VISIBLE);
                            llEval.setVisibility(View.GONE);
                        } else {
                            llEval.setVisibility(View.VISIBLE);
                            goodsDetailLinNoEvaluate.setVisibility(View.GONE);
                            // goodsDetailTvEvaluate appears only when more than five comments come
                            // back. The adapter always receives the whole list.
                            if (data.list.size() > 5) {
                                goodsDetailTvEvaluate.setVisibility(View.VISIBLE);
                            } else {
                                goodsDetailTvEvaluate.setVisibility(View.GONE);
                            }
                            mAdapter.setData(data.list);
                        }
                    }
                }));
    }

    /**
     * Turns the comma-separated banner paths into resized full URLs and starts the auto-scrolling
     * banner with them.
     */
    public void setBannerImage(String bannerImages) {

        final String[] split = bannerImages.split(",");
        // For any input, String.split returns at least one element, so the loop always rewrites
        // every entry in place.
        if (split.length > 0) {
            for (int i = 0; i < split.length; i++) {
                split[i] = "https://oss.shop.example/" + split[i] + "?x-oss-process=image/resize,m_mfit,h_300,w_300";
            }
        }
        goodsDetailBanner.setImageLoader(new BannerImageLoader());
        goodsDetailBanner.setIndicatorGravity(Banner.CENTER);
        // The banner advances every 5000 ms.
        goodsDetailBanner.setDelayTime(5000);
        goodsDetailBanner.setImages(Arrays.asList(split));
        goodsDetailBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click uses the same rewritten URLs as the banner, so the gallery opens on
                // the tapped image.
                PhotoGalleryData data = new PhotoGalleryData(true, position, Arrays.asList(split));
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);

            }
        });
        // start is called last, after the loader, indicator, delay, images and listener are set.
        goodsDetailBanner.start();
    }

    /**
     * Sends a favourite toggle with typeId "3", the goods id under the bussId key and the current
     * user id. On success it flips the local state.
     */
    private void favoriteBuss() {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", "3");
        // Login is read again here, since it may have changed after onCreate; the caller has
        // already checked that it exists.
        mLoginData = AppDiskCache.getLogin();
        map.put("bussId", goods.goodsId);
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().favoriteBuss(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        // Only a true response flips the state. Any value other than "0" becomes
                        // "0", and "0" becomes "1", with the icon and message to match. A false
                        // response changes nothing.
                        if (data) {
                            if (goods.isFavorites.equals("0")) {
                                goods.isFavorites = "1";
                                showMessage("收藏成功");
                                shoucangImg.setSelected(true);
                            } else {
                                goods.isFavorites = "0";
                                showMessage("取消收藏成功");
                                shoucangImg.setSelected(false);
                            }
                        }
                    }
                }));
    }
}
