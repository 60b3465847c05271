/*
 * Shows one shop's goods by category in a paged two-column grid, with a cart bar and a popup for
 * picking a spec and quantity before adding an item. On start it requests the shop header (id,
 * hours, favourite state) and the category list; once categories arrive, the first one's goods
 * load, and further pages load as the grid reaches its bottom. Adding goes from addCard either
 * through getSpec's popup or straight to judge, then addShopCar, and each cart change ends in
 * findUserShopCar, which redraws the badge, total and cart list. Every request reads the static
 * sBUSS_ID, and the mLoginData snapshot gates cart, favourite and chat actions.
 */
package com.nortafen.user.home.equip;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.equip.adapter.EquipAdapter;
import com.nortafen.user.home.equip.adapter.NewEquipAdapter;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.home.search.SearchActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.shop.bizShopDetail.entity.BizShopDetailData;
import com.nortafen.user.shop.entity.ShopCarData;
import com.nortafen.user.shop.entity.ShopGoodsBuyCarData;
import com.nortafen.user.shop.entity.SpecUpData;
import com.nortafen.user.shop.order.SubmitActivity;
import com.nortafen.user.shop.order.entity.SubmitGoodsData;
import com.nortafen.user.shop.order.entity.SubmitOrderData;
import com.nortafen.user.shop.shopDetail.detail.adapter.GoodsSpecAdapter;
import com.nortafen.user.shop.shopDetail.detail.adapter.ShopGoodsBuyCarAdapter;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsSpecValuesData;
import com.nortafen.user.shop.shopDetail.detail.entity.GoodsType;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.BCPopUpWindowsUtils;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.MaxListView;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.utils.ScrollLinLayoutManager;
import com.nortafen.user.utils.StatusBarUtil;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;
import com.nortafen.user.widget.RecyclerSpace;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action0;

/**
 * Acts as an EquipAdapter.Callback through addCard and onClick(ShopData). Being an
 * OnRefreshListener lets it pass itself to the refresh layout.
 */
@SuppressLint("SetTextI18n")
public class EquipActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener, EquipAdapter.Callback {
    @BindView(R.id.recycle1)
    RecyclerView recycle1;
    @BindView(R.id.cat_recycle)
    RecyclerView catRecycle;
    @BindView(R.id.equip_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.equip_rv_list)
    RecyclerView rvList;
    /**
     * One adapter instance backs both the horizontal category strip and the four-column category
     * grid, so both lists show the same data and share one click listener.
     */
    private EquipCategoryAdapter categreyAdapter;
    private EquipAdapter mAdapter;
    private String mHeadPic;
    /**
     * Static, so the value outlives this screen; it holds "91" until getEquipInfo succeeds and
     * replaces it with the shop id from the response.
     */
    private static String sBUSS_ID = "91";
    private  String mIsInvoice;
    private  String mBussName;
    private  String mMonthSales;
    /**
     * Hours, flags and name are copied from the shop response and later passed into
     * SubmitOrderData when the order screen opens.
     */
    private  String mStartTime = "";
    private  String mEndTime = "";
    private  String mIsBespeak = "0";
    private  String mIsDispatching = "0";
    /**
     * These two flags are sent with every add-to-cart request and decide whether the popup shows
     * the return and installation rows; only this declaration assigns them.
     */
    private  String mIsNoReasonReturn = "0";
    private  String mIsHomeInstallation = "0";
    /**
     * One-based; category clicks and pull-to-refresh reset it to 1, and only the scroll listener
     * increments it.
     */
    private int nowPage=1;//当前页数
    /**
     * Cleared in doOnTerminate, whether the page request succeeds or fails, so the scroll listener
     * can fire again.
     */
    private boolean isLoading = false;//正在加载更多
    /**
     * Goes false when a page comes back null or empty, which stops scroll loading until a later
     * page response sets it again.
     */
    private boolean hasMore = true;//是否还有更多
    @BindView(R.id.ll_catgrey)
    LinearLayout llCatgrey;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.collect_count)
    TextView collectCount;
    @BindView(R.id.rl_catgory)
    RelativeLayout rlCatgory;
    /**
     * Null until getEquipInfo succeeds; the chat button returns early while it is null.
     */
    private BizShopDetailData mData;
    /**
     * Snapshot taken in initData and by the favourite button; null means logged out, and cart
     * entry points send the user to LoginActivity instead.
     */
    private LoginData mLoginData;
    @BindView(R.id.fl_shop_goods_car_num)
    TextView tvCarNumber;//购物车商品数量
    @BindView(R.id.fl_shop_goods_send_price)
    TextView tvCarSendPrice;//配送费
    @BindView(R.id.fl_shop_goods_car_price)
    TextView tvCarPrice;//购物车商品价格
    @BindView(R.id.fl_shop_goods_tv_submit)
    TextView tvSubmit;//提交订单
    @BindView(R.id.rl_shop_goods_buy_car)
    RelativeLayout rlBuyCar;
    @BindView(R.id.lv_shop_goods_buy_car)
    MaxListView lvBuyCar;
    private ShopGoodsBuyCarAdapter mBuyCarAdapter;
    private PopupWindow mPop;
    /**
     * Counts cart lines (the size of the returned list), not item quantities; submit refuses to
     * continue while it is 0.
     */
    private int shopCarNumber = 0;//购物车商品数量
    /**
     * True makes the next goods page replace the grid; false, set only by the scroll loader, makes
     * it append.
     */
    private boolean isRefresh = true;
    /**
     * Id of the selected category; stays "" until the category list arrives and the first entry is
     * picked.
     */
    private String typeId="";
    private NewEquipAdapter goodsAdapter;
    @BindView(R.id.search)
    TextView search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equip);
        StatusBarUtil.setTranslucent(this);
        // Binding must come before initView, because initView uses the injected views.
        ButterKnife.bind(this);
        // Registration pairs with the unregister in onDestroy; event() reloads the cart whenever
        // an add-to-cart event is posted.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initData() {
        // When nobody is logged in, mLoginData keeps its previous value and requests simply omit
        // userId.
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        // Both requests start at once; each reads sBUSS_ID when it is built, so getGoodsType uses
        // the value the static field holds before this call's shop response arrives.
        getEquipInfo();
        getGoodsType();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取信息
     */
    private void getEquipInfo() {
        AMapLocationData location = AppDiskCache.getLocation();
        Map<String, Object> params = new HashMap<>();
        // Location is optional; without a cached fix, the request carries no coordinates.
        if (location != null) {
            params.put("ulng", location.log);
            params.put("ulat", location.lat);
        }
        if (mLoginData != null) {
            params.put("userId", mLoginData.userId);
        }
        APIWrapper.getInstance().getEquipInfo(params).compose(HttpSubscriber.applySchedulers()).subscribe(new HttpSubscriber<BizShopDetailData>(new HttpSuccessListener<BizShopDetailData>() {
            @Override
            public void success(BizShopDetailData data) {
                mData = data;
                collectCount.setText(mData.favoriteCount + "人收藏");
                // Overwrites the shared static id; the cart, favourite, search and later goods
                // requests all use it from here on.
                sBUSS_ID = data.id;
                mIsInvoice = data.isInvoice;
                mBussName = data.bussName;
                mEndTime = data.endTime;
                mStartTime = data.startTime;
                mMonthSales = data.orderCount;
                mIsDispatching = data.isDispatching;
                // Any value other than "0" counts as favourited and selects the heart icon.
                if (data.isFavorites.equals("0")) {
                    collect.setSelected(false);
                } else {
                    collect.setSelected(true);
                }
            }
        }, new HttpErrorListener() {
            @Override
            public void error(Throwable e) {
                showMessage(e.getMessage());
            }
        }));
    }

    /**
     * 获取商品分类
     */
    private void getGoodsType() {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", sBUSS_ID);
        APIWrapper.getInstance().getGoodsType(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<List<GoodsType>>(new HttpSuccessListener<List<GoodsType>>() {
                    @Override
                    public void success(List<GoodsType> listBeans) {
                        // The list goes to the shared category adapter, so the strip and the grid
                        // both refresh.
                        categreyAdapter.setDatas(listBeans);
                        // Auto-selects the first category so the grid is not empty on entry; an
                        // empty or null list loads no goods.
                        if (listBeans != null && listBeans.size() != 0) {
                            typeId = listBeans.get(0).id;
                            getGoodsByType(typeId);
                        }
                    }
                }));
    }

    /**
     * 根据商品类别查询商品
     */
    private void getGoodsByType(String goodsTypeId) {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", sBUSS_ID);
        if (mLoginData!=null) {
            map.put("userId",String.valueOf(mLoginData.userId));
        }
        map.put("goodsTypeId", goodsTypeId);
        // Sent as a string; for example, after two scroll loads this is "3".
        map.put("nowPage",nowPage+"");
        APIWrapper.getInstance().getGoodsByType(map)
                .compose(HttpSubscriber.applySchedulers())
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        isLoading = false;
                    }
                })
                .subscribe(new HttpSubscriber<List<GoodsData>>(new HttpSuccessListener<List<GoodsData>>() {
                    @Override
                    public void success(List<GoodsData> goodsBeans) {
                        mRefreshLayout.setRefreshing(false);
                        // A null or empty page, for example past the last one, sets hasMore false
                        // so scrolling stops requesting.
                        hasMore = goodsBeans != null && !goodsBeans.isEmpty();
                        if (isRefresh) {
                            goodsAdapter.setData(goodsBeans);
                        } else {
                            goodsAdapter.addData(goodsBeans);
                        }
                    }
                }));
    }

    /**
     * 获取器材列表
     */
    private void getEquipList() {
        Map<String, Integer> params = new HashMap<>();
        params.put("nowPage", nowPage);
        if (mLoginData != null) {
            params.put("userId", mLoginData.userId);
        }
        APIWrapper.getInstance().getEquipList(params)
                .compose(HttpSubscriber.applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRefreshLayout.setRefreshing(true);
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        mRefreshLayout.setRefreshing(false);
                    }
                })
                .subscribe(new HttpSubscriber<List<ShopData>>(new HttpSuccessListener<List<ShopData>>() {
                    @Override
                    public void success(List<ShopData> listBeans) {
                        if (nowPage == 1) {
                            mAdapter.setData(listBeans);
                        } else {
                            mAdapter.addData(listBeans);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));

    }

    private void initView() {
        categreyAdapter = new EquipCategoryAdapter(this);
        // This horizontal manager drives the compact strip, while the grid below uses four columns
        // for the expanded panel.
        LinearLayoutManager manager1 = new LinearLayoutManager(EquipActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recycle1.setLayoutManager(manager1);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        catRecycle.setLayoutManager(manager);
        catRecycle.setAdapter(categreyAdapter);
        recycle1.setAdapter(categreyAdapter);
        categreyAdapter.setOnItemClickListener(new EquipCategoryAdapter.onItemClickListener() {
            @Override
            public void onClick(GoodsType data, int position) {
                // Scrolls the strip to the tapped position, so a pick made in the grid shows up in
                // the strip.
                recycle1.smoothScrollToPosition(position);
                typeId = data.id;
                // Resetting the page to 1 and setting isRefresh makes the response replace the
                // previous category's goods instead of appending to them.
                nowPage=1;
                isRefresh=true;
                // Collapses the expanded grid back to the strip after a pick.
                rlCatgory.setVisibility(View.VISIBLE);
                llCatgrey.setVisibility(View.GONE);
                getGoodsByType(typeId);
            }

        });
        mRefreshLayout.setColorSchemeResources(R.color.main_color);
        // The anonymous listener set further down replaces this one, so a pull runs that
        // listener's code.
        mRefreshLayout.setOnRefreshListener(this);

        mAdapter = new EquipAdapter();
        mAdapter.setOnItemClickListener(this);

        //商品
        goodsAdapter = new NewEquipAdapter();
        rvList.setAdapter(goodsAdapter);
        // Tapping a goods cell opens the detail screen with a GoodsBean holding only the shop and
        // goods ids, and isAdd set to false.
        goodsAdapter.setCallBack(new OnItemCallBack<GoodsData>() {
            @Override
            public void onRvOperaCallBack(GoodsData object) {
                GoodsBean mData = new GoodsBean();
                mData.bussId = object.companyId;
                mData.goodsId = object.id;
                Intent intent = new Intent(EquipActivity.this, EquipDetailActivity.class);
                intent.putExtra("Data", mData);
                intent.putExtra("isAdd", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // a row's "-" changed its count: draw the rows again
        goodsAdapter.setItemCallBack(new OnItemCallBack<Object>() {
            @Override
            public void onRvOperaCallBack(Object object) {
                goodsAdapter.notifyDataSetChanged();
            }
        });
        // The adapter's spec-dialog hook opens the same detail screen as a cell tap, not the local
        // getSpec popup.
        goodsAdapter.setSpecDialogCallBack(new OnItemCallBack<GoodsData>() {
            @Override
            public void onRvOperaCallBack(GoodsData object) {
                GoodsBean mData = new GoodsBean();
                mData.bussId = object.companyId;
                mData.goodsId = object.id;
                Intent intent = new Intent(EquipActivity.this, EquipDetailActivity.class);
                intent.putExtra("Data", mData);
                intent.putExtra("isAdd", false);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        // Two columns with 8dp spacing between cells.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(layoutManager);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, CommonUtils.dip2px(this, 8), false);
        RecyclerSpace space = new RecyclerSpace(CommonUtils.dip2px(this, 5));
        rvList.addItemDecoration(decoration);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean scrollBottom = RecyclerViewUtils.isScrollBottom(recyclerView);
                // Treats the list as possibly unfinished only when the count is a multiple of ten:
                // 20 cells allow another request, while 17 do not.
                boolean canLoadMore = goodsAdapter.getItemCount() % 10 == 0;
                // All four conditions must hold; isLoading is set before the request, so repeated
                // onScrolled calls at the bottom send one page request.
                if (scrollBottom && canLoadMore && !isLoading && hasMore) {
                    isLoading = true;
                    isRefresh = false;
                    nowPage++;
                    getGoodsByType(typeId);
                }
            }
        });
        mBuyCarAdapter = new ShopGoodsBuyCarAdapter(getAty(), R.layout.item_shop_goods_bug_car);
        lvBuyCar.setAdapter(mBuyCarAdapter);
        // A quantity change inside the cart list refetches the whole cart, so the badge, total and
        // list come from the server.
        mBuyCarAdapter.setOnItemCallBack(new OnItemCallBack<Object>() {
            @Override
            public void onRvOperaCallBack(Object object) {
                findUserShopCar();
            }
        });
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Caps the cart list at half the screen height; for example, on a 1920px-tall screen the
        // list is at most 960px.
        lvBuyCar.setListViewHeight(getResources().getDisplayMetrics().heightPixels / 2);

        // The delivery-fee label is hidden for this shop screen.
        tvCarSendPrice.setVisibility(View.GONE);

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                nowPage = 1;
                getGoodsByType(typeId);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets paging and reruns both startup requests through initData.
        nowPage = 1;
        initData();
    }

    /**
     * 点击+按钮弹出规格
     */
    @Override
    public void addCard(ShopData data) {
        // Logged-out users go to login, and nothing is added.
        if (mLoginData == null) {
            startAct(getAty(), LoginActivity.class);
            return;
        }
        mHeadPic=data.headPic;
        // Goods with specs go through the popup; goods without specs are added directly with
        // quantity 1.
        if (!data.spec.isEmpty()) {
            // A discount is used when present and not "0": discountMoney "0" with price "59" uses
            // 59. Double.parseDouble throws NumberFormatException on non-numeric text.
            if (data.discountMoney!=null&&!data.discountMoney.equals("0")) {
                getSpec(Double.parseDouble(data.discountMoney), data.id,data.goodsName, data.unit, data.spec, data.isBespeak);
            } else {
                getSpec(Double.parseDouble(data.price), data.id,data.goodsName, data.unit, data.spec, data.isBespeak);
            }
        } else {
            if (data.discountMoney!=null&&!data.discountMoney.equals("0")) {
                // "[]" is an empty JSON spec list, matching the Gson output the popup sends when
                // specs exist.
                judge("[]", data.id, data.discountMoney, data.unit, "1", data.isBespeak);
            } else {
                judge("[]", data.id, data.price, data.unit, "1", data.isBespeak);
            }
        }
    }

    @Override
    public void onClick(ShopData data) {
        GoodsBean mData = new GoodsBean();
        mData.bussId = data.companyId;
        mData.goodsId = data.id;
        Intent intent = new Intent(this, EquipDetailActivity.class);
        intent.putExtra("Data", mData);
        intent.putExtra("isAdd", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick({R.id.fl_shop_goods_buy_car_num, R.id.iv_buy_car_close, R.id.tv_clear_buy_car, R.id.fl_shop_goods_tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_shop_goods_buy_car_num:
                if (mLoginData == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", String.valueOf(mLoginData.userId));
                map.put("bussId", sBUSS_ID);
                // Fetches the cart again before deciding, so the toggle follows the server total
                // and not the last drawn state.
                APIWrapper.getInstance().findShopCar(map)
                        .compose(HttpSubscriber.applySchedulers())
                        .subscribe(new HttpSubscriber<ShopCarData>(new HttpSuccessListener<ShopCarData>() {
                            @Override
                            public void success(ShopCarData bean) {
                                if (bean.allPayMoney > 0) {
                                    // With a positive total, each tap flips the cart panel between
                                    // shown and hidden.
                                    rlBuyCar.setVisibility(rlBuyCar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                                } else {
                                    showMessage("请添加商品，快去买买买吧");
                                }
                            }
                        }));
                break;
            case R.id.iv_buy_car_close:
                rlBuyCar.setVisibility(View.GONE);//关闭
                break;
            case R.id.tv_clear_buy_car:
                cleanUpShopCar();//清空
                break;
            case R.id.fl_shop_goods_tv_submit:
                if (mLoginData == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                // Compares the button's displayed text; when it reads closed, a dialog explains
                // and no order is built.
                if (tvSubmit.getText().equals("已打烊")) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("抱歉商家已停止营业，有喜欢的商品\n可以先收藏或联系商家询问营业时间哦！\n欢迎您下次光临")
                            .setPositiveButton("确定", null)
                            .show();
                    return;
                }
                if (shopCarNumber == 0) {
                    showMessage("请添加商品，快去买买买吧");
                    return;
                }
                // Order lines come from what the cart adapter currently holds, as set by the last
                // findUserShopCar.
                List<ShopGoodsBuyCarData> mList = mBuyCarAdapter.getList();
                List<SubmitGoodsData> submitGoodsList = new ArrayList<>();
                SubmitOrderData data = new SubmitOrderData();
                data.startTime = mStartTime;
                data.endTime = mEndTime;
                data.bussName = mBussName;
                data.isInvoice = mIsInvoice;
                data.bussId = sBUSS_ID;
                data.allNumber = tvCarNumber.getText().toString();
                // The total is read back from the label, and the ¥ prefix added in findUserShopCar
                // is stripped: "¥25.00" becomes "25.00".
                data.allPayMoney = tvCarPrice.getText().toString().replace("¥", "");
                for (ShopGoodsBuyCarData carData : mList) {
                    // carData.goodsPrice fills two constructor slots.
                    SubmitGoodsData goodsData  = new SubmitGoodsData(String.valueOf(carData.goodsId), carData.goodsName, carData.headPic,  carData.unit, carData.goodsNumber,carData.goodsPrice, carData.goodsPrice, carData.goodsSpec,carData.isFree, carData.isBespeak, carData.isNoReasonReturn, carData.isHomeInstallation);
                    submitGoodsList.add(goodsData);
                }
                // Only a non-empty cart opens SubmitActivity, and the spec popup is closed at the
                // same time.
                if (submitGoodsList.size() > 0) {
                    data.isDispatching = mIsDispatching;
                    data.shopCarDetails = submitGoodsList;
                    data.isFree = "1";
                    startAct(this, SubmitActivity.class, data);
                    if (mPop!=null) {
                        mPop.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * 添加进购物车
     */
    private void addShopCar(String spec, String goodsId, String goodsPrice, String unit, String number,String bespeak) {
        // Requires mLoginData to be non-null; the only route here starts in addCard, which sends
        // logged-out users to login first.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("goodsId", goodsId);
        map.put("unit", unit);
        map.put("number", number);
        map.put("bussId", sBUSS_ID);
        // The request always carries operator "1" and isFree "1".
        map.put("operator", "1");
        map.put("goodsPrice", goodsPrice);
        map.put("goodsSpec", spec);
        map.put("isFree", "1");
        map.put("isBespeak", bespeak);
        map.put("isNoReasonReturn", mIsNoReasonReturn);
        map.put("isHomeInstallation", mIsHomeInstallation);
        APIWrapper.getInstance().addShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        if (aBoolean) {
                            // The event reaches every registered subscriber, including this
                            // activity's event method, which also calls findUserShopCar.
                            EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                            findUserShopCar();
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));
    }

    /**
     * 查询购物车商品
     */
    private void findUserShopCar() {
        Map<String, String> map = new HashMap<>();
        // Without login the request omits userId and sends only the shop id.
        if (mLoginData != null) {
            map.put("userId", String.valueOf(mLoginData.userId));
        }
        map.put("bussId", sBUSS_ID);
        APIWrapper.getInstance().findShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<ShopCarData>(new HttpSuccessListener<ShopCarData>() {
                    @Override
                    public void success(ShopCarData bean) {
                        if (bean.allNumber > 0) {
                            // Counts above 99 switch the badge to a second background; for
                            // example, 120 uses shape_oval_size_20_red2 and 42 uses
                            // shape_oval_size_20_red.
                            if (bean.allNumber > 99) {
                                tvCarNumber.setBackgroundResource(R.drawable.shape_oval_size_20_red2);
                            } else {
                                tvCarNumber.setBackgroundResource(R.drawable.shape_oval_size_20_red);
                            }
                            tvCarNumber.setText(String.valueOf(bean.allNumber));
                            tvCarNumber.setVisibility(View.VISIBLE);
                        } else {
                            tvCarNumber.setVisibility(View.GONE);
                        }
                        // An empty list zeroes shopCarNumber and hides the panel, but the adapter
                        // keeps its old rows until the next non-empty load.
                        if (bean.list.size() > 0) {
                            shopCarNumber = bean.list.size();
                            mBuyCarAdapter.setData(bean.list);
                        } else {
                            shopCarNumber = 0;
                            rlBuyCar.setVisibility(View.GONE);
                        }
                        // Formatted with the pattern "0.00" behind a ¥ sign; the submit handler
                        // relies on that prefix when it strips it.
                        tvCarPrice.setText("¥" + BCToolsUtil.numberFormat(bean.allPayMoney, "0.00"));
                    }
                }));
    }

    /**
     * 获取商品规格
     */
    @SuppressLint("InflateParams")
    private void getSpec(double price, String goodsId,String goodsName, String unit, List<GoodsSpecData> mList, String bespeak) {
        // Each call inflates a new popup and stores it in mPop, replacing any earlier reference;
        // it is shown centred over the screen root.
        View popView = LayoutInflater.from(this).inflate(R.layout.dialog_add_car, null);
        // The 0.3f value is passed to the utility when the popup opens; the dismiss listener at
        // the end sets the background alpha back to 1.0f.
        mPop = BCPopUpWindowsUtils.getIstnace().getPopUpWindows(popView, 0, 0, this, 0.3f, true, R.style.register_popp_anim)
                .showCenterOfView(findViewById(R.id.equip_root));

        RoundedImageView mIcon = popView.findViewById(R.id.dialog_add_car_icon);
        TextView mName = popView.findViewById(R.id.dialog_add_car_tv_name);
        TextView mPrice = popView.findViewById(R.id.dialog_add_car_tv_price);
        TextView mSale = popView.findViewById(R.id.dialog_add_car_tv_sale);
        RelativeLayout mInstall = popView.findViewById(R.id.dialog_add_car_rl_install);
        RelativeLayout mBeSpeak = popView.findViewById(R.id.dialog_add_car_tv_isBespeak);
        RelativeLayout mBack = popView.findViewById(R.id.dialog_add_car_tv_isBack);

        TextView mAdd = popView.findViewById(R.id.dialog_add_car_tv_add);
        ImageView mClose = popView.findViewById(R.id.dialog_add_car_tv_name_close);
        RecyclerView mRecycleView = popView.findViewById(R.id.dialog_add_car_rv);
        ScrollLinLayoutManager layoutManager = new ScrollLinLayoutManager(this);
        // Scrolling is disabled on the spec list, so the groups scroll with the popup rather than
        // on their own.
        layoutManager.setScrollEnabled(false);
        mRecycleView.setLayoutManager(layoutManager);

        ImageView ivSub = popView.findViewById(R.id.dialog_add_car_iv_sub);
        ImageView ivAdd = popView.findViewById(R.id.dialog_add_car_iv_add);
        TextView tvNumber = popView.findViewById(R.id.dialog_add_car_tv_num);
        GoodsSpecAdapter moreGuiGeAdapter = new GoodsSpecAdapter();
        List<GoodsSpecData> specGroups = new ArrayList<>();
        List<GoodsSpecValuesData> guiGeValues = new ArrayList<>();
        // Every group named "规格" has its values copied into guiGeValues, and they become one group added
        // after all other groups. The merged group takes its id, name and flags from the first
        // entry of mList.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).specName.equals("规格")) {
                for (GoodsSpecValuesData mData : mList.get(i).values) {
                    GoodsSpecValuesData mBean = new GoodsSpecValuesData(mData.valueName,mData.id,mData.price,mData.tsdPrice,mData.specId,mData.image);
                    guiGeValues.add(mBean);
                }
            } else {
                GoodsSpecData mAttrbustBean = new GoodsSpecData(mList.get(i).id, mList.get(i).specName,mList.get(i).isPrice, mList.get(i).tsdPrice,mList.get(i).isImages, mList.get(i).values);
                specGroups.add(mAttrbustBean);
            }
        }
        // “规格”的值合并为一组，放在最后
        if (guiGeValues.size() > 0) {
            GoodsSpecData mAttrbustBean = new GoodsSpecData(mList.get(0).id, mList.get(0).specName, mList.get(0).isPrice,mList.get(0).tsdPrice,mList.get(0).isImages, guiGeValues);
            specGroups.add(mAttrbustBean);
        }
        // Only goods whose spec groups all end up empty reach the hidden branch; otherwise, the
        // adapter gets the rebuilt groups.
        if (specGroups.isEmpty()) {
            mRecycleView.setVisibility(View.GONE);
        } else {
            moreGuiGeAdapter.setData(specGroups);
            mRecycleView.setAdapter(moreGuiGeAdapter);
        }
        // The first load uses the goods picture from addCard without resize parameters.
        Glide.with(getAty())
                .load("https://oss.store.example/" +mHeadPic)
                .apply(new RequestOptions()
                .centerCrop()
                .error(R.mipmap.img_default))
                .into(mIcon);
        // A one-element array lets the listeners below change the price, because a local captured
        // by an anonymous class must be effectively final.
        final String[] goodsPrice = {BCToolsUtil.numberFormat(price, "0.00")};
        mPrice.setText("¥" + goodsPrice[0]);
        mName.setText(goodsName);
        mSale.setText("月售" + mMonthSales + "单");
        moreGuiGeAdapter.setOnItemDetailClickListener(new GoodsSpecAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(String specPrice, String valueId, String headPic, int type) {
                // Only type 1 changes the price, and a spec price of "0" falls back to the base
                // price: base 59 and spec "0" show ¥59.00, while spec "65" shows ¥65.
                if (type == 1) {
                    if (specPrice.equals("0")) {
                        goodsPrice[0] = BCToolsUtil.numberFormat(price, "0.00");
                    } else {
                        goodsPrice[0] = specPrice;
                    }
                    mPrice.setText("¥" + goodsPrice[0]);
                }
                // An empty spec picture keeps the current one, and any other value replaces
                // mHeadPic for the rest of the screen, including the gallery and the next popup.
                if(TextUtils.isEmpty(headPic)){
                    mHeadPic = mHeadPic;
                }else {
                    mHeadPic = headPic;
                }
                // This reload asks for a 300×300 resized image, unlike the first load.
                Glide.with(mIcon)
                        .load("https://oss.store.example/" +mHeadPic+"?x-oss-process=image/resize,m_mfit,h_300,w_300")
                        .apply(new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.img_default))
                        .into(mIcon);

            }
        });

        mAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty result means a group is still unchosen and blocks adding; the value
                // "规格" gets its own prompt.
                String str = moreGuiGeAdapter.isSpecSelected();
                if (!TextUtils.isEmpty(str)) {
                    if(str.equals("规格")){
                        showMessage("请先选择规格");
                    }else{
                        showMessage("请先选择");
                    }

                } else {
                    // The quantity is read from the label and needs numeric text; the minus button
                    // never takes it below 1.
                    int number = Integer.parseInt(tvNumber.getText().toString());
                    if (number < 1) {
                        showMessage("请选择商品数量" + str);
                    } else {
                        // The chosen values become a JSON array through Gson and go to judge with
                        // the current price string, then the popup closes.
                        List<SpecUpData> mSpecUpData = moreGuiGeAdapter.getSpecUpData();
                        Gson son = new Gson();
                        String json = son.toJson(mSpecUpData);
                        judge(json, goodsId, goodsPrice[0], unit, String.valueOf(number), bespeak);
                        if (mPop!=null) {
                            mPop.dismiss();
                        }
                    }
                }
            }
        });
        // Each service row shows only when its flag is not "0"; the booking flag comes from the
        // goods item, and the other two come from activity fields.
        if (bespeak.equals("0")) {
            mBeSpeak.setVisibility(View.GONE);
        } else {
            mBeSpeak.setVisibility(View.VISIBLE);
        }
        if (mIsNoReasonReturn.equals("0")) {
            mBack.setVisibility(View.GONE);
        } else {
            mBack.setVisibility(View.VISIBLE);
        }
        if (mIsHomeInstallation.equals("0")) {
            mInstall.setVisibility(View.GONE);
        } else {
            mInstall.setVisibility(View.VISIBLE);
        }
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPop!=null) {
                    mPop.dismiss();
                }
            }
        });
        mIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery on whichever picture mHeadPic points to at tap time, so it
                // follows the last spec choice.
                PhotoGalleryData mBean = new PhotoGalleryData(true,0, "https://oss.store.example/" + mHeadPic);
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", mBean);
                startActivity(intent);
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Increments with no upper limit.
                int number = Integer.parseInt(tvNumber.getText().toString());
                number++;
                tvNumber.setText(String.valueOf(number));
            }
        });
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = Integer.parseInt(tvNumber.getText().toString());
                // At 1 a tap does nothing, so a quantity of 3 becomes 2 and then stays at 1.
                if (number <= 1) {
                    return;
                }
                number--;
                tvNumber.setText(String.valueOf(number));
            }
        });
        // This listener replaces the one set above, so closing also refetches the cart before
        // dismissing.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findUserShopCar();
                if (mPop!=null) {
                    mPop.dismiss();
                }
            }
        });
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BCPopUpWindowsUtils.setBackgroundAlpha(getAty(), 1.0f);
            }
        });
    }

    /**
     * 添加购物车
     */
    private void judge(String spec, String goodsId, String goodsPrice, String unit, String number, String bespeak) {
        // The cart fetch only gates the add: addShopCar runs from its success callback, and the
        // returned cart data is not read.
        Map<String, String> map = new HashMap<String, String>();
        if (mLoginData != null) {
            map.put("userId", String.valueOf(mLoginData.userId));
        }
        map.put("bussId", sBUSS_ID);
        APIWrapper.getInstance().findShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<ShopCarData>(new HttpSuccessListener<ShopCarData>() {
                    @Override
                    public void success(ShopCarData shopCarData) {
                        addShopCar(spec, goodsId, goodsPrice, unit, number, bespeak);
                    }
                }));
    }

    /**
     * 清空购物车
     */
    private void cleanUpShopCar() {
        Map<String, String> map = new HashMap<>();
        if (mLoginData != null) {
            map.put("userId", String.valueOf(mLoginData.userId));
        }
        map.put("bussId", sBUSS_ID);
        // Deletes every cart entry for this user and shop.
        APIWrapper.getInstance().deleteShopCar(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        // On success, it notifies subscribers, hides the panel and refetches so
                        // the badge and total drop to the server's values.
                        if (aBoolean) {
                            showMessage("清空购物车成功");
                            EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.EVENT_SHOP_ADD_CAR));
                            rlBuyCar.setVisibility(View.GONE);
                            findUserShopCar();
                        }
                    }
                }));
    }

    /**
     * Runs on the main thread, so findUserShopCar starts there and can update views; only the
     * add-to-cart key is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        if (data.key == InteractionFlag.Event.EVENT_SHOP_ADD_CAR) {
            findUserShopCar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so this screen no longer receives
        // events once destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.collect, R.id.search, R.id.lesses, R.id.more, R.id.kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Search opens with the current shop id as its argument.
                startAct(this, SearchActivity.class, sBUSS_ID);
                break;
            case R.id.lesses:
                rlCatgory.setVisibility(View.VISIBLE);
                llCatgrey.setVisibility(View.GONE);
                break;
            case R.id.more:
                rlCatgory.setVisibility(View.GONE);
                llCatgrey.setVisibility(View.VISIBLE);
                break;
            case R.id.collect:
                // Checks the disk cache, not mLoginData, and refreshes the snapshot, so a login
                // done after initData is picked up.
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                mLoginData = AppDiskCache.getLogin();
                collect();
                break;
            case R.id.kefu:
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                // Chat needs the shop's RyId from the header response, so taps do nothing until
                // getEquipInfo has succeeded.
                if (mData == null) {
                    return;
                }
                RongIM.getInstance().startPrivateChat(getAty(), mData.RyId, mBussName);
                break;
        }
    }


    /**
     * 收藏
     */
    private void collect() {
        Map<String, String> map = new HashMap<>();
        // typeId "1" is sent with the shop id and user id.
        map.put("typeId", "1");
        map.put("bussId", sBUSS_ID);
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance().favoriteBuss(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {

                    @Override
                    public void success(Boolean aBoolean) {
                        // A true reply is taken as a toggle: mData.isFavorites flips between "0"
                        // and "1", and the icon's selected state follows it, for example "0"
                        // becomes "1" and the heart turns selected.
                        if (aBoolean) {
                            if (mData.isFavorites.equals("0")) {
                                mData.isFavorites = "1";
                                showMessage("收藏成功");
                                collect.setSelected(true);
                            } else {
                                mData.isFavorites = "0";
                                showMessage("取消收藏成功");
                                collect.setSelected(false);
                            }
                        }
                    }
                }));
    }
}
