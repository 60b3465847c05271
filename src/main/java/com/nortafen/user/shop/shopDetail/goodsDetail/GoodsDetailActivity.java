/*
 * Shows one product of a shop and lets the user favourite it, chat with the seller, add it to the
 * shop's cart or buy it at once. A presenter fills the page through the view setters, which cache
 * price, flags and spec lists in fields that the purchase flow reads later. Add to cart and buy
 * now both pass through the spec popup (getSpec) when specs exist, then judge, which checks the
 * cart for mixed reservation items, then addShopCar. After a successful add, findUserShopCar
 * refreshes the badge and cart list; for buy now it then calls intentActivity, which builds the
 * order from that refreshed list. An EventBus subscription keeps the badge in step with cart
 * changes made elsewhere.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.ijkplayer.VideoActivity;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.config.ConfigurationImpl;
import com.ixvatro.android.request.HttpErrorListener;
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
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.shop.entity.ShopCarData;
import com.nortafen.user.shop.entity.ShopGoodsBuyCarData;
import com.nortafen.user.shop.entity.SpecUpData;
import com.nortafen.user.shop.order.ReservationSubmitActivity;
import com.nortafen.user.shop.order.Submit1Activity;
import com.nortafen.user.shop.order.entity.SubmitGoodsData;
import com.nortafen.user.shop.order.entity.SubmitOrderData;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.detail.adapter.GoodsSpecAdapter;
import com.nortafen.user.shop.shopDetail.detail.adapter.ShopGoodsBuyCarAdapter;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecValuesData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.shop.shopDetail.goodsDetail.goodsEvaluate.GoodsEvaluateActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.present.GoodsDetailPresent;
import com.nortafen.user.shop.shopDetail.goodsDetail.present.impl.GoodsDetailPresentImpl;
import com.nortafen.user.shop.shopDetail.goodsDetail.view.GoodsDetailView;
import com.nortafen.user.utils.BCPopUpWindowsUtils;
import com.nortafen.user.utils.BannerImageLoader;
import com.nortafen.user.utils.CustomClickListener;
import com.nortafen.user.utils.MaxListView;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.utils.ScrollLinLayoutManager;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the presenter's view contract: the presenter reads the goods and business ids through
 * the getters and pushes loaded values back through the set methods.
 */
@SuppressLint("SetTextI18n")
public class GoodsDetailActivity extends CommonActivity implements GoodsDetailView {

    private static final String TAG = "GoodsDetailActivity";
    @BindView(R.id.goods_detail_banner)
    Banner mBanner;
    @BindView(R.id.goods_detail_tv_video)
    TextView goodsDetailTvVideo;
    @BindView(R.id.goods_detail_tv_video_all)
    LinearLayout goodsDetailTvVideoAll;
    @BindView(R.id.goods_detail_video_pic_play)
    ImageView goodsDetailVideoPicPlay;
    @BindView(R.id.goods_detail_video_pic)
    ImageView goodsDetailVideoPic;
    @BindView(R.id.goods_detail_tv_banner)
    TextView goodsDetailTvBanner;
    @BindView(R.id.goods_detail_tv_content)
    TextView goodsDetailTvContent;
    @BindView(R.id.goods_detail_iv_btn_collect)
    TextView goodsDetailIvBtnCollect;
    @BindView(R.id.goods_detail_tv_name)
    TextView goodsDetailTvName;
    @BindView(R.id.goods_detail_tv_sale)
    TextView goodsDetailTvSale;
    @BindView(R.id.goods_detail_tv_old_price)
    TextView goodsDetailTvOldPrice;
    @BindView(R.id.goods_detail_tv_price)
    TextView goodsDetailTvPrice;
    @BindView(R.id.fl_shop_goods_tv_submit)
    TextView flShopGoodsTvSubmit;
    @BindView(R.id.goods_detail_tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.fl_shop_goods_car_num)
    TextView tvCarNumber;
    @BindView(R.id.rl_shop_goods_buy_car)
    RelativeLayout rlBuyCar;
    @BindView(R.id.lv_shop_goods_buy_car)
    MaxListView lvBuyCar;
    @BindView(R.id.goods_detail_rv_evaluate)
    RecyclerView goodsDetailRvEvaluate;
    @BindView(R.id.goods_detail_rv_photo)
    RecyclerView goodsDetailRvPhoto;
    @BindView(R.id.recomment_recycle)
    RecyclerView recommentRecycle;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.goods_detail_lin_no_evaluate)
    LinearLayout goodsDetailLinNoEvaluate;
    @BindView(R.id.goods_detail_tv_evaluate)
    TextView goodsDetailTvEvaluate;
    @BindView(R.id.tv_goods_activity)
    TextView goodsActivity;
    @BindView(R.id.start_price)
    TextView startPrice;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.ll_dianpu)
    LinearLayout llDianpu;
    /**
     * Backs the slide-up cart list; after each cart query its list is the source intentActivity
     * reads to build an order.
     */
    private ShopGoodsBuyCarAdapter mBuyCarAdapter;
    private PopupWindow mPop;
    private GoodsDetailPresent mPresent;

    /**
     * Starts as an empty bean so getDetailId, getBusId and getOrderType can run before or without
     * intent data; initView replaces it with the intent payload.
     */
    private GoodsBean mGoodsData = new GoodsBean();
    /**
     * Starts empty and is swapped for the cached login in initView and onResume; its userId goes
     * into every cart and favourite request.
     */
    private LoginData mLoginData = new LoginData();
    /**
     * Replaced wholesale by setGoodsSpec; a non-empty list makes both purchase buttons open the
     * spec popup instead of adding directly.
     */
    List<GoodsSpecData> mSpecValues = new ArrayList<>();

    private String mHeadPic;
    private String mRyId;
    private String mMonthSales;
    private String mPrice;
    /**
     * Default "0" keeps Double.parseDouble in getSpec from failing when setOldPrice was never
     * called.
     */
    private String goodsOriginPrice = "0";
    private String mGoodsName;
    private String mGoodsVideo;
    private String mUnit;
    /**
     * The "0"/"1" flags below are copied from the presenter and sent unchanged with each
     * addShopCar request; the popup also uses them to show or hide its reservation,
     * no-reason-return and home-install rows.
     */
    private String mIsFree = "0";
    private String mIsBespeak = "0";
    private String mDisPath;
    private String mIsDispatching = "0";
    private String mIsNoReasonReturn = "0";
    private String mIsHomeInstallation = "0";
    private String isFavorites = "0";
    /**
     * Cart total formatted to two decimals by findUserShopCar and passed as allPayMoney when an
     * order is built.
     */
    private String flShopGoodsCarPrice = "0";
    private String mDiscountMoney = null;
    private String mIsInvoice;
    private String mBussName;
    private String bussTel;
    private int shopCarNumber = 0;
    /**
     * Set by addShopCar when the add came from buy now, and cleared by the first cart refresh that
     * sees it, so the order screen opens once per purchase.
     */
    private boolean mPendingOrder = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; the subscriber below needs it
        // to hear cart changes.
        EventBus.getDefault().register(this);
        initView();
        // The buy-now button goes through CustomClickListener so repeated fast taps reach
        // onFastClick, which does nothing, instead of starting several purchases.
        flShopGoodsTvSubmit.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick() {
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                } else {
                    // Closed state is detected by the button text that setIsOpen writes, so both
                    // places must use the same string.
                    if (flShopGoodsTvSubmit.getText().equals("已打烊")) {
                        BCDialogUtil.showDialog(getAty(), R.color.main_color, "提示",
                                "抱歉商家已停止营业，有喜欢的商品 \n可以先收藏或联系商家询问营业时间哦！\n欢迎您下次光临",

                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }, null);
                        return;
                    }
                    if (mSpecValues.size() > 0) {
                        getSpec(1);
                        return;
                    }
                    // Without specs the goods is bought at its list price, quantity "1", with an
                    // empty JSON spec array and load type 1 for buy now.
                    judge("[]",mPrice,goodsOriginPrice,"1",1);
                }
            }

            @Override
            protected void onFastClick() {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData eventData) {
        // Posted by this screen after adding or clearing the cart, and by other screens, so the
        // badge and cart list are reloaded whichever screen changed the cart.
        if (eventData.key == InteractionFlag.Event.EVENT_SHOP_ADD_CAR) {
            findUserShopCar();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is created in initView, which onCreate always runs, so it is not null
        // here.
        mPresent.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Read from the intent extra "isAdd"; when true, setGoodsSpec starts the buy-now flow on its
     * own once the specs arrive, and addShopCar clears it after the first add.
     */
    private boolean isAdd;

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    /**
     * Order matters: the goods bean must be read before the presenter starts, because onStart
     * loads data through getDetailId and getBusId.
     */
    private void initView() {
        if (getIntentData() != null) {
            mGoodsData = (GoodsBean) getIntentData();
        }
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        if (mGoodsData != null && mGoodsData.orderType != null) {
            // Order type "5" hides the shop entrance row.
            if (mGoodsData.orderType.equals("5")) {
                llDianpu.setVisibility(View.GONE);
            }
        }

        mPresent = new GoodsDetailPresentImpl(this);
        mPresent.attachRecyclerView(goodsDetailRvEvaluate);
        mPresent.attachPhotoRecyclerView(goodsDetailRvPhoto);
        mPresent.attachRecommentRecyclerView(recommentRecycle);
        mBuyCarAdapter = new ShopGoodsBuyCarAdapter(getAty(), R.layout.item_shop_goods_bug_car);
        lvBuyCar.setAdapter(mBuyCarAdapter);
        mBuyCarAdapter.setOnItemCallBack(new OnItemCallBack() {
            @Override
            public void onRvOperaCallBack(Object v) {
                findUserShopCar();
            }
        });
        mPresent.onStart();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        // Banner height is 5/9 of the screen height with integer division first, e.g. 1920 px
        // gives 1920/9 = 213, times 5 = 1065 px.
        layoutParams.height = height / 9 * 5;
        mBanner.setLayoutParams(layoutParams);

        // The video cover shares the banner's params object, so both take the same height and swap
        // in place when the tabs toggle.
        goodsDetailVideoPic.setLayoutParams(layoutParams);

        DisplayMetrics metric = getResources().getDisplayMetrics();
        // Caps the cart list at half the screen height so a long cart scrolls inside the panel.
        lvBuyCar.setListViewHeight(metric.heightPixels / 2);
        isAdd = getIntent().getBooleanExtra("isAdd",false);
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void setDarenbi(String darenbi) {

    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public String getDetailId() {
        return mGoodsData.goodsId;
    }

    @Override
    public String getBusId() {
        return mGoodsData.bussId;
    }

    @Override
    public String getOrderType() {
        return mGoodsData.orderType;
    }

    /**
     * The cart query waits until the name arrives, so the badge loads together with the
     * presenter's first goods data rather than in onCreate.
     */
    @Override
    public void setName(String name) {
        mGoodsName = name;
        goodsDetailTvName.setText(name);
        findUserShopCar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every resume so a user who logs in from LoginActivity comes back with the
        // banner hidden and a fresh userId for requests.
        if (AppDiskCache.getLogin() == null) {
            llNew.setVisibility(View.VISIBLE);
        } else {
            llNew.setVisibility(View.GONE);
            mLoginData = AppDiskCache.getLogin();
        }
    }

    @Override
    public void setRyId(String ryId) {
        mRyId = ryId;
    }

    @Override
    public void setSale(String sale) {
        mMonthSales = sale;
        goodsDetailTvSale.setText("月售" + sale + "单");
    }

    @Override
    public void setPrice(String price, String goodsUnit) {
        mPrice = price;
        goodsDetailTvPrice.setText("¥" + price + "/" + goodsUnit);
    }

    @Override
    public void setOldPrice(String oldPrice) {
        goodsOriginPrice = oldPrice;
        goodsDetailTvOldPrice.setVisibility(View.VISIBLE);
        goodsDetailTvOldPrice.setText("原价:" + oldPrice + "元");
        // Adds the strike-through bit to the paint flags while keeping the others.
        goodsDetailTvOldPrice.getPaint().setFlags(goodsDetailTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
    }

    @Override
    public void setGoodsDetail(String detail) {
        goodsDetailTvContent.setText(detail);
    }

    @Override
    public void setDisPath(String disPath) {
        mDisPath = disPath;
    }

    @Override
    public void setIsDisPath(String isDis) {
        mIsDispatching = isDis;
    }

    @Override
    public void startPhoto(List<String> list, int position) {
        PhotoGalleryData data = new PhotoGalleryData(false, position, list);
        Intent intent = new Intent(this, PhotoGalleryActivity.class);
        intent.putExtra("Data", data);
        startActivity(intent);
    }

    @Override
    public void setBannerImage(String banner) {
        // The field holds comma-separated image keys; each becomes a full host URL with a webp
        // format query. An empty string still splits into one empty key, so the banner gets one
        // entry.
        String[] images = banner.split(",");
        if (images.length > 0) {
            for (int i = 0; i < images.length; i++) {
                images[i] = "https://oss.mall.example/" + images[i] + "?x-oss-process=image/format,webp";
            }
        }
        mBanner.setImageLoader(new BannerImageLoader());
        mBanner.setIndicatorGravity(Banner.CENTER);
        mBanner.setDelayTime(5000);
        mBanner.setImages(Arrays.asList(images));
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Uses the same rewritten array, so the gallery opens at the tapped banner
                // position with matching URLs.
                PhotoGalleryData data = new PhotoGalleryData(true, position, Arrays.asList(images));
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
            }
        });
        mBanner.start();
    }

    private String mStartTime = "";
    private String mEndTime = "";

    @Override
    public void setTime(String startTime, String endTime) {
        mStartTime = startTime;
        mEndTime = endTime;
    }

    @SuppressLint("InflateParams")
    @Override
    public void setIsUpper(int isUpper, int isDelete, int isUsing) {
        // Any one of these states blocks the page: not on shelf, deleted, or business status 2.
        // The tip text follows that order when several hold at once.
        if (isUpper == 0 || isDelete == 0 || isUsing == 2) {
            final AlertDialog dialog = getAlertDialog(getAty()).create();
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_disable_alyout, null);
            Button btn = dialogView.findViewById(R.id.btn_dialog_disable);
            TextView tvTip = dialogView.findViewById(R.id.tv_dialog_tip);
            if (isUpper == 0) {
                tvTip.setText("此商品已被下架");
            } else if (isDelete == 0) {
                tvTip.setText("此商品已被删除");
            } else {
                tvTip.setText("此商家已被禁用");
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    GoodsDetailActivity.this.finish();
                }
            });
            dialog.setView(dialogView);
            // Not cancelable, so the only way out is the button, which also closes this screen.
            dialog.setCancelable(false);
            dialog.show();
        }

    }

    @Override
    public void setBussTel(String tel) {
        bussTel = tel;
    }

    @Override
    public void setActivityText(String activityText) {
        if (activityText == null || activityText.equals("")) {
            goodsActivity.setVisibility(View.GONE);
        } else {
            goodsActivity.setVisibility(View.VISIBLE);
            goodsActivity.setText(activityText);
        }
    }

    @Override
    public void setStartDeliveryMoney(double startDeliveryMoney) {
        // Shown only for positive amounts; a zero or negative value leaves the view as laid out.
        if (startDeliveryMoney > 0) {
            startPrice.setVisibility(View.VISIBLE);
            startPrice.setText("满" + startDeliveryMoney + "元起送");
        }
    }

    @Override
    public void setGoodsSpec(List<GoodsSpecData> data, String isRemaining) {
        mSpecValues = data;
        if (data.isEmpty()) {
            Integer.valueOf(isRemaining);
        }
        // When launched with isAdd, the specs arriving is the trigger for buy now: the popup if
        // specs exist, otherwise a direct add with the list price.
        if(isAdd){
            if (mSpecValues.size() > 0) {
                getSpec(1);
            }else{
                judge("[]",mPrice,goodsOriginPrice,"1",1);
            }
        }
    }

    @Override
    public void setIsOpen(String type) {
        // Any value other than "1" marks the shop closed and changes the buy button's text, which
        // the buy-now listener compares against.
        if (!type.equals("1")) {
            flShopGoodsTvSubmit.setText("已打烊");
            flShopGoodsTvSubmit.setTextColor(getAty().getResources().getColor(R.color.cm_tv_black1));
            flShopGoodsTvSubmit.setBackgroundColor(getAty().getResources().getColor(R.color.cm_tv_black3));
        }
    }

    @Override
    public void setGoodsUnit(String unit) {
        mUnit = unit;
    }

    @Override
    public void setGoodsIsFavorites(String isFavorites) {
        this.isFavorites = isFavorites;
        // Only "1" counts as favourited; favoriteBuss later flips this string between "0" and "1".
        if (isFavorites.equals("1")) {
            goodsDetailIvBtnCollect.setSelected(true);
        } else {
            goodsDetailIvBtnCollect.setSelected(false);
        }
    }

    @Override
    public void setGoodsIsFree(String isFree) {
        mIsFree = isFree;
    }

    @Override
    public void setGoodsIsBespeak(String isBespeak) {
        mIsBespeak = isBespeak;
    }

    @Override
    public void setDiscount(double discount) {
        if (discount > 0) {
            // The value is a fraction shown as tenths, e.g. 0.8 × 10 prints "8.0折"; zero or less
            // hides the label.
            this.discount.setText(discount * 10 + "折");
            this.discount.setVisibility(View.VISIBLE);
        } else {
            this.discount.setVisibility(View.GONE);
        }
    }

    @Override
    public void setGoodsIsNoReasonReturn(String isNoReason) {
        mIsNoReasonReturn = isNoReason;
    }

    @Override
    public void setGoodsIsHomeInstallation(String isHome) {
        mIsHomeInstallation = isHome;
    }

    @Override
    public void setHeadPic(String headPic) {
        mHeadPic = headPic;
    }

    @Override
    public void setBussName(String bussName) {
        mBussName = bussName;

    }

    @Override
    public void setDiscountMoney(String discountMoney) {
        mDiscountMoney = discountMoney;
    }

    @Override
    public void setIsInvoice(String isInvoice) {
        mIsInvoice = isInvoice;
    }

    @Override
    public void setVideoPath(String path) {
        // With a video, the cover replaces the banner and the video tab starts selected; without
        // one, the whole tab row and play button are hidden. The path is stored either way for the
        // play button.
        if (TextUtils.isEmpty(path)) {
            goodsDetailTvVideoAll.setVisibility(View.GONE);
            goodsDetailVideoPicPlay.setVisibility(View.GONE);
        } else {
            goodsDetailVideoPic.setVisibility(View.VISIBLE);
            mBanner.setVisibility(View.GONE);
            goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_white));
            goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_tv_black3));
            goodsDetailTvVideo.setSelected(true);
            goodsDetailTvBanner.setSelected(false);
            goodsDetailVideoPicPlay.setVisibility(View.VISIBLE);
            goodsDetailTvVideoAll.setVisibility(View.VISIBLE);
        }
        mGoodsVideo = path;
    }

    /**
     * Last image picked through a spec option in the popup; it is reused when a later option has
     * no image of its own.
     */
    String pic = "";

    @Override
    public void setVideoPic(String path) {
        Glide.with(this)
                .load("https://oss.mall.example/" + path)
                .apply(new RequestOptions().centerCrop().error(R.mipmap.banner))
                .into(goodsDetailVideoPic);
    }

    @Override
    public void setNoEvaluate(int display) {
        goodsDetailLinNoEvaluate.setVisibility(display);
    }

    @Override
    public void setRvEvaluate(int display) {
        goodsDetailRvEvaluate.setVisibility(display);
    }

    @Override
    public void setTvEvaluate(int display) {
        goodsDetailTvEvaluate.setVisibility(display);
    }

    @Override
    public void startPhotoActivity(int position, List<String> list) {
        PhotoGalleryData data = new PhotoGalleryData(false, position, list);
        Intent intent = new Intent(this, PhotoGalleryActivity.class);
        intent.putExtra("Data", data);
        startActivity(intent);
    }

    @OnClick({R.id.ll_dianpu, R.id.iv_buy_car_close,R.id.check_all, R.id.goods_detail_iv_btn_collect, R.id.goods_detail_tv_shop_tel, R.id.goods_detail_iv_share, R.id.goods_detail_tv_add_car, R.id.tv_clear_buy_car, R.id.ll_single_buy, R.id.goods_detail_tv_banner, R.id.goods_detail_tv_evaluate, R.id.goods_detail_tv_video, R.id.goods_detail_video_pic_play})
    public void onViewClicked(View view) {
        // The shop row and the check-all view both open the shop page for the current business id.
        switch (view.getId()) {
            case R.id.ll_dianpu:
            case R.id.check_all:
                startAct(this,ShopDetailActivity.class,mGoodsData.bussId);
                break;
            case R.id.goods_detail_iv_btn_collect:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                // Favourite, chat, add to cart and the cart panel all send the user to login first
                // when no login is cached.
                favoriteBuss();
                break;
            case R.id.goods_detail_tv_shop_tel:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                RongIM.getInstance().startPrivateChat(getAty(), mRyId, mBussName);
                break;
            case R.id.goods_detail_iv_share:
                mPresent.share();
                break;
            case R.id.goods_detail_tv_add_car:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                // Same branching as the buy-now button, but with load type 0, so a successful add
                // refreshes the cart without opening an order.
                if (mSpecValues.size() > 0) {
                    getSpec(0);
                    return;
                }
                judge("[]",mPrice,goodsOriginPrice,"1",0);
                break;
            case R.id.iv_buy_car_close:
                rlBuyCar.setVisibility(View.GONE);
                break;
            case R.id.tv_clear_buy_car:
                cleanUpShopCar();
                break;
            case R.id.ll_single_buy:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("userId", String.valueOf(mLoginData.userId));
                map.put("bussId", "" + mGoodsData.bussId);
                // Asks the server for the cart first and opens or closes the panel only when the
                // total is positive; an empty cart gets a prompt instead.
                APIWrapper.getInstance().findShopCar(map)
                        .compose(HttpSubscriber.applySchedulers())
                        .subscribe(new HttpSubscriber<>(new HttpSuccessListener<ShopCarData>() {
                            @Override
                            public void success(ShopCarData data) {
                                if (data.allPayMoney > 0) {
                                    rlBuyCar.setVisibility(rlBuyCar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                                } else {
                                    showMessage("请添加商品，快去买买买吧");
                                }

                            }
                        }));
                break;
            case R.id.goods_detail_tv_banner:
                goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_white));
                goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                goodsDetailVideoPicPlay.setVisibility(View.GONE);
                goodsDetailTvVideo.setSelected(false);
                goodsDetailTvBanner.setSelected(true);
                goodsDetailVideoPic.setVisibility(View.GONE);
                mBanner.setVisibility(View.VISIBLE);
                break;
            case R.id.goods_detail_tv_evaluate:
                startAct(this, GoodsEvaluateActivity.class, mGoodsData.goodsId);
                break;
            case R.id.goods_detail_tv_video:
                goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_white));
                goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                goodsDetailVideoPicPlay.setVisibility(View.VISIBLE);
                goodsDetailVideoPic.setVisibility(View.VISIBLE);
                mBanner.setVisibility(View.GONE);
                goodsDetailTvVideo.setSelected(true);
                goodsDetailTvBanner.setSelected(false);
                break;
            case R.id.goods_detail_video_pic_play:
                if (!TextUtils.isEmpty(mGoodsVideo)) {
                    // The play URL is the configured base address followed by the stored video
                    // path; an empty path shows a message instead.
                    VideoActivity.intentTo(this, ConfigurationImpl.get().getApiLoadImage() + mGoodsVideo);
                } else {
                    showMessage("暂时无法播放");
                }
                break;
            default:
                break;

        }
    }

    @SuppressLint("InflateParams")
    private void getSpec(int type) {//1 立即购买 0 加入购物车
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_add_car, null);
        mPop = BCPopUpWindowsUtils.getIstnace()
                .getPopUpWindows(inflate, 0, 0, this, 0.3F, true, R.style.register_popp_anim)
                .showCenterOfView(findViewById(R.id.cl_goods_all));

        RoundedImageView imageView = inflate.findViewById(R.id.dialog_add_car_icon);
        TextView tvName = inflate.findViewById(R.id.dialog_add_car_tv_name);
        TextView tvPrice = inflate.findViewById(R.id.dialog_add_car_tv_price);
        TextView tvSale = inflate.findViewById(R.id.dialog_add_car_tv_sale);
        RelativeLayout rlInstall = inflate.findViewById(R.id.dialog_add_car_rl_install);
        RelativeLayout rlBespeak = inflate.findViewById(R.id.dialog_add_car_tv_isBespeak);
        RelativeLayout rlBack = inflate.findViewById(R.id.dialog_add_car_tv_isBack);
        TextView tvAdd = inflate.findViewById(R.id.dialog_add_car_tv_add);
        ImageView ivClose = inflate.findViewById(R.id.dialog_add_car_tv_name_close);

        RecyclerView rv = inflate.findViewById(R.id.dialog_add_car_rv);
        ScrollLinLayoutManager manager = new ScrollLinLayoutManager(this);
        manager.setScrollEnabled(false);
        rv.setLayoutManager(manager);
        ImageView ivSub = inflate.findViewById(R.id.dialog_add_car_iv_sub);
        ImageView ivAdd = inflate.findViewById(R.id.dialog_add_car_iv_add);
        TextView tvNum = inflate.findViewById(R.id.dialog_add_car_tv_num);
        GoodsSpecAdapter adapter = new GoodsSpecAdapter();
        List<GoodsSpecData> data = new ArrayList<>();

        List<GoodsSpecValuesData> value = new ArrayList<>();
        int specIndex = 0;
        // Reorders the specs so the one named "规格" comes last: e.g. [颜色, 规格, 尺寸] becomes [颜色, 尺寸,
        // 规格]. Its values are copied into new objects, and if several specs share that name their
        // values are merged under the last one's id.
        for (int i = 0; i < mSpecValues.size(); i++) {
            if (mSpecValues.get(i).specName.equals("规格")) {
                specIndex = i;
                for (GoodsSpecValuesData valuesData : mSpecValues.get(i).values) {
                    value.add(new GoodsSpecValuesData(valuesData.valueName, valuesData.id, valuesData.price,
                            valuesData.tsdPrice, valuesData.specId,valuesData.image));
                }
            } else {
                data.add(new GoodsSpecData(mSpecValues.get(i).id, mSpecValues.get(i).specName,
                        mSpecValues.get(i).isPrice, mSpecValues.get(i).tsdPrice,
                        mSpecValues.get(i).isImages,mSpecValues.get(i).values));
            }
        }

        if (value.size() > 0) {
            data.add(new GoodsSpecData(mSpecValues.get(specIndex).id, mSpecValues.get(specIndex).specName,
                    mSpecValues.get(specIndex).isPrice, mSpecValues.get(specIndex).tsdPrice,
                    mSpecValues.get(specIndex).isImages, value));
        }


        // With no spec groups the list is hidden, but the quantity and confirm controls still
        // work.
        if (data.isEmpty()) {
            rv.setVisibility(View.GONE);
        } else {
            adapter.setData(data);
            rv.setAdapter(adapter);
        }

        Glide.with(this)
                .load("https://oss.mall.example/" + mHeadPic)
                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                .into(imageView);

        // One-element arrays let the listeners below change the shown and original price, since
        // anonymous classes can only capture effectively final locals. Both start from the goods
        // prices formatted to two decimals, e.g. "12.5" becomes "12.50".
        final String[] tvPrice_ = {BCToolsUtil.numberFormat(Double.parseDouble(mPrice), "0.00")};
        final String[] tvOldPrice = {BCToolsUtil.numberFormat(Double.parseDouble(goodsOriginPrice), "0.00")};
        tvPrice.setText("¥" + tvPrice_[0]);
        tvName.setText(mGoodsName);
        tvSale.setText("月售" + mMonthSales + "单");
        adapter.setOnItemDetailClickListener(new GoodsSpecAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(String oriPrice, String disPrice, String pic_, int loadType) {
                // Load type 1 means the picked option carries prices: an original price of "0"
                // restores the goods prices, an empty or "0" discount price shows the original
                // price for both, otherwise the discount price is shown and the original kept as
                // old price.
                if(loadType == 1){
                    if (oriPrice.equals("0")){
                        tvPrice_[0] = BCToolsUtil.numberFormat(Double.parseDouble(mPrice), "0.00");
                        tvOldPrice[0] = BCToolsUtil.numberFormat(Double.parseDouble(goodsOriginPrice), "0.00");
                    }else if (disPrice == null || TextUtils.isEmpty(disPrice) || disPrice.equals("0")){
                        tvPrice_[0] = oriPrice;
                        tvOldPrice[0] = oriPrice;
                    }else{
                        tvPrice_[0] = disPrice;
                        tvOldPrice[0] = oriPrice;
                    }
                    tvPrice.setText("¥"+tvPrice_[0]);
                }
                // A picked option with an image becomes the popup image and the new mHeadPic; an
                // option without one falls back to the last picked image, or to mHeadPic if none
                // was picked yet.
                if (!pic_.isEmpty()){
                    pic = pic_;
                    mHeadPic = pic;
                }
                if (pic_.isEmpty()){
                    if (pic.isEmpty()){
                        Glide.with(GoodsDetailActivity.this)
                                .load("https://oss.mall.example/" + mHeadPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                                .into(imageView);
                    }else{
                        Glide.with(GoodsDetailActivity.this)
                                .load("https://oss.mall.example/" + pic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                                .into(imageView);
                        mHeadPic = pic;
                    }
                }else{
                    Glide.with(GoodsDetailActivity.this)
                            .load("https://oss.mall.example/" + pic_ + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(imageView);
                    mHeadPic = pic_;
                }
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty result names a spec that still has no selection, so confirming is
                // refused until every group is chosen.
                String specSelected = adapter.isSpecSelected();
                if (!TextUtils.isEmpty(specSelected)) {
                    if (specSelected.equals("规格")){
                        showMessage("请先选择规格");
                    }else{
                        showMessage("请先选择");
                    }
                    return;
                }
                int num = Integer.parseInt(tvNum.getText().toString());
                if (num < 1) {
                    showMessage("请选择商品数量" + specSelected);
                    return;
                }
                List<SpecUpData> specUpData = adapter.getSpecUpData();
                // Every spec entry is stamped with the price currently shown, so the JSON sent to
                // the cart carries the chosen option's price.
                for (int i = 0; i < specUpData.size(); i++) {
                    specUpData.get(i).price = tvPrice_[0];
                }
                String spec = new Gson().toJson(specUpData);
                judge(spec, tvPrice_[0], tvOldPrice[0], String.valueOf(num),type);
                // The popup closes as soon as the request starts; the result comes back through
                // judge and addShopCar.
                mPop.dismiss();
            }
        });
        if (mIsBespeak.equals("0")) {
            rlBespeak.setVisibility(View.GONE);
        } else {
            rlBespeak.setVisibility(View.VISIBLE);
        }
        if (mIsNoReasonReturn.equals("0")) {
            rlBack.setVisibility(View.GONE);
        } else {
            rlBack.setVisibility(View.VISIBLE);
        }
        if (mIsHomeInstallation.equals("0")) {
            rlInstall.setVisibility(View.GONE);
        } else {
            rlInstall.setVisibility(View.VISIBLE);
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoGalleryData data = new PhotoGalleryData(true, 0, "https://oss.mall.example/" + mHeadPic);
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(tvNum.getText().toString());
                // The quantity text is the only place the count is kept; confirm parses it back.
                tvNum.setText((num + 1) + "");
            }
        });
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num = Integer.parseInt(tvNum.getText().toString());
                // Decrement stops at 1, so the quantity never drops below one through these
                // buttons.
                if (num == 1) {
                    return;
                }
                if (num > 1) {
                    tvNum.setText((num - 1) + "");
                }
            }
        });
        // This listener replaces the one set on the same view above, so closing the popup also
        // refreshes the cart badge.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findUserShopCar();
                mPop.dismiss();
            }
        });
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, restoring the background alpha to 1 after the
                // dimmed popup.
                BCPopUpWindowsUtils.setBackgroundAlpha(GoodsDetailActivity.this, 1f);
            }
        });
    }

    /**
     * Fetches the current cart for this business before adding. An empty cart, or one whose first
     * item has the same reservation flag as this goods, leads to addShopCar with operator "1"; a
     * different flag shows a dialog and nothing is added.
     */
    private void judge(String spec, String tvPrice_,String tvOldPrice,String number,int loadType){
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", "" + mGoodsData.bussId);
        APIWrapper.getInstance().findShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<ShopCarData>() {
                    @Override
                    public void success(ShopCarData data1) {
                        if (data1.list.isEmpty()) {
                            addShopCar(spec, tvPrice_, tvOldPrice,"1", number,loadType);
                        } else {
                            String isBespeak = data1.list.get(0).isBespeak;
                            if (mIsBespeak.equals(isBespeak)) {
                                if (mIsBespeak.equals("0")) {
                                    addShopCar(spec, tvPrice_, tvOldPrice,"1", number,loadType);
                                } else {
                                    addShopCar(spec, tvPrice_, tvOldPrice,"1", number,loadType);
                                }
                            } else {
                                getAlertDialog(getAty()).setTitle("提示")
                                        .setMessage("预约商品不能与非预约商品同时购买")
                                        .setNegativeButton("确定", null).show();
                            }
                        }
                    }
                }));
    }
    /**
     * Sends one add request with the quantity, the chosen price and original price, the spec JSON
     * and the goods' flags. On true it records whether an order should follow, then triggers cart
     * refreshes; errors are ignored.
     */
    private void addShopCar(String spec, String disPrice, String oldPrice, String opera,String num,int loadType) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("goodsId", mGoodsData.goodsId);
        map.put("unit", mUnit);
        map.put("number", num);
        map.put("bussId", mGoodsData.bussId);
        map.put("operator", opera);
        map.put("goodsPrice", disPrice);
        map.put("goodsSpec", spec);
        map.put("isFree", mIsFree);
        map.put("originPrice", oldPrice);
        map.put("isBespeak", mIsBespeak);
        map.put("isNoReasonReturn", mIsNoReasonReturn);
        map.put("isHomeInstallation", mIsHomeInstallation);
        APIWrapper.getInstance().addShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            // For buy now (loadType 1) the order is built once the cart refresh
                            // below has filled the adapter and badge; add to cart only refreshes.
                            mPendingOrder = loadType == 1;
                            // This activity is itself registered, so the post also reaches
                            // event(), which issues another cart query; the pending flag is
                            // cleared by whichever refresh sees it first, so only one order screen
                            // opens.
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                            findUserShopCar();
                            // After an automatic add started by the isAdd extra, the flag is
                            // cleared and the presenter reloads the page data.
                            if (isAdd){
                                isAdd = false;
                                mPresent.onStart();
                            }

                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {

                    }
                }));

    }

    /**
     * Reloads this business's cart and updates the badge, the cart list, the line count and the
     * formatted total. It also completes a pending buy now, which must run after the list and
     * badge are set because intentActivity reads both.
     */
    private void findUserShopCar() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", "" + mGoodsData.bussId);
        APIWrapper.getInstance().findShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<ShopCarData>() {
                    @Override
                    public void success(ShopCarData success) {
                        if (success.allNumber > 0) {
                            // Counts above 99 get a different badge background; zero or less hides
                            // the badge.
                            if (success.allNumber > 99) {
                                tvCarNumber.setBackgroundResource(R.drawable.shape_oval_size_20_red2);
                            } else {
                                tvCarNumber.setBackgroundResource(R.drawable.shape_oval_size_20_red);
                            }
                            tvCarNumber.setText(String.valueOf(success.allNumber));
                            tvCarNumber.setVisibility(View.VISIBLE);
                        } else {
                            tvCarNumber.setVisibility(View.GONE);
                        }
                        if (success.list.size() > 0) {
                            shopCarNumber = success.list.size();
                            mBuyCarAdapter.setData(success.list);
                        } else {
                            shopCarNumber = 0;
                            // An empty cart also closes the cart panel so it never shows an empty
                            // list.
                            rlBuyCar.setVisibility(View.GONE);

                        }
                        flShopGoodsCarPrice = BCToolsUtil.numberFormat(success.allPayMoney, "0.00");
                        if (mPendingOrder) {
                            mPendingOrder = false;
                            intentActivity();
                        }
                        if (success.list.size() > 0) {
                            boolean isBespeak = success.list.get(0).isBespeak.equals("1");
                            if (!isBespeak) {
                                BCToolsUtil.numberFormat(Double.parseDouble(mDisPath), "0.00");
                            }
                        } else {
                            BCToolsUtil.numberFormat(Double.parseDouble(mDisPath), "0.00");
                        }
                    }
                }));

    }

    /**
     * Builds the order from the cart list and badge count just refreshed, so it must only run
     * after findUserShopCar has updated them.
     */
    private void intentActivity() {
        List<ShopGoodsBuyCarData> list = mBuyCarAdapter.getList();
        List<SubmitGoodsData> disList = new ArrayList<>();
        List<SubmitGoodsData> numList = new ArrayList<>();
        SubmitOrderData data = new SubmitOrderData();
        data.startTime = mStartTime;
        data.endTime = mEndTime;
        data.bussName = mBussName;
        data.isInvoice = mIsInvoice;
        data.bussId = mGoodsData.bussId;
        data.allNumber = tvCarNumber.getText().toString();
        data.allPayMoney = flShopGoodsCarPrice;
        data.bussTel = bussTel;
        for (ShopGoodsBuyCarData item : list) {
            // Splits cart lines by reservation flag "1"; reservation and regular lines go to
            // different submit screens.
            if (item.isBespeak.equals("1")) {
                disList.add(new SubmitGoodsData(item.goodsId + "",
                        item.goodsName,
                        item.headPic,
                        item.unit,
                        item.goodsNumber,
                        item.goodsPrice,
                        item.originPrice,
                        item.goodsSpec,
                        item.isFree,
                        item.isBespeak,
                        item.isNoReasonReturn,
                        item.isHomeInstallation));
            } else {
                numList.add(new SubmitGoodsData(item.goodsId + "",
                        item.goodsName,
                        item.headPic,
                        item.unit,
                        item.goodsNumber,
                        item.goodsPrice,
                        item.originPrice,
                        item.goodsSpec,
                        item.isFree,
                        item.isBespeak,
                        item.isNoReasonReturn,

                        item.isHomeInstallation));
            }
        }
        // A cart holding both kinds is refused, so at most one submit screen opens.
        if (disList.size() > 0 && numList.size() > 0) {
            showMessage("预约商品不能与非预约商品同时购买");
            return;
        }
        if (disList.size() > 0) {
            data.shopCarDetails = disList;
            startAct(this, ReservationSubmitActivity.class, data);
        }
        if (numList.size() > 0) {
            // The order is marked free if any regular line has isFree "1"; e.g. lines flagged "0"
            // and "1" give "1".
            String isFree = "0";
            for (SubmitGoodsData data1 : numList) {
                if (data1.isFree.equals("1")) {
                    isFree = "1";
                }
            }
            data.isDispatching = mIsDispatching;
            data.shopCarDetails = numList;
            data.isFree = isFree;
            startAct(this, Submit1Activity.class, data);
        }
    }

    /**
     * Clears this user's cart for the current business; on success it notifies other screens,
     * hides the panel and refreshes the badge.
     */
    private void cleanUpShopCar() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", "" + mGoodsData.bussId);
        APIWrapper.getInstance().deleteShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            showMessage("清空购物车成功");
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                            rlBuyCar.setVisibility(View.GONE);
                            findUserShopCar();
                        }
                    }
                }));
    }

    /**
     * Sends one request with type "3", the goods id under the bussId key, and the user id. On true
     * it flips the local favourite flag and the button state, and reports which way it went.
     */
    private void favoriteBuss() {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", "3");
        map.put("bussId", mGoodsData.goodsId);
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().favoriteBuss(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            if (isFavorites.equals("0")) {
                                isFavorites = "1";
                                showMessage("收藏成功");
                                goodsDetailIvBtnCollect.setSelected(true);
                            } else {
                                isFavorites = "0";
                                showMessage("取消收藏成功");
                                goodsDetailIvBtnCollect.setSelected(false);
                            }
                        }
                    }
                }));
    }

    /**
     * Creates a new builder on each call; used for the disabled-goods dialog and the
     * mixed-reservation warning.
     */
    private static AlertDialog.Builder getAlertDialog(final Context context) {
        return new AlertDialog.Builder(context);
    }
}
