/*
 * Shows one shop's page: a header with shop details, a category list beside a paged goods grid, a
 * cart panel, and a popup for choosing specs and adding goods to the cart. On creation the shop id
 * is read from the intent and two requests start: one for the categories, which then loads the
 * first goods page, and one for the shop detail, which then loads the cart. Each request fills
 * views in its success callback. The fields typeId, nowPage, pageCount and isRefresh are shared by
 * the pull-to-refresh, load-more and category-tap handlers, and must be set before getGoodsByType
 * reads them. Adding goods runs from the popup through judge and addShopCar, then reloads the cart
 * and the goods; submitting splits the cart into a reservation order or an ordinary order.
 */
package com.nortafen.user.shop.shopDetail.detail;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nortafen.user.R;
import com.nortafen.user.bean.ShopGoodsList;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.search.SearchActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.map.GPSNavData;
import com.nortafen.user.map.MapAgreementActivity;
import com.nortafen.user.map.NaviActivity;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.shop.bizShopDetail.BizShopDetailActivity;
import com.nortafen.user.shop.bizShopDetail.entity.BizShopDetailData;
import com.nortafen.user.shop.entity.ShopCarData;
import com.nortafen.user.shop.entity.ShopGoodsBuyCarData;
import com.nortafen.user.shop.entity.SpecUpData;
import com.nortafen.user.shop.order.ReservationSubmitActivity;
import com.nortafen.user.shop.order.Submit1Activity;
import com.nortafen.user.shop.order.entity.SubmitGoodsData;
import com.nortafen.user.shop.order.entity.SubmitOrderData;
import com.nortafen.user.shop.shopDetail.detail.adapter.GoodsSpecAdapter;
import com.nortafen.user.shop.shopDetail.detail.adapter.ShopGoodsBuyCarAdapter;
import com.nortafen.user.shop.shopDetail.detail.adapter.ShopGoodsChildAdapter;
import com.nortafen.user.shop.shopDetail.detail.adapter.ShopGoodsTypeAdapter;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecValuesData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsType;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.AddCartAnimation;
import com.nortafen.user.utils.BCPopUpWindowsUtils;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.MaxListView;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.utils.ScrollLinLayoutManager;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.nortafen.user.widget.RecyclerSpace;
import com.nortafen.user.widget.SmoothScrollLayoutManager;
import com.umeng.share.BCUmUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are injected by ButterKnife in onCreate. The plain fields hold request parameters, paging
 * state, and values copied from the shop detail response that later click handlers read.
 */
@SuppressLint("SetTextI18n")
public class ShopDetailActivity extends CommonActivity {
    private static final String TAG = "ShopDetailActivity";
    @BindView(R.id.shop_detail_iv_image)
    RoundedImageView shopDetailIvImage;
    @BindView(R.id.shop_detail_tv_type)
    TextView shopDetailTvType;
    @BindView(R.id.month_sale)
    TextView monthSale;
    @BindView(R.id.distance)
    TextView distance;
    @BindView(R.id.dispatching_fee)
    TextView dispatchingFee;
    @BindView(R.id.shop_iv_btn_collect)
    ImageView shopIvBtnCollect;
    @BindView(R.id.view_count)
    TextView viewCount;
    @BindView(R.id.member_count)
    TextView memberCount;
    @BindView(R.id.address_txt)
    TextView addressTxt;
    @BindView(R.id.start_price)
    TextView startPrice;
    @BindView(R.id.rv_shop_goods_type)
    RecyclerView rvType;
    @BindView(R.id.rv_shop_goods)
    RecyclerView rvGoods;
    @BindView(R.id.swip)
    RefreshLayout swip;
    @BindView(R.id.fl_shop_goods_car_num)
    TextView flShopGoodsCarNum;
    @BindView(R.id.fl_shop_goods_car_price)
    TextView flShopGoodsCarPrice;
    @BindView(R.id.fl_shop_goods_send_price)
    TextView flShopGoodsSendPrice;
    @BindView(R.id.fl_shop_goods_tv_submit)
    TextView flShopGoodsTvSubmit;
    @BindView(R.id.lv_shop_goods_buy_car)
    MaxListView lvBuyCar;
    @BindView(R.id.rl_shop_goods_buy_car)
    RelativeLayout rlBuyCar;
    @BindView(R.id.tv_add_anim_num)
    TextView tvAddAnimNum;
    @BindView(R.id.ll_new)
    LinearLayout llNew;
    @BindView(R.id.item_shop_lv_tb_ticket)
    TextView itemShopLvTbTicket;
    @BindView(R.id.item_shop_lv_tb_card)
    TextView itemShopLvTbCard;
    /**
     * Quantity view of the spec popup opened most recently. getSpecDialog reassigns it each time
     * it runs, and the plus, minus and add handlers parse its text as an integer.
     */
    private TextView tvNumber;
    private ShopGoodsBuyCarAdapter mBuyCarAdapter;
    private ShopGoodsTypeAdapter mShopGoodsTypeAdapter;
    private ShopGoodsChildAdapter goodsAdapter;
    /**
     * Starts as an empty LoginData so userId can be read before any login. initView and onResume
     * replace it with the cached login when one exists.
     */
    private LoginData loginData = new LoginData();
    /**
     * Starts as an empty location and is replaced from the disk cache in initView. Its lat and log
     * strings are sent with the detail request and parsed as the start point for navigation.
     */
    private AMapLocationData locationData = new AMapLocationData();
    private String shopId;
    /**
     * Replaced by the detail response in getBizShopDetail. Until then it is a blank object, so any
     * read of dispatching, RyId, bussTel, lat or lng gets that object's defaults.
     */
    private BizShopDetailData mData = new BizShopDetailData();
    /**
     * The popup currently shown. The add and close buttons dismiss it.
     */
    private PopupWindow mPop;
    /**
     * Copied from the detail response and passed on with ordinary (non-reservation) orders.
     */
    private String mIsDispatching = "0";
    private String mIsInvoice;
    private String mBussName;
    /**
     * Number of distinct rows in the cart, not the total quantity. A value of zero stops the
     * submit handler.
     */
    private int shopCarNumber = 0;
    /**
     * Image path shown in the popup and opened in the gallery when the popup icon is tapped. It
     * starts as the goods headPic and follows whatever image a spec selection supplies.
     */
    private String mHeadPic;
    private String bussLogo;
    /**
     * Image of the spec chosen in the current popup. getSpecDialog resets it to "" so that one
     * goods' spec image does not carry over into the next popup.
     */
    private String pic = "";
    @BindView(R.id.item_shop_minus_all)
    LinearLayout itemShopMinusAll;
    @BindView(R.id.item_shop_lv_minus)
    FlexboxLayout mFlexLayout;
    /**
     * Category id whose goods the grid lists. "0" is what the first goods request sends, before
     * any tab is tapped.
     */
    private String typeId = "0";
    /**
     * nowPage is the 1-based page that is sent; pageCount is copied from the last response's
     * pageNumber. Load-more compares the two to decide between fetching the next page and moving
     * to the next category.
     */
    private int nowPage = 1;
    private int pageCount = 1;
    /**
     * True makes the next goods response replace the grid data; false makes it append.
     */
    private boolean isRefresh = true;
    /**
     * Filled by splitting bussTel on commas, e.g. "111,222" gives two entries in the call dialog.
     */
    private String[] phones = null;

    /**
     * EventBus registration here is paired with unregister in onDestroy. The list height cap is
     * set after initView, which has already bound the adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail_new);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // Caps the cart list at half the screen height, e.g. 960 px on a display 1920 px tall.
        lvBuyCar.setListViewHeight(getResources().getDisplayMetrics().heightPixels / 2);
    }

    /**
     * Runs on the main thread, so it can touch views. Only the add-to-cart event is handled, and
     * it re-fetches the cart so the badge and panel match the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        if (data.key == InteractionFlag.Event.EVENT_SHOP_ADD_CAR) {
            findUserShopCar();
        }
    }

    /**
     * Fetches this user's cart for this shop, then updates the badge, the total price, the
     * delivery-fee line, the cart list and shopCarNumber. It is called after the detail loads,
     * after adds and clears, when the popup closes, and on the add-to-cart event.
     */
    private void findUserShopCar() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        map.put("bussId", shopId + "");
        APIWrapper.getInstance().findShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<ShopCarData>(new HttpSuccessListener<ShopCarData>() {
                    @Override
                    public void success(ShopCarData data) {
                        // The badge is hidden for zero. Counts above 99 get a different background
                        // shape: e.g. 120 uses shape_oval_size_20_red2, while 42 uses
                        // shape_oval_size_20_red.
                        if (data.allNumber > 0) {
                            if (data.allNumber > 99) {
                                flShopGoodsCarNum.setBackground(getResources().getDrawable(R.drawable.shape_oval_size_20_red2));
                            } else {
                                flShopGoodsCarNum.setBackground(getResources().getDrawable(R.drawable.shape_oval_size_20_red));
                            }
                            flShopGoodsCarNum.setText(String.valueOf(data.allNumber));
                            flShopGoodsCarNum.setVisibility(View.VISIBLE);
                        } else {
                            flShopGoodsCarNum.setVisibility(View.GONE);
                        }
                        // An empty cart hides the panel and sets shopCarNumber to zero, which is
                        // the value the submit handler checks.
                        if (data.list.size() > 0) {
                            shopCarNumber = data.list.size();
                            mBuyCarAdapter.setData(data.list);
                        } else {
                            shopCarNumber = 0;
                            rlBuyCar.setVisibility(View.GONE);
                        }
                        flShopGoodsCarPrice.setText("¥" + BCToolsUtil.numberFormat(data.allPayMoney, "0.00"));
                        // If the first cart row is a reservation ("1"), the fee shows as 0.
                        // Otherwise the shop's dispatching fee is shown formatted with "0.00",
                        // e.g. "5" becomes "5.00". The first row can stand for the whole cart
                        // because judge refuses to mix reservation and ordinary goods.
                        if (data.list.size() > 0) {
                            if (data.list.get(0).isBespeak.equals("1")) {
                                flShopGoodsSendPrice.setText("另需配送费 ¥ 0");
                            } else {
                                String dispatching = BCToolsUtil.numberFormat(Double.parseDouble(mData.dispatching), "0.00");
                                flShopGoodsSendPrice.setText("另需配送费 ¥" + dispatching);
                            }
                        } else {
                            String dispatching = BCToolsUtil.numberFormat(Double.parseDouble(mData.dispatching), "0.00");
                            flShopGoodsSendPrice.setText("另需配送费 ¥" + dispatching);
                        }
                    }
                }));
    }

    private void initView() {
        // The shop id comes from the generic intent data first; a non-empty "id" extra then
        // overrides it.
        if (getIntentData() != null) {
            shopId = (String) getIntentData();
        }
        if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("")) {
            shopId = getIntent().getStringExtra("id");
        }
        // Login and location fall back to the empty defaults from the field initializers when
        // nothing is cached.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        RecyclerSpace itemDecoration = new RecyclerSpace(CommonUtils.dip2px(this, 3.0));
        rvGoods.addItemDecoration(itemDecoration);
        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(this, 2);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvGoods.setLayoutManager(layoutManager);
        rvType.setLayoutManager(linearLayoutManager);
        // The indicator is stopped at once rather than after the response arrives. The handler
        // then resets to page 1 and reloads the current category, replacing the grid.
        swip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                swip.finishRefresh();
                isRefresh = true;
                nowPage = 1;
                getGoodsByType(typeId);
            }
        });
        // When the grid has items and more pages remain, the next page is appended. Otherwise the
        // next category tab is selected and its page 1 replaces the grid. Example: with pageCount
        // 3 and nowPage 2, page 3 is appended; on the next pull, if tab 1 of 5 is checked, tab 2
        // is checked and loaded. On the last tab nothing is loaded.
        swip.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                swip.finishLoadMore();
                if (goodsAdapter.getItemCount() > 0) {
                    if (nowPage < pageCount) {
                        isRefresh = false;
                        nowPage++;
                        getGoodsByType(typeId);
                    } else {
                        if (mShopGoodsTypeAdapter.getPosition() < mShopGoodsTypeAdapter.getItemCount() - 1) {
                            rvGoods.smoothScrollToPosition(0);
                            int position = mShopGoodsTypeAdapter.getPosition() + 1;
                            isRefresh = true;
                            nowPage = 1;
                            typeId = mShopGoodsTypeAdapter.getNextId(position);
                            getGoodsByType(typeId);
                            mShopGoodsTypeAdapter.setCheckPosition(position);
                            rvType.smoothScrollToPosition(position);
                            rvGoods.scrollToPosition(0);
                        }
                    }
                } else {
                    // An empty category skips straight to the next tab, the same way an exhausted
                    // one does, so pulling through empty tabs keeps advancing.
                    if (mShopGoodsTypeAdapter.getPosition() < mShopGoodsTypeAdapter.getItemCount() - 1) {
                        rvGoods.smoothScrollToPosition(0);
                        int position = mShopGoodsTypeAdapter.getPosition() + 1;
                        isRefresh = true;
                        nowPage = 1;
                        typeId = mShopGoodsTypeAdapter.getNextId(position);
                        getGoodsByType(typeId);
                        mShopGoodsTypeAdapter.setCheckPosition(position);
                        rvType.smoothScrollToPosition(position);
                    }
                }
            }
        });
        getGoodsType();
        getBizShopDetail();
        mShopGoodsTypeAdapter = new ShopGoodsTypeAdapter();
        rvType.setAdapter(mShopGoodsTypeAdapter);
        goodsAdapter = new ShopGoodsChildAdapter();
        rvGoods.setAdapter(goodsAdapter);
        // The callback data is the tapped category's id string. Paging is reset so the new
        // category starts at page 1 and replaces the grid.
        mShopGoodsTypeAdapter.setCallBack(new OnItemCallBack() {
            @Override
            public void onRvOperaCallBack(Object data) {
                rvGoods.smoothScrollToPosition(0);
                typeId = (String) data;
                nowPage = 1;
                isRefresh = true;
                getGoodsByType(typeId);
            }
        });
        // A goods tap opens GoodsDetailActivity with a GoodsBean that carries only the shop id and
        // the goods id.
        goodsAdapter.setCallBack(new OnItemCallBack<GoodsData>() {
            @Override
            public void onRvOperaCallBack(GoodsData data) {
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.bussId = data.companyId;
                goodsBean.goodsId = data.id;
                Intent intent = new Intent(getAty(), GoodsDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Data", goodsBean);
                startActivity(intent);
            }
        });
        // Goods whose adapter asks for a spec choice open the popup built in getSpecDialog.
        goodsAdapter.setSpecDialogCallBack(new OnItemCallBack<GoodsData>() {
            @Override
            public void onRvOperaCallBack(GoodsData data) {
                getSpecDialog(data);
            }
        });
        mBuyCarAdapter = new ShopGoodsBuyCarAdapter(this, R.layout.item_shop_goods_bug_car);
        lvBuyCar.setAdapter(mBuyCarAdapter);
        // Whenever the cart list adapter fires its callback, both the cart and the current goods
        // page are reloaded, so the badge and the grid match the cart.
        mBuyCarAdapter.setOnItemCallBack(new OnItemCallBack() {
            @Override
            public void onRvOperaCallBack(Object data) {
                findUserShopCar();
                getGoodsByType(typeId);
            }
        });
    }

    /**
     * llNew is shown only while logged out. The login is re-read so that requests made after
     * returning from LoginActivity carry the new userId.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppDiskCache.getLogin() == null) {
            llNew.setVisibility(View.VISIBLE);
        } else {
            llNew.setVisibility(View.GONE);
            loginData = AppDiskCache.getLogin();
        }
    }

    /**
     * 商品规格弹窗
     */
    private void getSpecDialog(Object data) {
        // Builds the add-to-cart popup for one goods item: spec groups, a price that follows the
        // selected spec, a quantity stepper, and an add button that hands off to judge. The Object
        // parameter is cast to GoodsData.
        GoodsData cartData = (GoodsData) data;
        mHeadPic = cartData.headPic;
        pic = "";
        View popView = LayoutInflater.from(this).inflate(R.layout.dialog_add_car, null);
        // The 0.3f passed here is undone by setBackgroundAlpha(..., 1.0f) in the dismiss listener
        // at the end of this method.
        mPop = BCPopUpWindowsUtils.getIstnace().getPopUpWindows(popView, 0, 0, this, 0.3f, true, R.style.register_popp_anim)
                .showCenterOfView(findViewById(R.id.cl_shop_all));
        RoundedImageView icon = popView.findViewById(R.id.dialog_add_car_icon);
        TextView name = popView.findViewById(R.id.dialog_add_car_tv_name);
        TextView price = popView.findViewById(R.id.dialog_add_car_tv_price);
        TextView sale = popView.findViewById(R.id.dialog_add_car_tv_sale);
        RelativeLayout homeInstall = popView.findViewById(R.id.dialog_add_car_rl_install);
        RelativeLayout isBespeak = popView.findViewById(R.id.dialog_add_car_tv_isBespeak);
        RelativeLayout isBack = popView.findViewById(R.id.dialog_add_car_tv_isBack);
        tvNumber = popView.findViewById(R.id.dialog_add_car_tv_num);
        TextView add = popView.findViewById(R.id.dialog_add_car_tv_add);
        RecyclerView rv = popView.findViewById(R.id.dialog_add_car_rv);
        // Scrolling is switched off on the spec list's own layout manager.
        ScrollLinLayoutManager linearLayoutManager = new ScrollLinLayoutManager(this);
        linearLayoutManager.setScrollEnabled(false);
        rv.setLayoutManager(linearLayoutManager);
        ImageView close = popView.findViewById(R.id.dialog_add_car_tv_name_close);
        ImageView sub = popView.findViewById(R.id.dialog_add_car_iv_sub);
        ImageView addDialog = popView.findViewById(R.id.dialog_add_car_iv_add);
        GoodsSpecAdapter specAdapter = new GoodsSpecAdapter();
        List<GoodsSpecData> specDatas = new ArrayList<>();
        List<GoodsSpecValuesData> specValuesData = new ArrayList<>();
        int specIndex = 0;
        // The group named "规格" has its values copied and is appended last; the other groups keep
        // their order. For example, [规格, 颜色, 尺寸] becomes [颜色, 尺寸, 规格]. If several groups carry
        // that name, their values are merged under the last one's id and flags.
        for (int i = 0; i < cartData.specValues.size(); i++) {
            if (cartData.specValues.get(i).specName.equals("规格")) {
                specIndex = i;
                for (GoodsSpecValuesData specValues : cartData.specValues.get(i).values) {
                    specValuesData.add(new GoodsSpecValuesData(specValues.valueName, specValues.id, specValues.price, specValues.tsdPrice, specValues.specId, specValues.image));
                }
            } else {
                specDatas.add(new GoodsSpecData(cartData.specValues.get(i).id, cartData.specValues.get(i).specName, cartData.specValues.get(i).isPrice,cartData.specValues.get(i).tsdPrice,
                        cartData.specValues.get(i).isImages, cartData.specValues.get(i).values));
            }
        }
        if (specValuesData.size() > 0) {
            specDatas.add(new GoodsSpecData(cartData.specValues.get(specIndex).id, cartData.specValues.get(specIndex).specName, cartData.specValues.get(specIndex).isPrice,cartData.specValues.get(specIndex).tsdPrice,
                    cartData.specValues.get(specIndex).isImages, specValuesData));
        }
        // With no spec groups the list is hidden and no adapter is attached.
        if (specDatas.isEmpty()) {
            rv.setVisibility(View.GONE);
        } else {
            specAdapter.setData(specDatas);
            rv.setAdapter(specAdapter);
        }
        // The starting price is discountMoney, else tsdPrice, else price; empty values and "0" are
        // skipped. Example: discount "0", tsd "8", price "10" gives "8.00". The values are kept in
        // single-element arrays so the anonymous listeners below can reassign them.
        final String[] finalPrice = {
                (cartData.discountMoney != null && !TextUtils.isEmpty(cartData.discountMoney) && !cartData.discountMoney.equals("0")) ?
                BCToolsUtil.numberFormat(Double.parseDouble(cartData.discountMoney), "0.00") :
                (cartData.tsdPrice != null && !TextUtils.isEmpty(cartData.tsdPrice) && !cartData.tsdPrice.equals("0")) ?
                        BCToolsUtil.numberFormat(Double.parseDouble(cartData.tsdPrice), "0.00") :
                        BCToolsUtil.numberFormat(Double.parseDouble(cartData.price), "0.00")};
        // The original price starts as the formatted list price. A spec tap may replace it, and it
        // is sent to the cart as originPrice.
        final String[] originPrice = {BCToolsUtil.numberFormat(Double.parseDouble(cartData.price), "0.00")};
        price.setText("¥" + finalPrice[0]);
        name.setText(cartData.goodsName);
        sale.setText("月售" + cartData.monthSales + "单");
        Glide.with(this)
                .load("https://oss.shop.example/" + cartData.headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,webp")
                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                .into(icon);
        // The price is recomputed only when isPrice is 1. p "0" restores the goods price for both
        // values. With an active discount, p equal to discountMoney shows p against the list
        // price; otherwise tsdPrice is used if set, else p for both. Without a discount, origin is
        // p and the shown price is tsdPrice or p, e.g. p "20" and tsd "18" show ¥18.
        specAdapter.setOnItemDetailClickListener(new GoodsSpecAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(String p, String tsdPrice, String pic, int isPrice) {
                if (isPrice == 1) {
                    if (p.equals("0")) {
                        finalPrice[0] = BCToolsUtil.numberFormat(Double.parseDouble(cartData.price), "0.00");
                        originPrice[0] = BCToolsUtil.numberFormat(Double.parseDouble(cartData.price), "0.00");
                    } else if (cartData.discountMoney != null && !cartData.discountMoney.equals("0")) {
                        if (p.equals(cartData.discountMoney)) {
                            finalPrice[0] = p;
                            originPrice[0] = cartData.price;
                        } else if (tsdPrice != null && !TextUtils.isEmpty(tsdPrice) && !tsdPrice.equals("0")) {
                            finalPrice[0] = tsdPrice;
                            originPrice[0] = p;
                        } else {
                            finalPrice[0] = p;
                            originPrice[0] = p;
                        }
                    } else {
                        originPrice[0] = p;
                        if (tsdPrice != null && !TextUtils.isEmpty(tsdPrice) && !tsdPrice.equals("0")) {
                            finalPrice[0] = tsdPrice;
                        } else {
                            finalPrice[0] = p;
                        }
                    }
                    price.setText("¥" + finalPrice[0]);
                }
                // The parameter pic hides the field, hence the qualified name. A non-empty spec
                // image is remembered in the field and in mHeadPic and then loaded. An empty one
                // keeps any earlier spec image from this popup, otherwise it falls back to the
                // goods headPic.
                if (!pic.isEmpty()) {
                    ShopDetailActivity.this.pic = pic;
                    mHeadPic = ShopDetailActivity.this.pic;
                }
                if (pic.isEmpty()) {
                    if (ShopDetailActivity.this.pic.isEmpty()) {
                        Glide.with(ShopDetailActivity.this)
                                .load("https://oss.shop.example/" + mHeadPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                                .into(icon);
                    } else {
                        Glide.with(ShopDetailActivity.this)
                                .load("https://oss.shop.example/" + ShopDetailActivity.this.pic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                                .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                                .into(icon);
                        mHeadPic = ShopDetailActivity.this.pic;
                    }
                } else {
                    Glide.with(ShopDetailActivity.this)
                            .load("https://oss.shop.example/" + pic + "?x-oss-process=image/resize,m_mfit,h_300,w_300")
                            .apply(new RequestOptions().centerCrop().error(R.mipmap.img_default))
                            .into(icon);
                    mHeadPic = pic;
                }
            }
        });
        // Validation runs in order: spec groups, then quantity. Then the current price is stamped
        // onto every selected spec row, the rows are serialized with Gson, and judge is called
        // with operator "1". The popup closes without waiting for the request.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty result names a group that is still unselected. The "规格" group gets
                // its own fixed message; any other group's name is appended to the prompt.
                String unselectedSpec = specAdapter.isSpecSelected();
                if (!TextUtils.isEmpty(unselectedSpec)) {
                    if (unselectedSpec.equals("规格")) {
                        Toast.makeText(ShopDetailActivity.this, "请先选择规格", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ShopDetailActivity.this, "请先选择" + unselectedSpec, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                int number = Integer.parseInt(tvNumber.getText().toString());
                if (number < 1) {
                    Toast.makeText(ShopDetailActivity.this, "请选择商品数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Logged-out users send an empty userId, not "0" or null.
                String userId = AppDiskCache.getLogin() != null ? AppDiskCache.getLogin().userId + "" : "";
                List<SpecUpData> mSpecData = specAdapter.getSpecUpData();
                for (int i = 0; i < mSpecData.size(); i++) {
                    mSpecData.get(i).price = finalPrice[0];
                }
                String goodsSpec = new Gson().toJson(mSpecData);
                judge(userId, cartData.id + "", finalPrice[0], originPrice[0],
                        cartData.companyId, "1", goodsSpec, cartData.unit, cartData.isFree, cartData.isBespeak, cartData.isNoReasonReturn, cartData.isHomeInstallation, String.valueOf(number));
                mPop.dismiss();
            }
        });
        // Each service tag is shown unless its flag is exactly "0".
        if (cartData.isBespeak.equals("0")) {
            isBespeak.setVisibility(View.GONE);
        } else {
            isBespeak.setVisibility(View.VISIBLE);
        }
        if (cartData.isNoReasonReturn.equals("0")) {
            isBack.setVisibility(View.GONE);
        } else {
            isBack.setVisibility(View.VISIBLE);
        }
        if (cartData.isHomeInstallation.equals("0")) {
            homeInstall.setVisibility(View.GONE);
        } else {
            homeInstall.setVisibility(View.VISIBLE);
        }
        // Closing the popup reloads the cart and the goods page before dismissing it.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findUserShopCar();
                getGoodsByType(typeId);
                mPop.dismiss();
            }
        });
        // Opens the gallery on mHeadPic, so after a spec tap it shows that spec's image, not the
        // goods cover.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoGalleryData galleryData = new PhotoGalleryData(true, 0, "https://oss.shop.example/" + mHeadPic);
                Intent intent = new Intent(ShopDetailActivity.this, PhotoGalleryActivity.class);
                intent.putExtra("Data", galleryData);
                startActivity(intent);
            }
        });
        // Increments the parsed quantity with no upper limit in this handler.
        addDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int totalNum = Integer.parseInt(tvNumber.getText().toString()) + 1;
                tvNumber.setText(totalNum + "");
            }
        });
        // Decrements stop at 1, e.g. 3 goes to 2 and then 1, and further taps are ignored.
        sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int totalNum = Integer.parseInt(tvNumber.getText().toString());
                if (totalNum == 1) {
                    return;
                }
                if (totalNum > 1) {
                    totalNum--;
                    tvNumber.setText(totalNum + "");
                }
            }
        });
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BCPopUpWindowsUtils.setBackgroundAlpha(ShopDetailActivity.this, 1.0f);
            }
        });
    }

    /**
     * 商家商品分类
     */
    private void getGoodsType() {
        // Fills the category adapter, then loads goods for typeId. The first grid load therefore
        // waits for the category response.
        Map<String, String> map = new HashMap<>();
        map.put("companyId", shopId);
        APIWrapper.getInstance().getGoodsType(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<List<GoodsType>>(new HttpSuccessListener<List<GoodsType>>() {
                    @Override
                    public void success(List<GoodsType> goodsTypes) {
                        mShopGoodsTypeAdapter.setData(goodsTypes);
                        getGoodsByType(typeId);
                    }
                }));
    }

    /**
     * 根据分类查询商品
     */
    private void getGoodsByType(String id) {
        // Sends the shop, the user, the category and nowPage. Callers set nowPage and isRefresh
        // beforehand. pageCount is refreshed from the response for the load-more handler.
        Map<String, String> params = new HashMap<>();
        params.put("companyId", shopId);
        params.put("userId", String.valueOf(loginData.userId));
        params.put("goodsTypeId", id);
        params.put("nowPage", nowPage + "");
        APIWrapper.getInstance().goodsPageByTypeId(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<ShopGoodsList>(new HttpSuccessListener<ShopGoodsList>() {
                    @Override
                    public void success(ShopGoodsList list) {
                        pageCount = list.pageNumber;
                        if (isRefresh) {
                            goodsAdapter.setData(list.rows);
                        } else {
                            goodsAdapter.addData(list.rows);
                        }
                    }
                }));
    }

    /**
     * 商家详情
     */
    private void getBizShopDetail() {
        // Sends the user's cached coordinates with the shop and user ids; the response's distace
        // is formatted below. The success handler fills the header and cart-bar views, stores the
        // response in mData, and ends by fetching the cart.
        Map<String, String> map = new HashMap<>();
        map.put("bussId", shopId);
        map.put("ulng", locationData.log);
        map.put("ulat", locationData.lat);
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().getBizShopDetail(map)
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<BizShopDetailData>(new HttpSuccessListener<BizShopDetailData>() {
                    @Override
                    public void success(BizShopDetailData data) {
                        // A companyStatus of 2 opens a dialog that cannot be cancelled, whose
                        // button finishes the activity. The rest of this handler still fills the
                        // page behind it.
                        if (data.companyStatus == 2) {
                            AlertDialog builder = getAlertDialog(getAty()).create();
                            LayoutInflater layoutInflater = LayoutInflater.from(ShopDetailActivity.this);
                            View pop = layoutInflater.inflate(R.layout.dialog_disable_alyout, null);
                            Button btn = pop.findViewById(R.id.btn_dialog_disable);
                            btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    builder.dismiss();
                                    finish();
                                }
                            });
                            builder.setView(pop);
                            builder.setCancelable(false);
                            builder.show();
                        }
                        // The category adapter is given isDiscount for its first entry, and the
                        // first tab is checked.
                        if (mShopGoodsTypeAdapter != null) {
                            mShopGoodsTypeAdapter.setFirstType(data.isDiscount);
                            mShopGoodsTypeAdapter.setCheckPosition(0);
                        }
                        if (data.bussTel != null && !data.bussTel.equals("")) {
                            phones = data.bussTel.split(",");

                        }
                        // mData is assigned before findUserShopCar runs at the end, so the cart's
                        // delivery-fee line reads this response's dispatching value.
                        mData = data;
                        viewCount.setText(data.viewsCount + "");
                        memberCount.setText(data.fansNumber + "");
                        mBussName = data.bussName;
                        shopDetailTvType.setText(data.bussName);
                        bussLogo = data.bussLogo;
                        //商家头像
                        Glide.with(ShopDetailActivity.this)
                                .load("https://oss.shop.example/" + data.bussLogo + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,webp")
                                .apply(new RequestOptions().centerCrop().error(R.mipmap.head_portrait_default))
                                .into(shopDetailIvImage);
                        String mDispatching = BCToolsUtil.numberFormat(Double.parseDouble(data.dispatching), "0.00");
                        monthSale.setText("已售" + data.orderCount);
                        // Values above 1 are shown as km, and the rest are multiplied by 1000 and
                        // shown as m, both with two decimals: "2.5" becomes 2.50km and "0.35"
                        // becomes 350.00m.
                        if (Double.parseDouble(data.distace) > 1) {
                            DecimalFormat df = new DecimalFormat("0.00");
                            String mDistance = df.format(Double.valueOf(data.distace));
                            distance.setText("距离" + mDistance + "km");
                        } else {
                            DecimalFormat df = new DecimalFormat("0.00");
                            String mDistance = df.format(Double.parseDouble(data.distace) * 1000);
                            distance.setText("距离" + mDistance + "m");
                        }
                        dispatchingFee.setText("¥" + mDispatching);
                        flShopGoodsSendPrice.setText("另需配送费 ¥" + mDispatching);
                        addressTxt.setText(data.adress);
                        mIsDispatching = data.isDispatching;
                        // The minimum-order label appears only when isDispatching is "1" and
                        // startDeliveryMoney is positive; otherwise it keeps its layout state.
                        if (data.isDispatching.equals("1") && data.startDeliveryMoney > 0) {
                            startPrice.setVisibility(View.VISIBLE);
                            startPrice.setText("满" + data.startDeliveryMoney + "元起送");
                        }
                        if (data.isFavorites.equals("0")) {
                            shopIvBtnCollect.setSelected(false);
                        } else {
                            shopIvBtnCollect.setSelected(true);
                        }
                        // When isOpen is not "1", the submit label is set to "已打烊". The submit
                        // click compares against this same text, so the label doubles as the
                        // closed flag.
                        if (!data.isOpen.equals("1")) {
                            flShopGoodsTvSubmit.setText("已打烊");
                            flShopGoodsTvSubmit.setTextColor(getAty().getResources().getColor(R.color.cm_tv_black1));
                            flShopGoodsTvSubmit.setBackgroundColor(getAty().getResources().getColor(R.color.cm_tv_black3));
                        }
                        mIsInvoice = data.isInvoice;
                        if (data.isInvoice.equals("1")) {
                            itemShopLvTbTicket.setVisibility(View.VISIBLE);
                            itemShopLvTbTicket.setText("本店支持开具发票");
                        } else {
                            itemShopLvTbTicket.setVisibility(View.GONE);
                        }
                        // An empty promotionList hides the card line; otherwise its text is shown
                        // as it is.
                        if (TextUtils.isEmpty(data.promotionList)) {
                            itemShopLvTbCard.setVisibility(View.GONE);
                        } else {
                            String promotionList;
                            promotionList = data.promotionList;
                            itemShopLvTbCard.setText(promotionList);
                            itemShopLvTbCard.setVisibility(View.VISIBLE);
                        }
                        // Existing tags are removed before adding, so a repeated detail load does
                        // not duplicate coupons. With no coupons, the whole row is hidden.
                        if (data.couponList != null&&data.couponList.size()>0) {
                            mFlexLayout.removeAllViews();
                            for (int i = 0; i < data.couponList.size(); i++) {
                                View item=LayoutInflater.from(ShopDetailActivity.this).inflate(R.layout.special_item2,null);
                                TextView tv=item.findViewById(R.id.tv_attr_tag);
                                tv.setText(data.couponList.get(i).name);
                                mFlexLayout.addView(item);
                            }
                        } else {
                            itemShopMinusAll.setVisibility(View.GONE);
                        }
                        findUserShopCar();
                    }
                }));
    }

    /**
     * One ButterKnife handler serves all twelve bound ids. The chat, favorite, cart-panel and
     * submit cases send logged-out users to LoginActivity and stop there.
     */
    @OnClick({R.id.home_tv_search, R.id.goods_detail_tv_shop_tel, R.id.shop_detail_iv_image, R.id.iv_buy_car_close,
            R.id.tv_clear_buy_car, R.id.ll_shoucang, R.id.shop_iv_btn_share, R.id.fl_shop_goods_buy_car_num,
            R.id.fl_shop_goods_tv_submit, R.id.shop_detail_tv_detail, R.id.car_navi, R.id.phone_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_tv_search:
                startAct(this, SearchActivity.class, shopId);
                break;
            case R.id.goods_detail_tv_shop_tel://客服
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                // Opens a private chat with the merchant, using RyId and the shop name from the
                // detail response.
                RongIM.getInstance().startPrivateChat(getAty(), mData.RyId, mBussName);
                break;
            case R.id.shop_detail_iv_image:
                PhotoGalleryData data = new PhotoGalleryData(false, 0, bussLogo);
                Intent intent = new Intent(this, PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
                break;
            case R.id.iv_buy_car_close:
                rlBuyCar.setVisibility(View.GONE);
                break;
            case R.id.tv_clear_buy_car:
                cleanUpShopCar();
                break;
            case R.id.ll_shoucang:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                collect();
                break;
            case R.id.shop_iv_btn_share:
                share();
                break;
            // The cart is re-fetched instead of trusting local state. The panel is toggled only
            // when allPayMoney is positive; otherwise the user is prompted to add goods.
            case R.id.fl_shop_goods_buy_car_num:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("userId", String.valueOf(loginData.userId));
                map.put("bussId", shopId + "");
                APIWrapper.getInstance().findShopCar(map)
                        .compose(HttpSubscriber.applySchedulers())
                        .subscribe(new HttpSubscriber<ShopCarData>(new HttpSuccessListener<ShopCarData>() {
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
            case R.id.fl_shop_goods_tv_submit:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                // The closed state is read from the submit label set in getBizShopDetail, and only
                // an informational dialog is shown.
                if (flShopGoodsTvSubmit.getText().equals("已打烊")) {
                    BCDialogUtil.showDialog(getAty(), R.color.main_color, "提示", "抱歉商家已停止营业，有喜欢的商品 \n可以先收藏或联系商家询问营业时间哦！\n欢迎您下次光临", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, null);
                } else {
                    if (shopCarNumber == 0) {
                        showMessage("请添加商品，快去买买买吧");
                        return;
                    }
                    List<ShopGoodsBuyCarData> list = mBuyCarAdapter.getList();
                    List<SubmitGoodsData> orderGoodsDataList = new ArrayList<>();
                    List<SubmitGoodsData> goodsDataList = new ArrayList<>();
                    SubmitOrderData goodsOrderData = new SubmitOrderData();
                    // Order header values are read back from views: the name from the header text,
                    // allNumber from the badge text, and allPayMoney from the total text with "¥"
                    // stripped, e.g. "¥36.50" becomes "36.50".
                    goodsOrderData.bussName = shopDetailTvType.getText().toString();
                    goodsOrderData.bussId = shopId;
                    goodsOrderData.isInvoice = mIsInvoice;
                    goodsOrderData.allNumber = flShopGoodsCarNum.getText().toString();
                    goodsOrderData.allPayMoney = flShopGoodsCarPrice.getText().toString().replace("¥", "");
                    goodsOrderData.bussTel = mData.bussTel;
                    // Cart rows are split by isBespeak: "1" goes to the reservation list, anything
                    // else to the ordinary list.
                    for (ShopGoodsBuyCarData shopGoodsBuyCarData : list) {
                        if (shopGoodsBuyCarData.isBespeak.equals("1")) {
                            orderGoodsDataList.add(new SubmitGoodsData("" + shopGoodsBuyCarData.goodsId, shopGoodsBuyCarData.goodsName,
                                    shopGoodsBuyCarData.headPic, shopGoodsBuyCarData.unit, shopGoodsBuyCarData.goodsNumber, shopGoodsBuyCarData.goodsPrice, shopGoodsBuyCarData.originPrice, shopGoodsBuyCarData.goodsSpec,
                                    shopGoodsBuyCarData.isFree, shopGoodsBuyCarData.isBespeak, shopGoodsBuyCarData.isNoReasonReturn, shopGoodsBuyCarData.isHomeInstallation));
                        } else {
                            goodsDataList.add(new SubmitGoodsData("" + shopGoodsBuyCarData.goodsId, shopGoodsBuyCarData.goodsName,
                                    shopGoodsBuyCarData.headPic, shopGoodsBuyCarData.unit, shopGoodsBuyCarData.goodsNumber, shopGoodsBuyCarData.goodsPrice, shopGoodsBuyCarData.originPrice, shopGoodsBuyCarData.goodsSpec,
                                    shopGoodsBuyCarData.isFree, shopGoodsBuyCarData.isBespeak, shopGoodsBuyCarData.isNoReasonReturn, shopGoodsBuyCarData.isHomeInstallation));
                        }
                    }
                    // A mixed cart is refused. Past this check only one list is non-empty, so at
                    // most one of the two screens below starts.
                    if (orderGoodsDataList.size() > 0 && goodsDataList.size() > 0) {
                        showMessage("预约商品不能与非预约商品同时购买");
                        return;
                    }
                    if (orderGoodsDataList.size() > 0) {
                        goodsOrderData.shopCarDetails = orderGoodsDataList;
                        startAct(this, ReservationSubmitActivity.class, goodsOrderData);
                    }
                    if (goodsDataList.size() > 0) {
                        // isFree becomes "1" if any ordinary row has isFree "1". Delivery mode and
                        // opening hours from the detail response go with the order.
                        String isFree = "0";
                        for (SubmitGoodsData goodsDatum : goodsDataList) {
                            if (goodsDatum.isFree.equals("1")) {
                                isFree = "1";
                            }
                        }
                        goodsOrderData.isDispatching = mIsDispatching;
                        goodsOrderData.shopCarDetails = goodsDataList;
                        goodsOrderData.isFree = isFree;
                        goodsOrderData.startTime = mData.startTime;
                        goodsOrderData.endTime = mData.endTime;
                        startAct(this, Submit1Activity.class, goodsOrderData);
                    }
                }
                break;
            case R.id.shop_detail_tv_detail:
                startAct(this, BizShopDetailActivity.class, shopId);
                break;
            case R.id.car_navi:
                // The start point is parsed from the cached location strings. Without shop
                // coordinates a toast is shown instead of navigating.
                GPSNavData navData = new GPSNavData();
                navData.startLat = Double.parseDouble(locationData.lat);
                navData.startLng = Double.parseDouble(locationData.log);
                if (mData != null && mData.lat != null && mData.lng != null) {
                    navData.endLat = Double.parseDouble(mData.lat);
                    navData.endLng = Double.parseDouble(mData.lng);
                    SharedPreferences sp;//实例化SharedPreferences对象
                    sp = getSharedPreferences("jike", MODE_PRIVATE);
                    // isFirstIn defaults to true when the preference is absent, so
                    // MapAgreementActivity opens first; only a stored false leads straight to
                    // NaviActivity.
                    boolean isFirstIn = sp.getBoolean("isFirstIn", true);
                    if (isFirstIn) {
                        startAct(this, MapAgreementActivity.class, navData);
                    } else {
                        startAct(this, NaviActivity.class, navData);
                    }
                } else {
                    Toast.makeText(this, "对不起，获取商家位置信息失败，请重新获取", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.phone_call:
                // Dialog items are the comma-split phone numbers, and the tapped index which picks
                // the number to call.
                BCDialogUtil.getDialogItem(this, R.color.main_color, "", phones, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BCToolsUtil.call(ShopDetailActivity.this, phones[which]);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Deletes this user's cart for this shop. On success the panel is hidden, the goods adapter's
     * cart state is cleared, and the cart is re-fetched so the badge and totals reset.
     */
    private void cleanUpShopCar() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        map.put("bussId", shopId + "");
        APIWrapper.getInstance().deleteShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean isSuccess) {
                        if (isSuccess) {
                            showMessage("清空购物车成功");
                            rlBuyCar.setVisibility(View.GONE);
                            goodsAdapter.clearShopCar();
                            findUserShopCar();
                        }
                    }
                }));
    }

    /**
     * Fetches a base link with id "3" and appends the shop id to it. The shop name and logo are
     * shared to the four SHARE_MEDIA targets listed.
     */
    private void share() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "3");
        APIWrapper.getInstance().getLinkUrlById(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<MessageData>(new HttpSuccessListener<MessageData>() {
                    @Override
                    public void success(MessageData data) {
                        BCUmUtil.setShareMedia(new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE});
                        BCUmUtil.share(ShopDetailActivity.this, mData.bussName, "来乐享汇购物，离生活更近一步！每日好货等您来选，赶快来抢购吧！", data.link + mData.id, R.mipmap.ic_launcher, "https://oss.shop.example/" + mData.bussLogo);
                    }
                }));
    }

    /**
     * The same request serves both favoriting and unfavoriting. Only after the server reports
     * success are the local isFavorites and the icon flipped, e.g. "0" becomes "1" with the icon
     * selected.
     */
    private void collect() {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", "1");
        map.put("bussId", shopId);
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().favoriteBuss(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean isSuccess) {
                        if (isSuccess) {
                            if (mData.isFavorites.equals("0")) {
                                mData.isFavorites = "1";
                                showMessage("收藏成功");
                                shopIvBtnCollect.setSelected(true);
                            } else {
                                mData.isFavorites = "0";
                                showMessage("取消收藏成功");
                                shopIvBtnCollect.setSelected(false);
                            }
                        }
                    }
                }));
    }

    /**
     * 判断是否添加
     */
    private void judge(String userId, String goodsId, String goodsPrice, String goodsOriginPrice,
                       String companyId, String operator, String goodsSpec, String unit, String isFree, String isBespeak, String isNoReasonReturn, String isHomeInstallation, String number) {
        // Fetches the cart before adding. An empty cart, or a new item whose isBespeak matches the
        // first row, goes on to addShopCar. A mismatch shows a dialog and adds nothing; e.g. a
        // cart of "0" rows refuses a "1" item.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("bussId", companyId + "");
        APIWrapper.getInstance().findShopCar(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<ShopCarData>(new HttpSuccessListener<ShopCarData>() {
                    @Override
                    public void success(ShopCarData data) {
                        if (data.list.isEmpty()) {
                            addShopCar(userId, goodsId, goodsPrice, goodsOriginPrice, companyId, operator, goodsSpec, unit, isFree, isBespeak, isNoReasonReturn, isHomeInstallation, number);
                        } else {
                            String firstIsBespeak = data.list.get(0).isBespeak;
                            String firstIsNoReasonReturn = data.list.get(0).isNoReasonReturn;
                            String templateId = data.list.get(0).goodsId + "";
                            if (!isBespeak.equals(firstIsBespeak)) {
                                BCDialogUtil.showDialog(getAty(), R.color.main_color, "提示", "预约商品不能与非预约商品同时购买", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }, null);
                            } else {
                                if (isBespeak.equals("0")) {
                                    addShopCar(userId, goodsId, goodsPrice, goodsOriginPrice, companyId, operator, goodsSpec, unit, isFree, isBespeak, isNoReasonReturn, isHomeInstallation, number);
                                } else {
                                    addShopCar(userId, goodsId, goodsPrice, goodsOriginPrice, companyId, operator, goodsSpec, unit, isFree, isBespeak, isNoReasonReturn, isHomeInstallation, number);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * 添加商品
     */
    private void addShopCar(String userId, String goodsId, String goodsPrice, String originPrice,
                            String companyId, String operator, String goodsSpec, String unit, String isFree, String isBespeak, String isNoReasonReturn, String isHomeInstallation, String number) {
        // originPrice is sent only when it is non-empty. On success the cart is reloaded, and the
        // goods list is reloaded using the current typeId, nowPage and isRefresh.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("goodsId", goodsId);
        params.put("unit", unit);
        params.put("number", number);
        params.put("bussId", companyId);
        params.put("goodsPrice", goodsPrice);
        params.put("operator", operator);
        params.put("goodsSpec", goodsSpec);
        params.put("isFree", isFree);
        if (originPrice != null&&!TextUtils.isEmpty(originPrice)){
            params.put("originPrice", originPrice);
        }
        params.put("isBespeak", isBespeak);
        params.put("isNoReasonReturn", isNoReasonReturn);
        params.put("isHomeInstallation", isHomeInstallation);
        APIWrapper.getInstance().addShopCar(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean isSuccess) {
                        if (isSuccess) {
                            findUserShopCar();
                            getGoodsByType(typeId);
                        }
                    }
                }, new HttpErrorListener() {
                    // A failed request reaches this empty handler, so no message is shown.
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Unregistering pairs with the registration in onCreate. AddCartAnimation's static onDestroy
     * is called when this screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        AddCartAnimation.onDestroy();
    }

    /**
     * Builds the dialog used for a disabled shop. The context is wrapped in a WeakReference and
     * read back at once for the constructor. On API 11 (HONEYCOMB) and later the constructor also
     * receives the theme argument 5.
     */
    private static AlertDialog.Builder getAlertDialog(Context context) {
        WeakReference<Context> contextRef = new WeakReference<>(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return new AlertDialog.Builder(contextRef.get(), 5);
        }
        return new AlertDialog.Builder(contextRef.get());
    }

}
