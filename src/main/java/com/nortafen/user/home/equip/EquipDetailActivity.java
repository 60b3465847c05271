/*
 * Shows one goods item of a business and manages the user's cart for that business on the same
 * screen. The presenter created in initView loads the detail and calls back through the
 * GoodsDetailView setters, which fill views and keep the flags, price, unit and spec groups that
 * later cart requests send. Adding goes through judge and then addShopCar, a decrement goes
 * straight to addShopCar, and each successful change ends in findUserShopCar, which redraws the
 * badge, stepper, total and cart list from the server. An EventBus subscription re-reads the cart
 * whenever EVENT_SHOP_ADD_CAR is posted, including posts made here. Goods with orderType "5" get
 * extra handling: the cart is cleared on entry and exit, store links are refused, and checkout
 * needs VIP status and enough darenbi.
 */
package com.nortafen.user.home.equip;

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
import com.nortafen.user.me.fragment.MemberActivity;
import com.nortafen.user.me.invite.InviteUserActivity;
import com.nortafen.user.shop.entity.ShopCarData;
import com.nortafen.user.shop.entity.ShopGoodsBuyCarData;
import com.nortafen.user.shop.entity.SpecUpData;
import com.nortafen.user.shop.order.ReservationSubmitActivity;
import com.nortafen.user.shop.order.Submit1Activity;
import com.nortafen.user.shop.order.entity.SubmitGoodsData;
import com.nortafen.user.shop.order.entity.SubmitOrderData;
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
import com.nortafen.user.utils.MaxListView;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.utils.ScrollLinLayoutManager;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.nortafen.user.widget.CommonPopupWindow;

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
 * Activity that also serves as the GoodsDetailView for GoodsDetailPresentImpl; the lint
 * suppression covers the many labels built by string concatenation.
 */
@SuppressLint("SetTextI18n")
public class EquipDetailActivity extends CommonActivity implements GoodsDetailView {
    private static final String TAG = "EquipDetailActivity";

    //Banner的播放列表
    @BindView(R.id.equip_detail_banner)
    Banner mBanner;
    //商品名
    @BindView(R.id.equip_detail_tv_name)
    TextView goodsDetailTvName;
    //销量
    @BindView(R.id.equip_detail_tv_sale)
    TextView goodsDetailTvSale;
    //商品价格
    @BindView(R.id.equip_detail_tv_price)
    TextView goodsDetailTvPrice;
    //原价
    @BindView(R.id.goods_detail_tv_old_price)
    TextView goodsDetailTvOldPrice;
    //图文详情
    @BindView(R.id.equip_detail_tv_content)
    TextView goodsDetailTvContent;
    //评价RecyclerView
    @BindView(R.id.equip_detail_rv_evaluate)
    RecyclerView goodsDetailRvEvaluate;
    //评价
    @BindView(R.id.equip_detail_tv_evaluate)
    TextView goodsDetailTvEvaluate;
    //Banner
    @BindView(R.id.equip_detail_tv_banner)
    TextView goodsDetailTvBanner;
    //视频
    @BindView(R.id.equip_detail_tv_video)
    TextView goodsDetailTvVideo;
    //无商品评价显示
    @BindView(R.id.equip_detail_lin_no_evaluate)
    LinearLayout goodsDetailLinNoEvaluate;
    //图文详情的照片
    @BindView(R.id.equip_detail_rv_photo)
    RecyclerView goodsDetailRvPhoto;
    //店长推荐
    @BindView(R.id.recomment_recycle)
    RecyclerView recommentRecycle;
    /**
     * Row with the +/- stepper and tvNumber. Every place that changes it also sets tvAddCar to the
     * opposite visibility, so exactly one of the two shows.
     */
    @BindView(R.id.equip_detail_lin_add_car)
    LinearLayout lrAddCar;
    @BindView(R.id.equip_detail_tv_add_car)
    TextView tvAddCar;
    /**
     * Cart badge with the total unit count from findUserShopCar, hidden at zero; checkout reads
     * its text back as allNumber.
     */
    @BindView(R.id.fl_shop_goods_car_num)
    TextView tvCarNumber;
    /**
     * Checkout button. setIsOpen overwrites its text for a closed shop, and the click handler
     * detects that state by comparing this text, so both literals must stay identical.
     */
    @BindView(R.id.fl_shop_goods_tv_submit)
    TextView flShopGoodsTvSubmit;
    //购物车的总价
    @BindView(R.id.fl_shop_goods_car_price)
    TextView flShopGoodsCarPrice;
    //配送费
    @BindView(R.id.fl_shop_goods_send_price)
    TextView flShopGoodsSendPrice;
    @BindView(R.id.equip_detail_video_pic)
    ImageView goodsDetailVideoPic;
    @BindView(R.id.equip_detail_tv_video_all)
    LinearLayout goodsDetailTvVideoAll;
    @BindView(R.id.start_price)
    TextView startPrice;
    @BindView(R.id.equip_detail_video_pic_play)
    ImageView goodsDetailVideoPicPlay;
    /**
     * Quantity of this goods in the cart. The stepper, addShopCar and its error handler parse it
     * with Integer.parseInt, so it must always hold a plain integer.
     */
    @BindView(R.id.equip_detail_tv_num)
    TextView tvNumber;
    @BindView(R.id.ll_dianpu)
    LinearLayout llDianpu;
    @BindView(R.id.goods_detail_iv_btn_collect)
    ImageView goodsDetailIvBtnCollect;
    @BindView(R.id.ll_recomment)
    LinearLayout llRecomment;

    /**
     * Spec picker popup built in getSpec; its add, close and dismiss handlers all go through this
     * field.
     */
    private PopupWindow mPop;
    private GoodsDetailPresent mPresent;
    //商品名，月销量，配送费，单位
    private String mGoodsName, mMonthSales, mDisPath, mUnit;
    /**
     * Raw price string from setPrice. It is the default add-to-cart price and getSpec parses it
     * with Double.parseDouble, so setPrice must run before the picker opens.
     */
    private String mPrice;
    /**
     * Holds whichever VIP or darenbi prompt was built last; each builder call replaces it and the
     * prompt's buttons dismiss through it.
     */
    private CommonPopupWindow popupWindow;

    private String mHeadPic, mGoodsVideo;
    /**
     * Screen width in pixels from onCreate, used to size both checkout prompts.
     */
    private int width;

    //商品的实体类
    private GoodsBean mGoodsData = new GoodsBean();
    
    /**
     * Chat target id passed to RongIM when the shop contact action is clicked.
     */
    private String mRyId;
    private String mBussName;
    /**
     * An empty LoginData stays here when nobody is logged in, so requests can still read userId
     * from an object.
     */
    private LoginData mLoginData = new LoginData();
    /**
     * Spec groups from setGoodsSpec. When empty, goods are added without the picker using the spec
     * string "[]".
     */
    List<GoodsSpecData> mSpecValues = new ArrayList<>();

    /**
     * These flags stay "0" until the presenter calls their setters. addShopCar sends them
     * unchanged, and getSpec shows a badge row only for flags that are not "0".
     */
    private String mIsFree = "0";
    private String mIsBespeak = "0";
    private String mIsDispatching = "0";
    private String mIsNoReasonReturn = "0";
    private String mIsHomeInstallation = "0";
    /**
     * isFavorites mirrors the collect icon and is flipped locally after favoriteBuss succeeds.
     * darenbi is the per-item value from setDarenbi; checkout multiplies it by the selected count
     * with Integer.valueOf, so it must be an integer string.
     */
    private String isFavorites = "0",darenbi = "0";
    private String mIsInvoice;
    //折扣几折
    private String mDiscountMondy = null;
    /**
     * Number of distinct cart lines, not units, from the last findUserShopCar; checkout stops when
     * it is 0.
     */
    private int shopCarNumber = 0;
    /**
     * Set from the isAdd launch extra. setGoodsSpec then adds the goods once, and addShopCar
     * clears the flag after the first successful add and reloads the presenter.
     */
    private boolean isAdd;

    /**
     * Last non-empty spec image picked in the picker; empty until a spec with an image is chosen.
     */
    String pic = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip_detail);
        // Binding must come before initView, which reads bound views such as mBanner, lvBuyCar and
        // llRecomment.
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; event() is delivered on the main thread.
        EventBus.getDefault().register(this);
        width = getResources().getDisplayMetrics().widthPixels;
        initView();
    }




    /**
     * Re-reads the cart whenever EVENT_SHOP_ADD_CAR arrives. addShopCar and cleanUpShopCar both
     * post it and also call findUserShopCar directly, so each of their successes triggers two cart
     * reads here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        if (data.key == InteractionFlag.Event.EVENT_SHOP_ADD_CAR){
            findUserShopCar();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // As in initView, an orderType "5" cart is cleared on leaving as well as on entry.
        if (mGoodsData.orderType!=null&&mGoodsData.orderType.equals("5"))
        cleanUpShopCar();
        mPresent.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void back(View view) {
        // Routes the layout's back action through onBackPressed so it acts like the system back
        // key.
        onBackPressed();
    }

    //初始化View
    private void initView() {

        // With no intent data the empty GoodsBean from the field initialiser is kept, and the id
        // getters return whatever it holds.
        if (getIntentData() != null) {
            mGoodsData = (GoodsBean) getIntentData();
        }
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        // orderType "5" hides the recommendation block; any other value, or none, leaves it
        // visible.
        if (mGoodsData!=null&&mGoodsData.orderType!=null){
            if (mGoodsData.orderType.equals("5"))    llRecomment.setVisibility(View.GONE);
        }
        mPresent = new GoodsDetailPresentImpl(this);
        mPresent.attachRecyclerView(goodsDetailRvEvaluate);
        mPresent.attachPhotoRecyclerView(goodsDetailRvPhoto);
        mPresent.attachRecommentRecyclerView(recommentRecycle);

        // The cart adapter must exist before mPresent.onStart(), because presenter callbacks such
        // as setName reach findUserShopCar, which writes into this adapter.
        mBuyCarAdapter = new ShopGoodsBuyCarAdapter(getAty(), R.layout.item_shop_goods_bug_car);
        lvBuyCar.setAdapter(mBuyCarAdapter);

        // Edits made on cart lines inside the adapter report back here and trigger a full cart
        // re-read, keeping badge and totals consistent.
        mBuyCarAdapter.setOnItemCallBack(new OnItemCallBack<Object>() {
            @Override
            public void onRvOperaCallBack(Object obj) {
                findUserShopCar();
            }
        });

        mPresent.onStart();

        //获取屏幕的高度
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Banner height is two thirds of the screen height with integer division first: 1920 px
        // gives 640 * 2 = 1280, while 1000 px gives 333 * 2 = 666.
        int screenHeight = dm.heightPixels;
        ViewGroup.LayoutParams parame = mBanner.getLayoutParams();
        parame.height = screenHeight / 3 * 2;
        mBanner.setLayoutParams(parame);
        // The video cover gets the same LayoutParams object, so banner and cover always share one
        // height.
        goodsDetailVideoPic.setLayoutParams(parame);
        //设置ListView的高度
        lvBuyCar.setListViewHeight(getResources().getDisplayMetrics().heightPixels / 2);
        //进入后是否直接加入购物车
        isAdd = getIntent().getBooleanExtra("isAdd",false);
        // The delivery fee label is hidden here; findUserShopCar and setDisPath still keep its
        // text current.
        flShopGoodsSendPrice.setVisibility(View.GONE);
        // orderType "5" starts from an empty cart for this business each time the screen opens.
        if (mGoodsData.orderType!=null&&mGoodsData.orderType.equals("5"))
        cleanUpShopCar();
    }




    //传递错误信息
    @Override
    public void showMsg(String message) {
        showMessage(message);
    }

    //获取商品ID
    @Override
    public String getDetailId() {
        return mGoodsData.goodsId;
    }

    //获取商家ID
    @Override
    public String getBusId() {
        return mGoodsData.bussId;
    }

    //设置商品名
    @Override
    public void setName(String text) {
        // A non-empty mGoodsName is what the stepper buttons check to know the detail has loaded.
        // The cart is refreshed here except for orderType "5", whose cart initView clears.
        mGoodsName = text;
        goodsDetailTvName.setText(text);
        if (mGoodsData.orderType == null || !mGoodsData.orderType.equals("5"))
            findUserShopCar();
    }

    //设置月销售额
    @Override
    public void setSale(String text) {
        // Kept for the spec picker, which shows the same monthly sales figure.
        this.mMonthSales = text;
        goodsDetailTvSale.setText("月售" + text + "单");
    }

    //设置RyID
    @Override
    public void setRyId(String text) {
        mRyId = text;
    }

    @Override
    public void setPrice(String text,String unit) {
        this.mPrice = text;
        // Builds the price label as price, slash, unit: "12.5" with "kg" gives "¥12.5/kg".
        goodsDetailTvPrice.setText("¥" + text +"/"+unit);
    }

    @Override
    public void setBussTel(String text) {
        
    }

    @Override
    public void setActivityText(String text) {

    }

    @Override
    public String getOrderType() {
        return mGoodsData.orderType;
    }

    @Override
    public void setDiscount(double money) {
        
    }

    @Override
    public void setOldPrice(String text) {
        goodsDetailTvOldPrice.setVisibility(View.VISIBLE);
        goodsDetailTvOldPrice.setText("原价:" + text + "元");
        // OR-ing the strike-through flag into the existing paint flags keeps the other flags set
        // on that paint.
        goodsDetailTvOldPrice.getPaint().setFlags(goodsDetailTvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void setGoodsDetail(String text) {
        goodsDetailTvContent.setText(text);
    }

    @Override
    public void setDisPath(String text) {
        // mDisPath is parsed as a double in findUserShopCar for the fee label, so it must be
        // numeric.
        flShopGoodsSendPrice.setText("另需配送费 ¥" + text);
        mDisPath = text;
    }

    @Override
    public void setIsDisPath(String isDispatching) {
        // Copied into the order data for non-reservation checkouts.
        this.mIsDispatching = isDispatching;
    }

    @Override
    public void startPhoto(List<String> list, int position) {
        // Opens the gallery at the given position in the given list; the banner click handler
        // below passes true as the first flag instead of false.
        PhotoGalleryData data = new PhotoGalleryData(false, position, list);
        Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
        intent.putExtra("Data", data);
        startActivity(intent);
    }

    //设置Banner图片
    @Override
    public void setBannerImage(String urls) {
        // Each comma-separated name gets the image host prefix in place: "a.jpg,b.jpg" becomes two
        // full addresses in the same array.
        final String[] images = urls.split(",");
        if (images.length > 0) {
            for (int i = 0; i < images.length; i++) {
                images[i] = "https://oss.image-store.example/"+images[i];
            }
        }
        //设置图片加载器
        mBanner.setImageLoader(new BannerImageLoader());
        //设置指示器位置
        mBanner.setIndicatorGravity(Banner.CENTER);
        mBanner.setDelayTime(5000);
        //设置图片地址
        mBanner.setImages(Arrays.asList(images));
        // The click handler captures the final images array, so the gallery opens on the same
        // prefixed list at the tapped position.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                PhotoGalleryData data = new PhotoGalleryData(true, position, Arrays.asList(images));
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
            }
        });
        mBanner.start();
    }

    @Override
    public void setTime(String startTiem, String endTime) {
        // Stored only to be copied into startTime and endTime of the order data at checkout.
        this.mStartTime = startTiem;
        this.mEndTime = endTime;
    }

    @Override
    @SuppressLint("InflateParams")
    public void setIsUpper(int isHairing, int isDel, int isOpen) {
        // The dialog appears when any of three states holds: isHairing 0, isDel 0, or isOpen 2.
        if (isHairing == 0 || isDel == 0 || isOpen == 2) {
            AlertDialog alertDialog = getAlertDialog(getAty()).create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_disable_alyout, null);
            Button back = view.findViewById(R.id.btn_dialog_disable);
            TextView tv = view.findViewById(R.id.tv_dialog_tip);
            // The message follows that order: isHairing 1, isDel 0 and isOpen 2 shows the second
            // message, because isDel is checked before isOpen.
            if (isHairing == 0) {
                tv.setText("此商品已被下架");
            } else if (isDel == 0) {
                tv.setText("此商品已被删除");
            } else {
                tv.setText("此商家已被禁用");
            }
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog's only button closes both the dialog and this activity.
                    alertDialog.dismiss();
                    finish();
                }
            });
            alertDialog.setView(view);
            alertDialog.show();
        }
    }

    @Override
    public void setDarenbi(String darenbi) {
         this.darenbi = darenbi;
    }

    @Override
    public void setStartDeliveryMoney(double moneny) {
        // Shown only for a positive amount and never hidden again here. The double is concatenated
        // as Java prints it, so 20 appears as "20.0".
        if (moneny > 0) {

            startPrice.setVisibility(View.VISIBLE);
            startPrice.setText("满"+moneny+"元起送");
        }
    }

    @Override
    public void setGoodsSpec(List<GoodsSpecData> list,String number) {
        // number must be a decimal integer string, because Integer.valueOf throws otherwise when
        // there are no spec groups.
        mSpecValues = list;
        tvNumber.setText(number);
        // Without spec groups the stepper shows for a positive count. With spec groups the add
        // button always shows, so the quantity is chosen in the picker.
        if (mSpecValues.isEmpty()) {
            if (Integer.valueOf(number)>0){
                lrAddCar.setVisibility(View.VISIBLE);
                tvAddCar.setVisibility(View.GONE);
            }else {
                lrAddCar.setVisibility(View.GONE);
                tvAddCar.setVisibility(View.VISIBLE);
            }
        } else {
            lrAddCar.setVisibility(View.GONE);
            tvAddCar.setVisibility(View.VISIBLE);
        }
        // When launched with isAdd, goods with specs open the picker and plain goods go straight
        // to judge with quantity 1.
        if (isAdd){
            if (mSpecValues.size() > 0) {
                getSpec();
            } else {
                //添加购物车
                judge("[]", mPrice, "1");
            }
        }
    }

    @Override
    public void setIsOpen(String text) {
        // Any value other than "1" relabels and greys the checkout button. text must not be null.
        if (!text.equals("1")){
            flShopGoodsTvSubmit.setText("已打烊");
            flShopGoodsTvSubmit.setTextColor(getAty().getResources().getColor(R.color.cm_tv_black1));
            flShopGoodsTvSubmit.setBackgroundColor(getAty().getResources().getColor(R.color.cm_tv_black3));
        }
    }

    @Override
    public void setGoodsUnit(String text) {
        this.mUnit = text;
    }

    @Override
    public void setGoodsIsFavorites(String text) {
        this.isFavorites = text;
        // Only "1" marks the collect icon selected; every other value clears it.
        if (text.equals("1")){
            goodsDetailIvBtnCollect.setSelected(true);
        }else {
            goodsDetailIvBtnCollect.setSelected(false);
        }
    }

    @Override
    public void setGoodsIsFree(String text) {
        this.mIsFree = text;
    }

    @Override
    public void setGoodsIsBespeak(String text) {
        this.mIsBespeak = text;
    }

    @Override
    public void setGoodsIsNoReasonReturn(String text) {
        this.mIsNoReasonReturn = text;
    }

    @Override
    public void setGoodsIsHomeInstallation(String text) {
        this.mIsHomeInstallation = text;
    }

    @Override
    public void setHeadPic(String text) {
        this.mHeadPic = text;
    }

    @Override
    public void setBussName(String text) {
        mBussName = text;
    }

    @Override
    public void setDiscountMoney(String text) {
        this.mDiscountMondy = text;
    }

    @Override
    public void setIsInvoice(String text) {
        this.mIsInvoice = text;
    }

    @Override
    public void setVideoPath(String text) {
        // An empty path hides the video tab and play overlay. A non-empty one switches to the
        // video tab exactly as a tab click would; mGoodsVideo is stored either way for the play
        // button.
        if (TextUtils.isEmpty(text)) {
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
        mGoodsVideo = text;
    }

    @Override
    public void setVideoPic(String oldPic) {
        // The cover is center-cropped and falls back to R.mipmap.banner when loading fails.
        Glide.with(this).load("https://oss.image-store.example/" + oldPic)
                .apply(new RequestOptions().centerCrop().error(R.mipmap.banner)).into(goodsDetailVideoPic);
    }

    @Override
    public void setNoEvaluate(int visibility) {
        goodsDetailLinNoEvaluate.setVisibility(visibility);
    }

    @Override
    public void setRvEvaluate(int visibility) {
        goodsDetailRvEvaluate.setVisibility(visibility);
    }

    @Override
    public void setTvEvaluate(int visibility) {
        goodsDetailTvEvaluate.setVisibility(visibility);
    }

    @Override
    public void startPhotoActivity(int position, List<String> photoList) {
        // Same gallery launch as startPhoto, with the arguments in the opposite order.
        PhotoGalleryData data = new PhotoGalleryData(false, position, photoList);
        Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
        intent.putExtra("Data", data);
        startActivity(intent);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    //购物车的商品列表
    @BindView(R.id.rl_shop_goods_buy_car)
    RelativeLayout rlBuyCar;
    //购物车的商品列表
    @BindView(R.id.lv_shop_goods_buy_car)
    MaxListView lvBuyCar;

    //起止时间
    private String mStartTime = "", mEndTime = "";

    /**
     * One handler switched on view id. Adding, removing, opening the cart panel, checkout, chat
     * and favouriting first send a logged-out user to LoginActivity and stop.
     */
    @OnClick({R.id.iv_buy_car_close, R.id.fl_shop_goods_buy_car_num, R.id.fl_shop_goods_tv_submit,
            R.id.goods_detail_tv_shop_tel, R.id.equip_detail_tv_add_car,
            R.id.equip_detail_tv_banner, R.id.equip_detail_tv_video, R.id.equip_detail_video_pic_play, R.id.equip_detail_iv_share,
            R.id.equip_detail_iv_add, R.id.equip_detail_iv_sub, R.id.tv_clear_buy_car,R.id.equip_detail_tv_evaluate,R.id.ll_shoucang,R.id.ll_dianpu,R.id.check_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.equip_detail_iv_add:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                // Stops if setName has not supplied a name yet, then adds one unit with no spec
                // ("[]") at the list price through judge.
                if (mGoodsName == null || mGoodsName.equals("")) {
                    showMsg("获取商品信息失败，请重新获取");
                    return;
                }
                judge("[]", mPrice, "1");
                break;
            case R.id.equip_detail_iv_sub:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                if (mGoodsName == null || mGoodsName.equals("")) {
                    showMsg("获取商品信息失败，请重新获取");
                    return;
                }
                // Sends operator "2" with number "1" straight to addShopCar without judge's
                // reservation check. At zero it only swaps the stepper back to the add button.
                if (Integer.parseInt(tvNumber.getText().toString())>0){
                    addShopCar("[]", mPrice, "2","1");
                }else {
                    lrAddCar.setVisibility(View.GONE);
                    tvAddCar.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.equip_detail_tv_evaluate:
                // The goods id travels as the start argument of the evaluation screen.
                startAct(this, GoodsEvaluateActivity.class, mGoodsData.goodsId);
                break;
            case R.id.check_all:
                // orderType "5" goods refuse both store links with a message; any other type opens
                // EquipActivity.
                if (mGoodsData != null && mGoodsData.orderType != null && mGoodsData.orderType.equals("5")) {
                    showMsg("一元专区不支持跳转店铺");
                } else
                    startAct(this, EquipActivity.class);
                break;
            case R.id.ll_dianpu:
                if (mGoodsData != null && mGoodsData.orderType != null && mGoodsData.orderType.equals("5")) {
                    showMsg("一元专区不支持跳转店铺");
                } else
                    startAct(this, EquipActivity.class);
                break;
            case R.id.equip_detail_iv_share:
                mPresent.share();
                break;
            case R.id.equip_detail_tv_add_car:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                // Goods with specs go through the picker. Plain goods show the stepper at once,
                // before the server answers; addShopCar's error handler swaps it back if the count
                // is still 0.
                if (mSpecValues.size() > 0) {
                    getSpec();
                } else {
                    //添加购物车
                    judge("[]", mPrice, "1");
                    lrAddCar.setVisibility(View.VISIBLE);
                    tvAddCar.setVisibility(View.GONE);
                }
                break;
            //购物车的图片的按钮
            case R.id.fl_shop_goods_buy_car_num:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }

                // Reads the cart fresh and toggles the panel only when allPayMoney is above 0, so
                // a cart whose total is 0 shows a prompt instead.
                Map<String, String> maps = new HashMap<>();
                maps.put("userId", String.valueOf(mLoginData.userId));
                maps.put("bussId", String.valueOf(mGoodsData.bussId));
                APIWrapper.getInstance().findShopCar(maps)
                        .compose(HttpSubscriber.applySchedulers())
                        .subscribe(new HttpSubscriber<>(new HttpSuccessListener<ShopCarData>() {
                            @Override
                            public void success(ShopCarData shopCarData) {
                                if (shopCarData.allPayMoney > 0) {
                                    rlBuyCar.setVisibility(rlBuyCar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                                } else {
                                    showMessage("请添加商品，快去买买买吧");
                                }
                            }
                        }));
                break;
            case R.id.fl_shop_goods_tv_submit:
                if (AppDiskCache.getLogin()==null){
                    startAct(getAty(),LoginActivity.class);
                    return;
                }
                // The closed state is detected from the label text that setIsOpen writes.
                if (flShopGoodsTvSubmit.getText().equals("已打烊")){
                    BCDialogUtil.showDialog(getAty(), R.color.main_color,"提示","抱歉商家已停止营业，有喜欢的商品 \n可以先收藏或联系商家询问营业时间哦！\n欢迎您下次光临", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    },null);
                   return;
                }
                // shopCarNumber counts lines from the last findUserShopCar, so a cart that was
                // never read also counts as empty.
                if (shopCarNumber == 0) {
                    showMessage("请添加商品，快去买买买吧");
                    return;
                }
                // orderType "5" adds two gates: a logged-in user whose isVip is not "1" gets the
                // VIP prompt, and a darenbi total above mGoodsData.darenbi gets the darenbi
                // prompt.
                if (mGoodsData.orderType!=null&&mGoodsData.orderType.equals("5")&&mBuyCarAdapter!=null){
                    if (!AppDiskCache.getLogin().isVip.equals("1")) {
                        showVipPop();
                        return;
                    }
                    // Example: 3 selected items with darenbi "2" need 6; with mGoodsData.darenbi 5
                    // the check fails and showPop(6, 5) runs.
                    if (mBuyCarAdapter.getSelectCount()*Integer.valueOf(darenbi)>mGoodsData.darenbi){
                        showPop(mBuyCarAdapter.getSelectCount()*Integer.valueOf(darenbi),mGoodsData.darenbi);
                        return;
                    }

                }
                // Cart lines are split by isBespeak: "1" goes to the reservation list, anything
                // else to the normal list.
                List<ShopGoodsBuyCarData> list = mBuyCarAdapter.getList();
                List<SubmitGoodsData> listYue = new ArrayList<>();
                List<SubmitGoodsData> listOut = new ArrayList<>();
                SubmitOrderData submitOrderData = new SubmitOrderData();
                //设置某个时间段的时间
                submitOrderData.startTime = mStartTime;
                submitOrderData.endTime = mEndTime;

                //商家的id，名称，是否开发票
                submitOrderData.bussName = mBussName;
                submitOrderData.isInvoice = mIsInvoice;
                submitOrderData.bussId = mGoodsData.bussId;
                submitOrderData.allNumber = tvCarNumber.getText().toString();
                // Count and total come from the labels findUserShopCar wrote; the price loses its
                // currency sign, so "¥36.00" becomes "36.00".
                submitOrderData.allPayMoney =flShopGoodsCarPrice.getText().toString().replace("¥","");
                for (ShopGoodsBuyCarData goodsData : list) {
                    if (goodsData.isBespeak.equals("1")){
                        listYue.add(new SubmitGoodsData(goodsData.goodsId + "", goodsData.goodsName, goodsData.headPic, goodsData.unit,
                                goodsData.goodsNumber, goodsData.goodsPrice,goodsData.originPrice, goodsData.goodsSpec,
                                goodsData.isFree, goodsData.isBespeak, goodsData.isNoReasonReturn, goodsData.isHomeInstallation));
                    }else {
                        listOut.add(new SubmitGoodsData(goodsData.goodsId + "", goodsData.goodsName, goodsData.headPic, goodsData.unit,
                                goodsData.goodsNumber, goodsData.goodsPrice,goodsData.originPrice, goodsData.goodsSpec,
                                goodsData.isFree, goodsData.isBespeak, goodsData.isNoReasonReturn, goodsData.isHomeInstallation));
                    }
                }

                // Mixing both kinds stops checkout here, so at most one of the two launches below
                // runs.
                if (listYue.size()>0&&listOut.size()>0){
                    showMessage("预约商品不能与非预约商品同时购买");
                    return;
                }

                // Reservation lines go to ReservationSubmitActivity with shopCarDetails set to
                // those lines.
                if (listYue.size()>0){
                    //应该跳转到预约的界面
                    submitOrderData.shopCarDetails = listYue;
                    startAct(this,ReservationSubmitActivity.class,submitOrderData);
                }

                // The order is free when any line has isFree "1": lines marked 0, 1 and 0 give
                // isFree "1".
                if (listOut.size()>0){
                    //不是预约商品
                    String isFree = "0";
                    for (SubmitGoodsData data:listOut){
                        if (data.isFree.equals("1")) isFree = "1";
                    }
                    submitOrderData.isDispatching = mIsDispatching;
                    submitOrderData.shopCarDetails = listOut;
                    submitOrderData.isFree = isFree;
                    // With a non-empty orderType the order also carries that type and the darenbi
                    // total, computed the same way as the gate above.
                    if (!TextUtils.isEmpty( mGoodsData.orderType)) {
                        submitOrderData.orderType =  mGoodsData.orderType;
                        submitOrderData.darenbi=mBuyCarAdapter.getSelectCount()*Integer.valueOf(darenbi)+"";
                    }
                    startAct(this,Submit1Activity.class,submitOrderData);
                }

                break;
            case R.id.tv_clear_buy_car:

                cleanUpShopCar();

                break;
            case R.id.iv_buy_car_close:

                rlBuyCar.setVisibility(View.GONE);

                break;
            //切换到视频
            case R.id.equip_detail_tv_video:
                goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_white));
                goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                goodsDetailVideoPicPlay.setVisibility(View.VISIBLE);
                goodsDetailVideoPic.setVisibility(View.VISIBLE);
                mBanner.setVisibility(View.GONE);
                goodsDetailTvVideo.setSelected(true);
                goodsDetailTvBanner.setSelected(false);
                break;
            case R.id.equip_detail_tv_banner:
                goodsDetailTvBanner.setTextColor(getResources().getColor(R.color.cm_white));
                goodsDetailTvVideo.setTextColor(getResources().getColor(R.color.cm_tv_black3));
                goodsDetailVideoPicPlay.setVisibility(View.GONE);
                goodsDetailTvVideo.setSelected(false);
                goodsDetailTvBanner.setSelected(true);
                goodsDetailVideoPic.setVisibility(View.GONE);
                mBanner.setVisibility(View.VISIBLE);
                break;
            case R.id.equip_detail_video_pic_play:
                // The stored video path is prefixed with ConfigurationImpl's image base before
                // VideoActivity opens it.
                if (!TextUtils.isEmpty(mGoodsVideo)) {
                    VideoActivity.intentTo(this, ConfigurationImpl.get().getApiLoadImage() + mGoodsVideo);
                } else {
                    showMessage("暂时无法播放");
                }
                break;
            case R.id.goods_detail_tv_shop_tel:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                // Both values come from presenter callbacks (setRyId, setBussName); before those
                // arrive they are still null.
                RongIM.getInstance()
                        .startPrivateChat(getAty(),
                                mRyId,
                                mBussName);
                break;
            case R.id.ll_shoucang:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                favoriteBuss();
                break;
        }
    }

    private void showVipPop() {
        // Prompt width is three quarters of the screen with integer math: 1080 px gives 810.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_one_vip)
                .setWidthAndHeight(width*3/4, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView content = (TextView) view.findViewById(R.id.content);
                        TextView cancel = (TextView) view.findViewById(R.id.cancle);
                        TextView toGet = (TextView) view.findViewById(R.id.toget);
                        content.setText("本商品只有会员才能购买哦~快去开通会员吧，还有更多会员特权等你哦！");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        // The second button dismisses the prompt before opening MemberActivity.
                        toGet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                startAct(EquipDetailActivity.this,MemberActivity.class);
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    private void showPop(int needDarenbi,int ownDarenbi) {
        // Prompt width is six sevenths of the screen with integer division: 1080 * 6 = 6480, / 7 =
        // 925.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_buy_one)
                .setWidthAndHeight(width*6/7, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView content = (TextView) view.findViewById(R.id.content);
                        TextView cancel = (TextView) view.findViewById(R.id.cancle);
                        TextView toGet = (TextView) view.findViewById(R.id.toget);
                        // The message shows the two arguments as given: the required total first,
                        // then mGoodsData.darenbi from checkout.
                        content.setText("本商品需要"+needDarenbi+"个达人币，您已有"+ownDarenbi+"个达人币，赶快去获取更多达人币吧!邀请一人得一达人币");
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        toGet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                startAct(EquipDetailActivity.this,InviteUserActivity.class);
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
    }


    /**
     * Builds and shows the spec picker. Spec groups are regrouped for GoodsSpecAdapter, spec
     * clicks update price and picture, and adding validates the choice, serialises it to JSON and
     * hands it to judge.
     */
    @SuppressLint("InflateParams")
    //!--------------------------------------弹出规格---------------------------------
    private void getSpec() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_car, null);
        // The popup is shown centered over cl_equip_all; its dismiss listener at the end restores
        // the window alpha.
        mPop = BCPopUpWindowsUtils.getIstnace().getPopUpWindows(view, 0, 0, this, 0.3f,
                true, R.style.register_popp_anim).showCenterOfView(findViewById(R.id.cl_equip_all));
        //初始化弹窗显示界面
        final RoundedImageView headView = view.findViewById(R.id.dialog_add_car_icon);
        final TextView tvName = view.findViewById(R.id.dialog_add_car_tv_name);
        final TextView tvPrice = view.findViewById(R.id.dialog_add_car_tv_price);
        TextView tvSale = view.findViewById(R.id.dialog_add_car_tv_sale);
        RelativeLayout ifBespeak = view.findViewById(R.id.dialog_add_car_tv_isBespeak);
        RelativeLayout ifBack = view.findViewById(R.id.dialog_add_car_tv_isBack);
        RelativeLayout ifInstall = view.findViewById(R.id.dialog_add_car_rl_install);
        TextView addCar = view.findViewById(R.id.dialog_add_car_tv_add);
        ImageView close = view.findViewById(R.id.dialog_add_car_tv_name_close);
        RecyclerView specRecycle = view.findViewById(R.id.dialog_add_car_rv);
        ScrollLinLayoutManager manager = new ScrollLinLayoutManager(this);
        manager.setScrollEnabled(false);
        specRecycle.setLayoutManager(manager);
        //减少列表的数量
        ImageView ivSub = view.findViewById(R.id.dialog_add_car_iv_sub);
        //添加列表的数量
        ImageView ivAdd = view.findViewById(R.id.dialog_add_car_iv_add);
        //数量
        final TextView tvNumber1 = view.findViewById(R.id.dialog_add_car_tv_num);
        final GoodsSpecAdapter adapter = new GoodsSpecAdapter();
        List<GoodsSpecData> list = new ArrayList<>();
        List<GoodsSpecValuesData> values = new ArrayList<>();
        // Groups whose specName equals the literal tested here have their values copied into one
        // list; every other group is copied into list as is.
        for (int i = 0; i < mSpecValues.size(); i++) {
            if (mSpecValues.get(i).specName.equals("规格")) {
                for (GoodsSpecValuesData valuesData : mSpecValues.get(i).values) {
                    values.add(new GoodsSpecValuesData(valuesData.valueName, valuesData.id, valuesData.price,valuesData.tsdPrice, valuesData.specId,valuesData.image));
                }
            } else {
                list.add(new GoodsSpecData(mSpecValues.get(i).id, mSpecValues.get(i).specName
                        ,mSpecValues.get(i).isPrice,mSpecValues.get(i).tsdPrice,mSpecValues.get(i).isImages,
                        mSpecValues.get(i).values));
            }
        }
        final  TextView tvNumber=tvNumber1;
        // The collected values are re-added as one group at the end of list, taking id, name and
        // price/image flags from mSpecValues.get(0).
        if (values.size() > 0) {
            list.add(new GoodsSpecData(mSpecValues.get(0).id, mSpecValues.get(0).specName
                    ,mSpecValues.get(0).isPrice,mSpecValues.get(0).tsdPrice,mSpecValues.get(0).isImages, values));
        }
        // With nothing to choose, the spec list is hidden and the adapter is never attached.
        if (list.isEmpty()) {
            specRecycle.setVisibility(View.GONE);
        } else {
            adapter.setData(list);
            specRecycle.setAdapter(adapter);
        }
        Glide.with(getAty()).load("https://oss.image-store.example/" + mHeadPic).apply(
                new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(headView);
        // A one-element array lets the spec click listener replace the price the add button later
        // sends, because the listener can only capture final locals.
        final String[] goodsPrice = {BCToolsUtil.numberFormat(Double.parseDouble(mPrice), "0.00")};
        tvPrice.setText("¥" + goodsPrice[0]);
        tvName.setText(mGoodsName);
        tvSale.setText("月售" + mMonthSales + "单");
        //规格处理后的方法回调
        adapter.setOnItemDetailClickListener(new GoodsSpecAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(String price,String tsdPrice, String pic, int whoClick) {
                // Only clicks with whoClick 1 change the price. A price of "0" falls back to the
                // formatted base price, so a "0" spec keeps the list price.
                if (whoClick == 1) {
                    if (price.equals("0")) {
                        goodsPrice[0] = BCToolsUtil.numberFormat(Double.parseDouble(mPrice), "0.00");
                    } else {
                        goodsPrice[0] = price;
                    }
                    tvPrice.setText("¥" + goodsPrice[0]);
                }
                // A non-empty spec image becomes both pic and mHeadPic. An empty one reloads the
                // last picked image, or mHeadPic if none was picked, each with the resize query.
                if (!pic.isEmpty()){
                    EquipDetailActivity.this.pic = pic;
                    mHeadPic = EquipDetailActivity.this.pic;
                }
                if (pic.isEmpty()) {
                    if (EquipDetailActivity.this.pic.isEmpty()) {
                        Glide.with(getAty()).load("https://oss.image-store.example/" + mHeadPic+"?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(
                                new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(headView);
                    } else {
                        Glide.with(getAty()).load("https://oss.image-store.example/" + EquipDetailActivity.this.pic+"?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(
                                new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(headView);
                        mHeadPic = EquipDetailActivity.this.pic;
                    }
                } else {
                    Glide.with(getAty()).load("https://oss.image-store.example/" + pic+"?x-oss-process=image/resize,m_mfit,h_300,w_300").apply(
                            new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(headView);
                    mHeadPic = pic;
                }

            }
        });
        //添加购物车的按钮
        addCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A non-empty result means a group is still unchosen; the literal it is compared
                // with selects which of two prompts is shown.
                String text = adapter.isSpecSelected();
                if (!TextUtils.isEmpty(text)) {
                    if (text.equals("规格")) {
                        showMessage("请先选择规格");
                    } else
                        showMessage("请先选择");
                    return;
                }
                List<SpecUpData> specDataList = adapter.getSpecUpData();
                // The count is read from the picker's own label, not from the page stepper.
                int num = Integer.parseInt(tvNumber.getText().toString());
                if (num < 1) {
                    showMessage("请选择商品数量" + text);
                    return;
                }
                //转为JSON格式
                Gson gson = new Gson();
                // The chosen spec values are sent as a JSON array in goodsSpec, just as plain
                // goods send "[]".
                String str = gson.toJson(specDataList);
                //添加到购物车
                judge(str, goodsPrice[0], String.valueOf(num));
                mPop.dismiss();
            }
        });

        // Each badge row shows only when its flag differs from "0".
        if (mIsBespeak.equals("0")) {
            ifBespeak.setVisibility(View.GONE);
        } else {
            ifBespeak.setVisibility(View.VISIBLE);
        }
        if (mIsNoReasonReturn.equals("0")) {
            ifBack.setVisibility(View.GONE);
        } else {
            ifBack.setVisibility(View.VISIBLE);
        }
        if (mIsHomeInstallation.equals("0")) {
            ifInstall.setVisibility(View.GONE);
        } else {
            ifInstall.setVisibility(View.VISIBLE);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        // Opens the gallery on mHeadPic, which reflects the last spec image picked.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoGalleryData data = new PhotoGalleryData(true, 0, "https://oss.image-store.example/" + mHeadPic);
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
            }
        });
        // Increments without an upper bound.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(tvNumber.getText().toString());
                tvNumber.setText("" + ++number);
            }
        });
        // Never drops below 1, so the picker cannot add zero items.
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(tvNumber.getText().toString());
                if (number == 1) {
                    return;
                }
                if (number > 1) {
                    tvNumber.setText("" + (number - 1));
                }
            }
        });
        // Closing the picker re-reads the cart before dismissing it.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findUserShopCar();
                mPop.dismiss();
            }
        });
        // Brings the window alpha back to 1f whenever the picker goes away, whether through close
        // or add.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BCPopUpWindowsUtils.setBackgroundAlpha(getAty(), 1f);
            }
        });
    }

    /**
     * Reads the cart first to keep reservation and non-reservation goods apart. An empty cart adds
     * directly; otherwise this goods' mIsBespeak must equal the first line's isBespeak.
     */
    private void judge(final String data, final String price, final String num) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", String.valueOf(mGoodsData.bussId));
        APIWrapper.getInstance().findShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<ShopCarData>() {
                    @Override
                    public void success(ShopCarData shopCarData) {
                        if (shopCarData.list.isEmpty()) {
                            addShopCar(data, price, "1", num);
                        } else {
                            // Only the first line is compared, which works because every add goes
                            // through this check.
                            String isbespeak = shopCarData.list.get(0).isBespeak;
                            if (mIsBespeak.equals(isbespeak)) {
                                if (mIsBespeak.equals("0")) {
                                    addShopCar(data, price, "1",num);
                                } else {
                                    addShopCar(data, price, "1",num);
                                }
                            } else {
                                // Mixed kinds get a dialog and nothing is sent to the server.
                                EquipDetailActivity.getAlertDialog(getAty()).setTitle("提示")
                                        .setMessage("预约商品不能与非预约商品同时购买")
                                        .setNegativeButton("确定", null).show();

                            }
                        }
                    }
                }));
    }

    /**
     * operator is the operator sent to the server ("1" when adding, "2" when removing one), while
     * num is the quantity.
     */
    private void addShopCar(String data, String price, String operator, String num) {

        // The request carries the goods, quantity, price, spec JSON and the flags stored by the
        // presenter setters; operator says whether num is added or removed.
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(mLoginData.userId));
        params.put("goodsId", mGoodsData.goodsId);
        params.put("unit", mUnit);
        params.put("number", num);
        params.put("bussId", mGoodsData.bussId);
        params.put("operator", operator);
        params.put("goodsPrice", price);
        params.put("goodsSpec", data);
        params.put("isFree", mIsFree);
        params.put("isBespeak", mIsBespeak);
        params.put("isNoReasonReturn", mIsNoReasonReturn);
        params.put("isHomeInstallation", mIsHomeInstallation);

        APIWrapper.getInstance().addShopCar(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        // Only a true result refreshes anything; false ends the call with no
                        // change.
                        if (aBoolean) {
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                            findUserShopCar();
                            // After the launch-time add, the presenter is restarted to reload the
                            // detail instead of moving the stepper.
                            if (isAdd){
                                isAdd = false;
                                mPresent.onStart();
                            }else {
                                // The stepper moves one step either way, whatever num was;
                                // findUserShopCar above then writes the server's quantity when
                                // this goods is in the cart.
                                int num = Integer.parseInt(tvNumber.getText().toString());
                                if (operator.equals("1")) tvNumber.setText(String.valueOf(++num)); else
                                    tvNumber.setText(String.valueOf(--num));
                            }
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // On failure the message is shown and, if the count is still 0, the add
                        // button returns; the cart is re-read to match the server.
                        showMessage(e.getMessage());
                        if (Integer.parseInt(tvNumber.getText().toString()) == 0) {
                            lrAddCar.setVisibility(View.GONE);
                            tvAddCar.setVisibility(View.VISIBLE);
                        }
                        findUserShopCar();
                    }
                }));
    }

    /**
     * Reads the cart for this user and business and redraws every cart view from that one
     * response.
     */
    private void findUserShopCar() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", String.valueOf(mGoodsData.bussId));
        APIWrapper.getInstance().findShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<ShopCarData>() {
                    @Override
                    public void success(ShopCarData shopCarData) {
                        // The badge background changes above 99: 120 uses shape_oval_size_20_red2,
                        // while 5 uses shape_oval_size_20_red.
                        if (shopCarData.allNumber > 0) {
                            if (shopCarData.allNumber > 99)
                                tvCarNumber.setBackgroundResource(R.drawable.shape_oval_size_20_red2);
                            else
                                tvCarNumber.setBackgroundResource(R.drawable.shape_oval_size_20_red);
                            tvCarNumber.setText(String.valueOf(shopCarData.allNumber));
                            tvCarNumber.setVisibility(View.VISIBLE);
                        } else {
                            // An empty cart also resets the stepper to 0 and shows the add button
                            // again.
                            tvCarNumber.setVisibility(View.GONE);
                            tvNumber.setText("0");
                            lrAddCar.setVisibility(View.GONE);
                            tvAddCar.setVisibility(View.VISIBLE);
                        }
                        // Fills the panel list and sets the stepper from the line whose goodsId,
                        // as a string, equals this goods' id.
                        if (shopCarData.list.size()>0){
                            shopCarNumber = shopCarData.list.size();
                            mBuyCarAdapter.setData(shopCarData.list);
                            for (ShopGoodsBuyCarData goodsData : shopCarData.list) {
                                if (String.valueOf(goodsData.goodsId).equals(mGoodsData.goodsId)){
                                    tvNumber.setText(""+goodsData.goodsNumber);
                                }
                            }
                        }else {
                            // With no lines, checkout is blocked and the panel is closed.
                            shopCarNumber = 0;
                            rlBuyCar.setVisibility(View.GONE);
                        }
                        // The total is formatted with the "0.00" pattern; checkout later reads
                        // this label back.
                        flShopGoodsCarPrice.setText("¥" + BCToolsUtil.numberFormat(shopCarData.allPayMoney, "0.00"));
                        if (shopCarData.list.size() > 0) {
                            // A reservation cart, judged by its first line, shows a zero fee;
                            // otherwise mDisPath is formatted.
                            if (shopCarData.list.get(0).isBespeak.equals("1")) {
                                    flShopGoodsSendPrice.setText("另需配送费 ¥ 0");
                            } else {
                                String disPath = BCToolsUtil.numberFormat(Double.parseDouble(mDisPath), "0.00");
                                flShopGoodsSendPrice.setText("另需配送费 ¥" + disPath);
                            }
                        } else if (mDisPath!=null){
                            String disPath = BCToolsUtil.numberFormat(Double.parseDouble(mDisPath), "0.00");
                            flShopGoodsSendPrice.setText("另需配送费 ¥" + disPath);
                        }

                    }
                }));
    }



    //购物车列表的适配器
    private ShopGoodsBuyCarAdapter mBuyCarAdapter;

    /**
     * Deletes every cart line for this user and business; on success it notifies subscribers,
     * closes the panel, re-reads the cart and resets the stepper.
     */
    private void cleanUpShopCar() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("bussId", String.valueOf(mGoodsData.bussId));
        APIWrapper.getInstance().deleteShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                            rlBuyCar.setVisibility(View.GONE);
                            findUserShopCar();
                            tvNumber.setText("0");
                            lrAddCar.setVisibility(View.GONE);
                            tvAddCar.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    /**
     * Sends a toggle request with typeId "3" and flips isFavorites and the icon only after the
     * server returns true.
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
     * Returns a new builder on each call, so every dialog is configured from scratch.
     */
    private static AlertDialog.Builder getAlertDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

}
