/*
 * Shows one group-buy goods item and starts checkout for it. onStart calls initData, which loads
 * the goods for the intent's "togetherid" and "id" extras and the logged-in user. The result is
 * stored in goods and fills the banner, photo list, comments, open-group list and bottom price
 * bar; the click handlers that read goods return early while it is null. Buying alone (type "1"),
 * starting a group (type "2") and joining a listed group (type "2" with that group's id) each set
 * mPrice, mSpecValues and groupId. Each then either opens the spec popup built by getSpec or, when
 * there are no specs, builds a one-unit SubmitTogetherData and opens SubmitTogetherActivity.
 */
package com.nortafen.user.allCountry;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.ijkplayer.VideoActivity;
import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.banner.Banner;
import com.ixvatro.android.widget.banner.listener.OnBannerListener;
import com.ixvatro.android.widget.circleImageView.CircleImageView;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.nortafen.user.R;
import com.nortafen.user.allCountry.adapter.GoodsCommentAdapter;
import com.nortafen.user.allCountry.adapter.TuanAdapter;
import com.nortafen.user.allCountry.bean.SubmitTogetherData;
import com.nortafen.user.allCountry.bean.TogetherGoods;
import com.nortafen.user.allCountry.bean.TogetherGroups;
import com.nortafen.user.allCountry.bean.TogetherOrderDetail;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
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
import com.nortafen.user.utils.BCPopUpWindowsUtils;
import com.nortafen.user.utils.BannerImageLoader;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.MaxListView;
import com.nortafen.user.utils.ScrollLinLayoutManager;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.nortafen.user.widget.CommonPopupWindow;
import com.umeng.share.BCUmUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCountryDetailActivity extends CommonActivity {
    @BindView(R.id.cl_goods_all)
    RelativeLayout clGoodsAll;
    @BindView(R.id.fl_shop_goods_bottom)
    FrameLayout flShopGoodsBottom;
    @BindView(R.id.goods_detail_banner)
    Banner goodsDetailBanner;
    @BindView(R.id.goods_detail_tv_video)
    TextView goodsDetailTvVideo;
    @BindView(R.id.goods_detail_tv_banner)
    TextView goodsDetailTvBanner;
    @BindView(R.id.goods_detail_video_pic)
    ImageView goodsDetailVideoPic;
    @BindView(R.id.goods_detail_video_pic_play)
    ImageView goodsDetailVideoPicPlay;
    @BindView(R.id.goods_detail_rv_photo)
    RecyclerView goodsDetailRvPhoto;
    @BindView(R.id.goods_detail_tv_video_all)
    LinearLayout goodsDetailTvVideoAll;

    @BindView(R.id.goods_detail_tv_price)
    TextView goodsDetailTvPrice;
    @BindView(R.id.goods_detail_tv_name)
    TextView goodsDetailTvName;
    @BindView(R.id.goods_detail_iv_collect)
    ImageView goodsDetailIvCollect;
    @BindView(R.id.goods_detail_iv_share)
    ImageView goodsDetailIvShare;
    @BindView(R.id.goods_detail_lin_no_evaluate)
    LinearLayout goodsDetailLinNoEvaluate;
    @BindView(R.id.goods_detail_rv_evaluate)
    RecyclerView goodsDetailRvEvaluate;
    @BindView(R.id.goods_detail_tv_content)
    TextView goodsDetailTvContent;
    @BindView(R.id.shoucang_img)
    ImageView shouCangImg;
    @BindView(R.id.tip_title)
    TextView tipTitle;
    @BindView(R.id.goods_detail_tv_evaluate)
    TextView goodsDetailTvEvaluate;
    @BindView(R.id.tip_desc)
    TextView tipDesc;
    @BindView(R.id.tuan_recycle)
    RecyclerView tuanRecycle;
    @BindView(R.id.group_count)
    TextView groupCount;
    @BindView(R.id.single_money)
    TextView singleMoney;
    @BindView(R.id.tuan_count)
    TextView tuanCount;
    @BindView(R.id.tuan_money)
    TextView tuanMoney;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_single_buy)
    LinearLayout llSingleBuy;
    @BindView(R.id.ll_yi_qi_gou)
    LinearLayout llYiQiGou;
    @BindView(R.id.ll_li_ji_buy)
    LinearLayout llLiJiBuy;
    @BindView(R.id.money)
    TextView moneyTxt;
    @BindView(R.id.ll_eval)
    LinearLayout llEval;
    @BindView(R.id.iv_buy_car_close)
    ImageView ivBuyCarClose;
    @BindView(R.id.lv_shop_goods_buy_car)
    MaxListView lvShopGoodsBuyCar;
    @BindView(R.id.rl_shop_goods_buy_car)
    RelativeLayout rlShopGoodsBuyCar;
    @BindView(R.id.tv_clear_buy_car)
    TextView tvClearBuyCar;
    /**
     * Screen width in pixels, read in onCreate; showGroupPop sizes its popup from it.
     */
    private int width;
    /**
     * Adapter for the open groups list; it runs timers of its own, which onDestroy cancels.
     */
    private TuanAdapter tuanAdapter;
    private GoodsDetailPhotoAdapter goodsDetailPhotoAdapter;
    private GoodsCommentAdapter mAdapter;
    /**
     * Comma-split detail image paths. The photo adapter and the gallery opened from it get this
     * same list, so a tapped position indexes the same picture in both.
     */
    private List<String> mBannerList = new ArrayList<>();
    /**
     * Video path from the last load; the play button appends it to the configured image base, and
     * an empty value makes play show a message instead.
     */
    private String mGoodsVideo;
    /**
     * Goods id from the "id" extra; it goes into the load request and into every
     * SubmitTogetherData, while the order detail uses goods.id from the response.
     */
    private String goodsId;
    /**
     * Group-buy id from the "togetherid" extra; it is sent with the load, put into the share link
     * and set on group-buy orders.
     */
    private String togetherBuyId;
    private LoginData mLoginData;
    /**
     * Spec groups that getSpec turns into the popup list. Single purchase points it at goods.spec,
     * while starting or joining a group points it at goods.specTogetherBuy, so it must be set
     * right before each getSpec call.
     */
    List<GoodsSpecData> mSpecValues = new ArrayList<>();
    /**
     * The spec popup most recently shown; getSpec replaces it each call, and its close and confirm
     * buttons dismiss it.
     */
    private PopupWindow mPop;
    /**
     * Image path shown in the spec popup and sent as goodsPic from it; set to goods.headPic on
     * load and replaced when a spec with a picture is chosen.
     */
    String mHeadPic;
    /**
     * Unit price the spec popup starts from. getSpec parses it with Double.parseDouble, so it must
     * hold a numeric string by then.
     */
    String mPrice;
    /**
     * Last non-empty spec picture chosen in a popup; an empty string means none yet. Nothing in
     * this class clears it, so it carries over into later popups.
     */
    String pic = "";
    /**
     * Loaded goods; null until the first load succeeds.
     */
    private TogetherGoods goods;
    /**
     * "0" means no existing group is joined. The join button in showGroupPop sets it to that
     * group's id; the other buy entry points set it back to "0".
     */
    String groupId = "0";
    private TogetherGroups groups;
    /**
     * Group info popup built in showGroupPop; its close and join buttons dismiss it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * goods.price from the last load. Orders without specs send it as the original price, and the
     * spec popup starts its original-price value from it.
     */
    String originPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_country_detail);
        ButterKnife.bind(this);
        // The login is read here, and again in initData while still missing. Later login checks
        // call AppDiskCache directly.
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        // Missing extras leave these null, and the null values are then put into the request map.
        togetherBuyId = getIntent().getStringExtra("togetherid");
        goodsId = getIntent().getStringExtra("id");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        // initView creates tuanAdapter, the photo adapter and the comment adapter here in
        // onCreate, before onStart runs initData, whose success callback writes into them.
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate repeats the request each time the activity
        // becomes visible again. After returning from LoginActivity or from an order screen, the
        // login, favourite state and groups are fetched fresh.
        initData();
    }

    private void initData() {
        // Requests need the user id. mLoginData is read again here if it was missing at creation;
        // without a login nothing is loaded, and goods stays null.
        if (mLoginData == null) mLoginData = AppDiskCache.getLogin();
        if (mLoginData == null) return;
        // Request parameters: the two intent ids plus the user id turned into a string.
        Map<String, String> map = new HashMap<>();
        map.put("togetherBuyId", togetherBuyId);
        map.put("goodsId", goodsId);
        map.put("userId", mLoginData.userId + "");
        APIWrapper.getInstance().getTogetherBuyGoodsById(map)
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber(new HttpSuccessListener<TogetherGoods>() {
                    @Override
                    public void success(TogetherGoods togetherGoods) {
                        // Stored first, so the null checks in the click handlers pass from this
                        // point on.
                        AllCountryDetailActivity.this.goods = togetherGoods;
                        tuanAdapter.setDatas(togetherGoods.groups);
                        //商品banner图
                        if (!TextUtils.isEmpty(togetherGoods.bannerImages)) {
                            setBannerImage(togetherGoods.bannerImages);
                        }

                        // Comma-separated detail images: "a.jpg,b.jpg" gives a two-item list for
                        // the photo adapter and the gallery.
                        if (!TextUtils.isEmpty(togetherGoods.images)) {
                            mBannerList = Arrays.asList(togetherGoods.images.split(","));
                            goodsDetailPhotoAdapter.setData(mBannerList);
                        }

                        // Without a video the tab row and play button are hidden and the banner
                        // stays shown. With one, the page starts on the video tab: cover shown,
                        // banner hidden, and the tab colours and selection set as the video tab's
                        // click handler sets them.
                        if (TextUtils.isEmpty(togetherGoods.goodsVideo)) {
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

                        mGoodsVideo = togetherGoods.goodsVideo;

                        // The cover is loaded even when there is no video; a failed load shows the
                        // banner placeholder image.
                        Glide.with(AllCountryDetailActivity.this).load("https://oss.shop.example/" + togetherGoods.goodsVideoImg)
                                .apply(new RequestOptions().centerCrop().error(R.mipmap.banner)).into(goodsDetailVideoPic);

                        // comments must be non-null here. goodsDetailTvEvaluate is shown only
                        // above five comments: six show it, five hide it.
                        if (togetherGoods.comments.size() == 0) {
                            goodsDetailLinNoEvaluate.setVisibility(View.VISIBLE);
                            llEval.setVisibility(View.GONE);
                        } else {
                            llEval.setVisibility(View.VISIBLE);
                            goodsDetailLinNoEvaluate.setVisibility(View.GONE);
                            if (togetherGoods.comments.size() > 5)
                                goodsDetailTvEvaluate.setVisibility(View.VISIBLE);
                            else goodsDetailTvEvaluate.setVisibility(View.GONE);
                            mAdapter.setData(togetherGoods.comments);
                        }
                        // goods is the same object as togetherGoods, assigned at the top of this
                        // callback.
                        mHeadPic = goods.headPic;
                        mSpecValues = goods.spec;
                        goodsDetailTvPrice.setText(togetherGoods.moneyNew);
                        goodsDetailTvName.setText(togetherGoods.name);
                        tuanCount.setText(togetherGoods.peopleCount);
                        goodsDetailTvContent.setText(togetherGoods.goodsDetail);
                        originPrice = goods.price;

                        // Single-purchase price: discountMoney unless null or "0", then tsdPrice
                        // under the same test, then price. With discountMoney "0", tsdPrice "88"
                        // and price "100", mPrice becomes "88". The single-buy click handler
                        // repeats this choice.
                        if (goods.discountMoney != null && !goods.discountMoney.equals("0")) {
                            mPrice = goods.discountMoney;
                        } else if (goods.tsdPrice != null && !goods.tsdPrice.equals("0")) {
                            mPrice = goods.tsdPrice;
                        } else {
                            mPrice = goods.price;
                        }
                        // A null or empty groups list hides the group row; three groups give a
                        // count text starting with "3".
                        if (togetherGoods.groups != null && togetherGoods.groups.size() > 0) {
                            llGroup.setVisibility(View.VISIBLE);
                            groupCount.setText(togetherGoods.groups.size() + "组人正在一起购");
                        } else {
                            llGroup.setVisibility(View.GONE);
                        }
                        // A peopleCount other than null, "" or "0" (for example "3") shows both
                        // the single-buy button with mPrice and the group-buy button with
                        // moneyNew. Otherwise only the immediate-buy button with mPrice is shown
                        // and the right-hand block is hidden.
                        if (togetherGoods.peopleCount != null && !togetherGoods.peopleCount.equals("0") && !togetherGoods.peopleCount.equals("")) {
                            llLiJiBuy.setVisibility(View.GONE);
                            llSingleBuy.setVisibility(View.VISIBLE);
                            llYiQiGou.setVisibility(View.VISIBLE);
                            singleMoney.setText("¥" + mPrice);
                            tuanMoney.setText("¥" + togetherGoods.moneyNew);
                            llRight.setVisibility(View.VISIBLE);
                        } else {
                            llLiJiBuy.setVisibility(View.VISIBLE);
                            llSingleBuy.setVisibility(View.GONE);
                            llYiQiGou.setVisibility(View.GONE);
                            moneyTxt.setText("¥" + mPrice);
                            llRight.setVisibility(View.GONE);
                        }

                        // isFavorites must be non-null; only "1" marks the favourite icon
                        // selected.
                        if (togetherGoods.isFavorites.equals("1")) {
                            shouCangImg.setSelected(true);
                        } else {
                            shouCangImg.setSelected(false);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // On failure goods keeps its earlier value, which is null on the first
                        // load, so the goods-dependent buttons do nothing.
                        showMessage("加载失败");
                    }
                }));


    }

    private void initView() {
        WindowManager wm = this.getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // The banner and the video cover share one LayoutParams object whose height is two thirds
        // of the screen height. The division happens first: 1920 gives 1920/3*2 = 1280, and 1000
        // gives 333*2 = 666.
        int ScreenHeight = metrics.heightPixels;
        ViewGroup.LayoutParams params = goodsDetailBanner.getLayoutParams();
        params.height = ScreenHeight / 3 * 2;
        goodsDetailBanner.setLayoutParams(params);
        goodsDetailVideoPic.setLayoutParams(params);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        tuanRecycle.setLayoutManager(layoutManager);
        // Nested scrolling is off in each list so they move with the page around them instead of
        // scrolling on their own.
        tuanRecycle.setNestedScrollingEnabled(false);
        tuanAdapter = new TuanAdapter(this);
        tuanAdapter.onItemClickListener(new TuanAdapter.onItemClickListener() {
            @Override
            public void onClick(TogetherGroups data) {
                // The user id is turned into a string and compared with the group's user_id. User
                // 12 tapping a group whose user_id is "12" gets the repeat-join message; any other
                // group opens the join popup and is kept in groups.
                if (!String.valueOf(AppDiskCache.getLogin().userId).equals(data.user_id)) {
                    groups = data;
                    showGroupPop(groups);
                } else {
                    showMessage("不能重复参团");
                }
            }
        });
        tuanRecycle.setAdapter(tuanAdapter);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        goodsDetailRvPhoto.setLayoutManager(layoutManager1);
        goodsDetailRvPhoto.setNestedScrollingEnabled(false);
        goodsDetailPhotoAdapter = new GoodsDetailPhotoAdapter(this);
        goodsDetailRvPhoto.setAdapter(goodsDetailPhotoAdapter);
        // 设置评价
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        goodsDetailRvEvaluate.setLayoutManager(layoutManager2);
        mAdapter = new GoodsCommentAdapter(this, true);
        goodsDetailRvEvaluate.setAdapter(mAdapter);
        goodsDetailRvEvaluate.setNestedScrollingEnabled(false);
        // The leading margin pushes the first line of tipDesc right by roughly the width of the
        // title text, and tipTitle gets the label itself.
        tipDesc.setText(getSpannableString("特别提示:", "一起购会因您48小时内未组团成功导致订单交易失败，交易金额于1-3日返还至您原账户;您可重新选择下单购买。"));
        tipTitle.setText("特别提示 : ");
        goodsDetailPhotoAdapter.setOnItemDetailClickListener(new GoodsDetailPhotoAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(int position) {
                // The detail gallery is opened with false as its first argument and the raw path
                // list, while the banner gallery passes true and full addresses.
                PhotoGalleryData data = new PhotoGalleryData(false, position, mBannerList);
                Intent intent = new Intent(AllCountryDetailActivity.this, PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemDetailClickListener(new GoodsCommentAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(List<String> data, int position) {
                PhotoGalleryData data1 = new PhotoGalleryData(false, position, data);
                Intent intent = new Intent(AllCountryDetailActivity.this, PhotoGalleryActivity.class);
                intent.putExtra("Data", data1);
                startActivity(intent);
            }
        });
    }

    @Override
    public void back(View v) {
        onBackPressed();
    }

    /**
     * The comma list is turned in place into full image addresses, each with the image host in
     * front and a 300 by 300 resize query after it. The banner then plays them with a five-second
     * delay and an indicator in the centre.
     */
    public void setBannerImage(String bannerImages) {
        String[] images = bannerImages.split(",");
        if (images.length > 0) {
            for (int i = 0; i < images.length; i++) {
                images[i] = "https://oss.shop.example/" + images[i] + "?x-oss-process=image/resize,m_mfit,h_300,w_300";
            }
        }
        goodsDetailBanner.setImageLoader(new BannerImageLoader());
        goodsDetailBanner.setIndicatorGravity(Banner.CENTER);
        goodsDetailBanner.setDelayTime(5000);
        goodsDetailBanner.setImages(Arrays.asList(images));
        goodsDetailBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // images is the already-rewritten array, so the gallery receives full addresses at
                // the tapped banner position.
                PhotoGalleryData data = new PhotoGalleryData(true, position, Arrays.asList(images));
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
            }
        });
        goodsDetailBanner.start();
    }

    /**
     * The margin is the number of characters in value times the body text size in pixels. For a
     * five-character label and a dimension of 39 px, the first line is indented by 195 px.
     */
    private SpannableString getSpannableString(String value, String rsp) {
        SpannableString spannableString = new SpannableString(rsp);
        int space = (int) (value.length() * getResources().getDimension(R.dimen.cm_tv_size_body13));
        // LeadingMarginSpan.Standard(first, rest) indents only the first line; the other lines
        // start at 0. The span covers the whole text.
        LeadingMarginSpan span = new LeadingMarginSpan.Standard(space, 0);
        spannableString.setSpan(span, 0, rsp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Fetches a link by a fixed id and shares the goods with four share targets on success. The
     * title is the name and the text carries moneyNew. The link is the returned link with goods.id
     * appended directly, followed by the togetherBuyId parameter. No error listener is passed, so
     * a failed fetch shares nothing.
     */
    private void share() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "26");
        APIWrapper.getInstance().getLinkUrlById(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<MessageData>() {
                    @Override
                    public void success(MessageData messageDataList) {
                        BCUmUtil.setShareMedia(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE});
                        BCUmUtil.share(AllCountryDetailActivity.this, goods.name, "我在示例商城花￥" + goods.moneyNew + "买了个" + goods.name + ",赶快来和我一起购买吧！", messageDataList.link + goods.id + "&togetherBuyId=" + togetherBuyId, R.mipmap.ic_launcher, "https://oss.shop.example/" + goods.headPic);
                    }
                }));
    }

    @OnClick({R.id.goods_detail_iv_share, R.id.goods_detail_tv_video,
            R.id.goods_detail_tv_banner, R.id.ll_shoucang, R.id.ll_contact, R.id.ll_li_ji_buy, R.id.ll_dianpu,
            R.id.ll_single_buy, R.id.ll_yi_qi_gou, R.id.goods_detail_video_pic_play})
    public void onClick(View view) {
        // Every view listed in the annotation comes here; goods-dependent cases return early until
        // the first load has succeeded.
        switch (view.getId()) {
            case R.id.goods_detail_iv_share:
                if (goods == null) return;
                share();
                break;
            case R.id.goods_detail_tv_video:
                // Switches to the video tab with the same colours and selection initData sets when
                // a video exists.
                goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_white));
                goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                goodsDetailVideoPicPlay.setVisibility(View.VISIBLE);
                goodsDetailVideoPic.setVisibility(View.VISIBLE);
                goodsDetailBanner.setVisibility(View.GONE);
                goodsDetailTvVideo.setSelected(true);
                goodsDetailTvBanner.setSelected(false);
                break;
            case R.id.goods_detail_tv_banner:
                // Switches to the banner tab: play button and cover hidden, banner shown, colours
                // swapped.
                goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_white));
                goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                goodsDetailVideoPicPlay.setVisibility(View.GONE);
                goodsDetailTvVideo.setSelected(false);
                goodsDetailTvBanner.setSelected(true);
                goodsDetailVideoPic.setVisibility(View.GONE);
                goodsDetailBanner.setVisibility(View.VISIBLE);
                break;
            case R.id.goods_detail_video_pic_play:
                if (!TextUtils.isEmpty(mGoodsVideo)) {
                    // The player address is the configured image base plus mGoodsVideo, not the
                    // host used for the pictures on this page.
                    VideoActivity.intentTo(this, ConfigurationImpl.get().getApiLoadImage() + mGoodsVideo);
                } else {
                    showMessage("暂时无法播放");
                }
                break;
            case R.id.ll_shoucang:
                // Login is checked before goods, so a logged-out user is sent to LoginActivity
                // even before the load has finished.
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                if (goods == null) return;
                favoriteBuss();
                break;
            case R.id.ll_contact:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                if (goods == null) return;
                // Opens a private chat using the seller's RyId and shows bussName as its title.
                RongIM.getInstance().startPrivateChat(getAty(), goods.RyId, goods.bussName);
                break;
            // Both buttons start a single purchase. mSpecValues and mPrice are reset here because
            // an earlier group-buy entry may have left the group specs and moneyNew in them, and
            // groupId goes back to "0".
            case R.id.ll_li_ji_buy:
            case R.id.ll_single_buy:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                if (goods == null) return;
                mSpecValues = goods.spec;
                if (goods.discountMoney != null && !goods.discountMoney.equals("0")) {
                    mPrice = goods.discountMoney;
                } else if (goods.tsdPrice != null && !goods.tsdPrice.equals("0")) {
                    mPrice = goods.tsdPrice;
                } else {
                    mPrice = goods.price;
                }
                groupId = "0";
                // With specs the choice moves to the popup as type "1"; without them a one-unit
                // order is built here, and the total equals the unit price.
                if (mSpecValues != null && mSpecValues.size() > 0) {
                    getSpec("1");
                } else {
                    TogetherOrderDetail orderDetail = new TogetherOrderDetail();
                    orderDetail.isBespeak = goods.isBespeak;
                    orderDetail.unit = goods.unit;
                    orderDetail.goodsUnit = goods.unit;
                    orderDetail.goodsPrice = mPrice;
                    orderDetail.price = mPrice;
                    orderDetail.goodsName = goods.name;
                    orderDetail.isNoReasonReturn = goods.isNoReasonReturn;
                    // Orders without specs send isHomeInstallation "0" and an empty spec array
                    // "[]", while the popup copies goods.isHomeInstallation.
                    orderDetail.isHomeInstallation = "0";
                    orderDetail.goodsSpec = "[]";
                    orderDetail.goodsId = goods.id;
                    orderDetail.isFree = goods.isFree;
                    SubmitTogetherData dada = new SubmitTogetherData();
                    dada.bussId = goods.bussId;
                    dada.bussName = goods.bussName;
                    dada.bussTel = goods.bussTel;
                    dada.goodsId = goodsId;
                    dada.goodsNumber = 1;
                    dada.goodsPic = goods.headPic;
                    dada.goodsName = goods.name;
                    dada.goodsPrice = mPrice;
                    dada.goodsUnit = goods.unit;
                    dada.isInvoice = goods.isInvoice;
                    dada.allPayMoney = mPrice;
                    dada.groupId = groupId;
                    dada.bussExplain = goods.bussExplain;
                    dada.dispatching = goods.dispatching;
                    dada.originPrice = originPrice;
                    // Type "1" marks a single purchase; this direct order carries no
                    // togetherBuyId, while the group-buy orders set one.
                    dada.type = "1";
                    dada.detail = orderDetail;
                    startAct(this, SubmitTogetherActivity.class, dada);
                }
                break;
            case R.id.ll_yi_qi_gou:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                if (goods == null) return;
                // Starting a new group uses the group-buy specs and moneyNew as the price, with
                // groupId "0" because no existing group is joined.
                mSpecValues = goods.specTogetherBuy;
                mPrice = goods.moneyNew;
                groupId = "0";
                if (mSpecValues.size() > 0) {
                    getSpec("2");
                } else {
                    TogetherOrderDetail orderDetail = new TogetherOrderDetail();
                    orderDetail.isBespeak = goods.isBespeak;
                    orderDetail.unit = goods.unit;
                    orderDetail.goodsUnit = goods.unit;
                    // The order detail carries moneyNew as goodsPrice but goods.price as price,
                    // while the submit data carries moneyNew for both goodsPrice and allPayMoney.
                    orderDetail.goodsPrice = goods.moneyNew;
                    orderDetail.price = goods.price;
                    orderDetail.goodsName = goods.name;
                    orderDetail.isNoReasonReturn = goods.isNoReasonReturn;
                    orderDetail.goodsSpec = "[]";
                    orderDetail.isHomeInstallation = "0";
                    orderDetail.goodsId = goods.id;
                    orderDetail.isFree = goods.isFree;
                    SubmitTogetherData data = new SubmitTogetherData();
                    data.bussId = goods.bussId;
                    data.bussName = goods.bussName;
                    data.bussTel = goods.bussTel;
                    data.goodsId = goodsId;
                    data.goodsNumber = 1;
                    data.goodsPic = goods.headPic;
                    data.goodsName = goods.name;
                    data.goodsPrice = goods.moneyNew;
                    data.goodsUnit = goods.unit;
                    data.isInvoice = goods.isInvoice;
                    data.togetherBuyId = togetherBuyId;
                    data.allPayMoney = goods.moneyNew;
                    data.bussExplain = goods.bussExplain;
                    data.dispatching = goods.dispatching;
                    data.groupId = groupId;
                    data.originPrice = originPrice;
                    data.type = "2";
                    data.detail = orderDetail;
                    startAct(this, SubmitTogetherActivity.class, data);
                }
                break;
            case R.id.ll_dianpu:
                if (goods == null) return;
                // The seller id "91" opens EquipActivity; any other id opens ShopDetailActivity
                // with that id.
                if (goods.bussId.equals("91")) {
                    startAct(this, EquipActivity.class);
                } else {
                    startAct(this, ShopDetailActivity.class, goods.bussId);
                }
                break;
        }
    }

    /**
     * Builds and shows a new spec popup on each call; type is "1" for a single purchase and "2"
     * for a group purchase. It picks the price rules and is sent as the order type. It reads
     * mSpecValues, mPrice, originPrice, mHeadPic and goods, so they must be set before calling.
     */
    private void getSpec(String type) {
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_together_add_car, null, false);
        // The popup is shown over the centre of the root layout; its dismiss listener, set at the
        // end of this method, sets the background alpha back to 1.
        mPop = BCPopUpWindowsUtils.getIstnace().getPopUpWindows(view1, 0, 0, this, 0.3f, true, R.style.register_popp_anim).showCenterOfView(findViewById(R.id.cl_goods_all));
        RoundedImageView addGoodsImg = view1.findViewById(R.id.dialog_add_car_icon);
        TextView addGoodsName = view1.findViewById(R.id.dialog_add_car_tv_name);
        TextView addGoodsPrice = view1.findViewById(R.id.dialog_add_car_tv_price);
        TextView addGoodsSale = view1.findViewById(R.id.dialog_add_car_tv_sale);
        TextView addCar = view1.findViewById(R.id.dialog_add_car_tv_add);
        ImageView addGoodsNotSelect = view1.findViewById(R.id.dialog_add_car_tv_name_close);
        RecyclerView addGoodsSpecRvf = view1.findViewById(R.id.dialog_add_car_rv);

        ScrollLinLayoutManager layoutManager4 = new ScrollLinLayoutManager(this);
        // Scrolling is switched off in the spec list so it lays out fully inside the popup.
        layoutManager4.setScrollEnabled(false);
        addGoodsSpecRvf.setLayoutManager(layoutManager4);
        ImageView addGoodsSubtract = view1.findViewById(R.id.dialog_add_car_iv_sub);
        ImageView addGoodsAdd = view1.findViewById(R.id.dialog_add_car_iv_add);
        TextView addGoodsNumber = view1.findViewById(R.id.dialog_add_car_tv_num);
        final GoodsSpecAdapter goodsSpecAdapter = new GoodsSpecAdapter();
        List<GoodsSpecData> datas = new ArrayList<>();
        List<GoodsSpecValuesData> specValues = new ArrayList<>();
        // Every group named "规格" is merged into one group, and the others are copied as they are.
        // With [colour, 规格(A,B), size, 规格(C)] the list becomes [colour, size, 规格(A,B,C)], so the
        // merged group is always last.
        int specIndex = 0;
        for (int i = 0; i < mSpecValues.size(); i++) {
            if (mSpecValues.get(i).specName.equals("规格")) {
                specIndex = i;
                for (GoodsSpecValuesData data : mSpecValues.get(i).values) {
                    specValues.add(new GoodsSpecValuesData(data.valueName, data.id, data.price, data.tsdPrice, data.specId, data.image));
                }
            } else {
                datas.add(new GoodsSpecData(mSpecValues.get(i).id, mSpecValues.get(i).specName, mSpecValues.get(i).isPrice, mSpecValues.get(i).tsdPrice, mSpecValues.get(i).isImages, mSpecValues.get(i).values));
            }
        }
        if (specValues.size() > 0) {
            // The merged group takes its id, name and price/image flags from the last "规格" entry.
            // Its values are all the "规格" values collected above.
            datas.add(new GoodsSpecData(mSpecValues.get(specIndex).id, mSpecValues.get(specIndex).specName, mSpecValues.get(specIndex).isPrice, mSpecValues.get(specIndex).tsdPrice, mSpecValues.get(specIndex).isImages, specValues));

        }
        // With no groups the list is hidden and no adapter is set; the confirm button still asks
        // goodsSpecAdapter about its selection.
        if (datas.isEmpty()) {
            addGoodsSpecRvf.setVisibility(View.GONE);
        } else {
            goodsSpecAdapter.setData(datas);
            addGoodsSpecRvf.setAdapter(goodsSpecAdapter);
        }

        // The first picture is loaded without the resize query that later loads in this popup use.
        Glide.with(this).load("https://oss.shop.example/" + mHeadPic).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(addGoodsImg);

        // Single-element arrays let the anonymous listeners below replace the values. Both are
        // formatted to two decimals: mPrice "88" shows as "¥88.00". A non-numeric mPrice or
        // originPrice throws here.
        final String[] addGoodsPriceTotal = {BCToolsUtil.numberFormat(Double.parseDouble(mPrice), "0.00")};
        String[] addGoodsOriginPriceTotal = {BCToolsUtil.numberFormat(Double.parseDouble(originPrice), "0.00")};
        addGoodsPrice.setText("¥" + addGoodsPriceTotal[0]);
        addGoodsName.setText(goods.name);
        addGoodsSale.setText("月售" + goods.saleNum + "单");

        goodsSpecAdapter.setOnItemDetailClickListener(new GoodsSpecAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(String s1, String s2, String pic, int clickType) {
                // Only clickType 1 changes the price. In type "1" a non-empty s2 other than "0"
                // becomes the price, and the original price is goods.price when s1 equals
                // discountMoney, else s1; otherwise both become s1. Example: s1 "120", s2 "99"
                // shows ¥99 with original price 120.
                if (clickType == 1) {
                    if (type.equals("1")) {
                        if (s2 != null && !TextUtils.isEmpty(s2) && !s2.equals("0")) {
                            addGoodsPriceTotal[0] = s2;
                            if (s1.equals(goods.discountMoney)) {
                                addGoodsOriginPriceTotal[0] = goods.price;
                            } else {
                                addGoodsOriginPriceTotal[0] = s1;
                            }
                        } else {
                            addGoodsPriceTotal[0] = s1;
                            addGoodsOriginPriceTotal[0] = s1;
                        }
                    } else {
                        // In type "2" the price is moneyNew when s1 equals discountMoney, else s1.
                        // The original price is goods.price only when s2 is set and s1 equals
                        // discountMoney, else s1.
                        if (s1.equals(goods.discountMoney)) {
                            addGoodsPriceTotal[0] = goods.moneyNew;
                        } else {
                            addGoodsPriceTotal[0] = s1;
                        }
                        if (s2 != null && !TextUtils.isEmpty(s2) && !s2.equals("0") && s1.equals(goods.discountMoney)) {
                            addGoodsOriginPriceTotal[0] = goods.price;
                        } else {
                            addGoodsOriginPriceTotal[0] = s1;
                        }
                    }
                    addGoodsPrice.setText("¥" + addGoodsPriceTotal[0]);
                }

                // A non-empty pic is kept in the field and in mHeadPic and shown. An empty pic
                // shows the picture kept earlier, if any, or else mHeadPic, so a later spec
                // without a picture keeps the last one chosen.
                if (!pic.isEmpty()) {
                    AllCountryDetailActivity.this.pic = pic;
                    mHeadPic = AllCountryDetailActivity.this.pic;
                }
                if (pic.isEmpty()) {
                    if (AllCountryDetailActivity.this.pic.isEmpty()) {
                        Glide.with(AllCountryDetailActivity.this).load("https://oss.shop.example/" + mHeadPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(addGoodsImg);
                    } else {
                        Glide.with(AllCountryDetailActivity.this).load("https://oss.shop.example/" + AllCountryDetailActivity.this.pic + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(addGoodsImg);
                        mHeadPic = AllCountryDetailActivity.this.pic;
                    }
                } else {
                    Glide.with(AllCountryDetailActivity.this).load("https://oss.shop.example/" + pic + "?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(addGoodsImg);
                    mHeadPic = pic;
                }
            }
        });

        addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSpecSelected returns a non-empty name while a group is still unselected; the
                // spec group gets its own message and any other group a general one.
                String unselectedSpec = goodsSpecAdapter.isSpecSelected();
                if (!TextUtils.isEmpty(unselectedSpec)) {
                    if (unselectedSpec.equals("规格"))
                        showMessage("请先选择规格");
                    else showMessage("请先选择");
                    return;
                }
                // The quantity comes from the text view; the minus button stops at 1, so this
                // check only catches text set some other way.
                int number = Integer.parseInt(addGoodsNumber.getText().toString());
                if (number < 1) {
                    showMessage("请选择商品数量" + unselectedSpec);
                    return;
                }
                List<SpecUpData> specData = goodsSpecAdapter.getSpecUpData();
                // The selection is sent as Gson JSON in the order detail. data.goodsSpec takes the
                // specValues of the first entry, so getSpecUpData must return at least one entry
                // at this point.
                String specDatas = new Gson().toJson(specData);
                TogetherOrderDetail orderDetail = new TogetherOrderDetail();
                orderDetail.isBespeak = goods.isBespeak;
                orderDetail.unit = goods.unit;
                orderDetail.goodsUnit = goods.unit;
                orderDetail.goodsPrice = addGoodsPriceTotal[0];
                orderDetail.price = addGoodsPriceTotal[0];
                orderDetail.goodsNumber = String.valueOf(number);
                orderDetail.goodsName = goods.name;
                orderDetail.isNoReasonReturn = goods.isNoReasonReturn;
                orderDetail.goodsSpec = specDatas;
                orderDetail.goodsId = goods.id;
                orderDetail.isHomeInstallation = goods.isHomeInstallation;
                orderDetail.isFree = goods.isFree;
                // The popup is dismissed before the next activity starts, and its dismiss listener
                // restores the background alpha.
                mPop.dismiss();
                SubmitTogetherData data = new SubmitTogetherData();
                data.bussId = goods.bussId;
                data.bussName = goods.bussName;
                data.bussTel = goods.bussTel;
                data.goodsId = goodsId;
                data.goodsNumber = number;
                data.goodsPic = mHeadPic;
                data.goodsSpec = specData.get(0).specValues;
                data.goodsName = goods.name;
                data.goodsPrice = addGoodsPriceTotal[0];
                data.goodsUnit = goods.unit;
                data.isInvoice = goods.isInvoice;
                // The total is the unit price times the quantity at two decimals: "99.00" times 3
                // gives "297.00".
                data.allPayMoney = BCToolsUtil.numberFormat(Double.parseDouble(addGoodsPriceTotal[0]) * number, "0.00");
                data.togetherBuyId = togetherBuyId;
                data.groupId = groupId;
                data.bussExplain = goods.bussExplain;
                data.dispatching = goods.dispatching;
                data.detail = orderDetail;
                // The original price is the popup's working value, not the originPrice field, so
                // it follows the chosen spec.
                data.originPrice = addGoodsOriginPriceTotal[0];
                data.type = type;
                startAct(AllCountryDetailActivity.this, SubmitTogetherActivity.class, data);
            }
        });

        addGoodsNotSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPop.dismiss();
            }
        });
        addGoodsImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery on the single current picture at position 0.
                PhotoGalleryData data = new PhotoGalleryData(true, 0, "https://oss.shop.example/" + mHeadPic);
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
            }
        });
        addGoodsAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds one with no upper limit.
                addGoodsNumber.setText((Integer.parseInt(addGoodsNumber.getText().toString()) + 1) + "");
            }
        });

        addGoodsSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = Integer.parseInt(addGoodsNumber.getText().toString());
                // Subtracting stops at 1; larger values go down by one.
                if (value == 1) return;
                else if (value > 1) {
                    addGoodsNumber.setText((value - 1) + "");
                }
            }
        });

        addGoodsNotSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPop.dismiss();
            }
        });


        // Restores full background alpha however the popup is closed: the confirm button, the
        // close button or outside dismissal.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BCPopUpWindowsUtils.setBackgroundAlpha(AllCountryDetailActivity.this, 1f);
            }
        });
    }

    /**
     * Sends typeId "3", the intent goods id under "bussId" and the user id. The same request is
     * used for adding and removing; only a true result flips goods.isFavorites between "0" and "1"
     * and updates the icon and message. A false result changes nothing.
     */
    private void favoriteBuss() {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", "3");
        map.put("bussId", goodsId);
        map.put("userId", String.valueOf(AppDiskCache.getLogin().userId));
        APIWrapper.getInstance().favoriteBuss(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        if (data) {
                            if (goods.isFavorites.equals("0")) {
                                goods.isFavorites = "1";
                                showMessage("收藏成功");
                                shouCangImg.setSelected(true);
                            } else {
                                goods.isFavorites = "0";
                                showMessage("取消收藏成功");
                                shouCangImg.setSelected(false);
                            }
                        }
                    }
                }));
    }

    /**
     * The popup width is six sevenths of the screen width: 1080 px gives 6480/7 = 925 px, and the
     * height wraps its content.
     */
    private void showGroupPop(TogetherGroups data) {
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_group_info)
                .setWidthAndHeight(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        //设置控件
                        TextView title = view.findViewById(R.id.title);
                        CircleImageView headPic = view.findViewById(R.id.tuanzhang);
                        Button addIn = view.findViewById(R.id.add_in);
                        TextView count = view.findViewById(R.id.count);
                        TextView time = view.findViewById(R.id.time);
                        title.setText("参与" + data.nick_name + "的拼团");
                        count.setText(data.chajiren);
                        // Counts down from the time left until the group's end time, ticking each
                        // second: each tick enables the join button and shows getTime's text, and
                        // the finish step disables it with an ended label.
                        long timeLeft = CommonUtils.calDateDifferent(data.endtime);
                        CountDownTimer countDownTimer = new CountDownTimer(timeLeft, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                addIn.setEnabled(true);
                                time.setText(getTime(millisUntilFinished));
                            }

                            @Override
                            public void onFinish() {
                                addIn.setText("拼团结束");
                                addIn.setEnabled(false);
                            }
                        };
                        countDownTimer.start();
                        // Cancelling on detach stops the ticks once the popup view leaves the
                        // window, including on outside-touch dismissal.
                        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                countDownTimer.cancel();
                            }
                        });
                        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // onFinish is called directly to set the button to its ended
                                // state; the timer itself is cancelled when the dismiss detaches
                                // the view.
                                countDownTimer.onFinish();
                                popupWindow.dismiss();
                            }
                        });
                        Glide.with(AllCountryDetailActivity.this).load("https://oss.shop.example/" + data.headPic).into(headPic);
                        addIn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Joining sets moneyNew as the price, this group's id as groupId
                                // and the group-buy specs before the login check. A logged-out
                                // user leaves groupId set until another buy button resets it.
                                countDownTimer.onFinish();
                                mPrice = goods.moneyNew;
                                popupWindow.dismiss();
                                groupId = data.id;
                                mSpecValues = goods.specTogetherBuy;
                                if (AppDiskCache.getLogin() == null) {
                                    startAct(getAty(), LoginActivity.class);
                                    return;
                                }
                                // With specs the choice moves to the popup as type "2"; otherwise
                                // a one-unit order for this group is built here with the same
                                // price fields as starting a new group.
                                if (mSpecValues.size() > 0) {
                                    getSpec("2");
                                } else {
                                    TogetherOrderDetail orderDetail = new TogetherOrderDetail();
                                    orderDetail.isBespeak = goods.isBespeak;
                                    orderDetail.unit = goods.unit;
                                    orderDetail.goodsUnit = goods.unit;
                                    orderDetail.goodsPrice = goods.moneyNew;
                                    orderDetail.price = goods.price;
                                    orderDetail.goodsName = goods.name;
                                    orderDetail.isNoReasonReturn = goods.isNoReasonReturn;
                                    orderDetail.isHomeInstallation = "0";
                                    orderDetail.goodsSpec = "[]";
                                    orderDetail.goodsId = goods.id;
                                    orderDetail.isFree = goods.isFree;
                                    SubmitTogetherData data1 = new SubmitTogetherData();
                                    data1.bussId = goods.bussId;
                                    data1.bussName = goods.bussName;
                                    data1.bussTel = goods.bussTel;
                                    data1.goodsId = goodsId;
                                    data1.goodsNumber = 1;
                                    data1.goodsPic = goods.headPic;
                                    data1.togetherBuyId = togetherBuyId;
                                    data1.goodsName = goods.name;
                                    data1.goodsPrice = goods.moneyNew;
                                    data1.goodsUnit = goods.unit;
                                    data1.isInvoice = goods.isInvoice;
                                    data1.allPayMoney = goods.moneyNew;
                                    data1.bussExplain = goods.bussExplain;
                                    data1.dispatching = goods.dispatching;
                                    data1.groupId = groupId;
                                    data1.originPrice = originPrice;
                                    data1.type = "2";
                                    data1.detail = orderDetail;
                                    startAct(AllCountryDetailActivity.this, SubmitTogetherActivity.class, data1);
                                }

                            }
                        });

                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds, with the last three padded to two
     * digits. Days appear only when above zero: 90061000 ms is 1 day, 1 h, 1 min, 1 s, giving
     * "1天01:01:01". Values under a day give "hh:mm:ss".
     */
    public String getTime(long time) {
        long day = time / (1000 * 3600 * 24);
        long hours = (time - day * (1000 * 3600 * 24)) / (1000 * 3600);
        long min = (time - day * (1000 * 3600 * 24) - hours * (1000 * 3600)) / (1000 * 60);
        long second = (time - day * (1000 * 3600 * 24) - hours * (1000 * 3600) - min * (1000 * 60)) / (1000);
        long mis = time - day * (1000 * 3600 * 24) - hours * (1000 * 3600) - min * (1000 * 60) - second * 1000;
        String dayStr = day > 0 ? day + "天" : "";
        String hoursStr = hours < 10 ? "0" + hours + "" : hours + "";
        String minStr = min < 10 ? "0" + min + "" : min + "";
        String secondStr = second < 10 ? "0" + second + "" : second + "";
        String misStr = mis < 10 ? "0" + mis + "" : mis + "";
        misStr = mis < 100 ? "0" + misStr + "" : misStr + "";
        return dayStr + hoursStr + ":" + minStr + ":" + secondStr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the group list's timers; the null check covers a destroy before initView has
        // created the adapter.
        if (tuanAdapter != null) tuanAdapter.cancelAllTimers();
    }
}
