/*
 * Shows a banner carousel and a paged two-column grid of goods for business id "91", together with
 * the user's coin balance. Swipe-to-refresh reloads page 1, and scrolling to the bottom requests
 * the next page. nowPage, isRefresh, isLoading and hasMore are shared between the scroll listener,
 * onRefresh and the callbacks in initData. The balance fetched in getCount decides whether a buy
 * tap opens the goods detail or a popup asking for more coins; non-VIP users get a VIP popup
 * instead.
 */
package com.nortafen.user.active;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.common.BaseActivity;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.banner.Banner;
import com.ixvatro.android.widget.banner.listener.OnBannerListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.active.adapter.GoodsAdapter;
import com.nortafen.user.active.bean.ActiveGoods;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.home.equip.EquipActivity;
import com.nortafen.user.home.fragment.entity.HomeBannerData;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.GlideImageLoaderNew;
import com.nortafen.user.vipPartener.VipPartenerActivity;
import com.nortafen.user.web.WebActivity;
import com.nortafen.user.widget.CommonPopupWindow;
import com.nortafen.user.widget.RecyclerSpace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.darenbi)
    TextView daRenBi;
    private GoodsAdapter adapter;
    /**
     * 1-based page number that initData requests. The scroll listener increments it before a
     * paging request, and the error callback rolls it back.
     */
    private int nowPage = 1;
    /**
     * Chooses between replacing the list (refresh or first load) and appending to it (paging) when
     * initData succeeds.
     */
    private boolean isRefresh = true;
    /**
     * Last balance returned by getCount. It stays 0 until a response arrives, so a buy tap before
     * then compares the price against 0.
     */
    private int darenbi;
    private CommonPopupWindow popupWindow;
    /**
     * Screen width in pixels; popups take three quarters of it, for example 810 px on a 1080 px
     * screen.
     */
    private int width;
    private LoginData mLoginData;
    /**
     * Set only by the scroll listener, so a second page request is not sent while one is pending,
     * and only paging failures roll nowPage back.
     */
    private boolean isLoading;
    /**
     * Becomes false once a page comes back empty, which stops further paging requests.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setSystemBarColor(R.color.no_color);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free);
        // Binding must happen before initView and initBanner, because both use the bound views.
        ButterKnife.bind(this);
        // Read here and again on every start. The balance query uses this snapshot, while the click
        // handlers read the login cache fresh each time.
        mLoginData = AppDiskCache.getLogin();
        width = getResources().getDisplayMetrics().widthPixels;
        // initView creates the adapter, so it must run before initData, whose success callback
        // writes into it.
        initView();
        initBanner();
        initData();
    }

    private void initBanner() {
        banner.setImageLoader(new GlideImageLoaderNew());
        banner.setIndicatorGravity(Banner.CENTER);
        banner.setDelayTime(5000);
        AppDiskCache.getLocation();
        Map<String, String> map = new HashMap<>();
        // Carousel query with type "4", always for page 1.
        map.put("type", "4");
        map.put("nowPage", String.valueOf(1));
        APIWrapper.getInstance().getHomePageCarousel(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<HomeBannerData>>() {
                    @Override
                    public void success(final List<HomeBannerData> data) {
                        // With no entries, the banner starts on an empty image list and no click
                        // listener is set.
                        if (data.isEmpty()) {
                            List<String> images = new ArrayList<>();
                            banner.setImages(images);
                            banner.start();
                        } else {
                            List<String> images = new ArrayList<>();
                            //设置图片集合

                            for (HomeBannerData bean : data) {
                                // Each picPath gets a fixed image-processing query appended and a
                                // fixed host prepended, giving one image per entry in data order.
                                String imageUrl = bean.picPath + "?x-oss-process=image/resize,m_mfit,h_300,w_300";

                                images.add("https://oss.shop.example/" + imageUrl);

                            }
                            banner.setImages(images);
                            banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {

                                    // The position indexes data directly, which works because
                                    // images were built one per entry in the same order.
                                    HomeBannerData homeBannerData = data.get(position);

                                    // jumpType "1" opens a web page with the entry's url.
                                    // Otherwise, companyId "91" opens EquipActivity and any other
                                    // id opens that shop's detail page.
                                    if (homeBannerData.jumpType != null && homeBannerData.jumpType.equals("1")) {
                                        startAct(FreeActivity.this, WebActivity.class, homeBannerData.url);
                                    } else {
                                        if (homeBannerData.companyId.equals("91")) {
                                            startAct(getAty(), EquipActivity.class);
                                        } else {
                                            startAct(getAty(), ShopDetailActivity.class, homeBannerData.companyId);
                                        }
                                    }
                                }
                            });
                            banner.start();
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        showMessage(throwable.getMessage());
                    }
                }));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Refreshes the login snapshot and re-queries the balance every time the screen becomes
        // visible, not only on creation.
        mLoginData = AppDiskCache.getLogin();
        getCount();
    }

    private void getCount() {
        // Without a login, no request is sent and darenbi keeps its previous value.
        if (mLoginData != null) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", "" + mLoginData.userId);
            APIWrapper.getInstance().queryDarenBiCount(map)
                    .compose(HttpSubscriber.<Integer>applySchedulers())
                    .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Integer>() {
                        @Override
                        public void success(Integer s) {
                            // Stored for the buy check and the shortage popup text, then shown as
                            // plain text.
                            darenbi = s;
                            daRenBi.setText(s + "");
                        }
                    }));
        }
    }

    @Override
    public void back(View view) {
        onBackPressed();
    }

    private void initData() {
        showProgressBar();
        Map<String, String> map = new HashMap<>();
        // Fixed business id "91" with an empty key; the page number comes from nowPage.
        map.put("bussId", "91");
        map.put("nowPage", String.valueOf(nowPage));
        map.put("key", "");
        APIWrapper.getInstance().getYiYuanAreaGoods(map)
                .compose(HttpSubscriber.<List<ActiveGoods>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<ActiveGoods>>() {
                    @Override
                    public void success(List<ActiveGoods> data) {
                        hideProgressBar();
                        isLoading = false;
                        // Any non-empty page keeps paging possible; an empty page ends it.
                        hasMore = !data.isEmpty();
                        // On a refresh or the first load, the list is replaced; on a paging
                        // request, the new items are appended.
                        if (isRefresh) {
                            adapter.setDatas(data);
                        } else {
                            adapter.addDatas(data);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        hideProgressBar();
                        // Rolls back only a paging request: if page 3 fails, nowPage returns to 2
                        // so the next scroll asks for page 3 again. A failed refresh leaves
                        // nowPage at 1.
                        if (isLoading) {
                            isLoading = false;
                            nowPage--;
                        }
                        showMessage(throwable.getMessage());
                    }
                }));
    }

    private void initView() {
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(this);
        recycle.setNestedScrollingEnabled(false);
        adapter = new GoodsAdapter(this);
        recycle.setAdapter(adapter);
        // Two-column grid with 5 dp spacing, converted to pixels for RecyclerSpace.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycle.setLayoutManager(gridLayoutManager);
        RecyclerSpace recyclerSpace = new RecyclerSpace(CommonUtils.dip2px(this, 5));
        recycle.addItemDecoration(recyclerSpace);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    // Also requires the item count to be a multiple of 10: 20 items passes and
                    // requests the next page, 17 does not, and 0 passes too.
                    if (!isLoading && hasMore && adapter.getItemCount() % 10 == 0) {
                        isRefresh = false;
                        isLoading = true;
                        nowPage++;
                        showProgressBar();
                        initData();
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new GoodsAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ActiveGoods data) {
                // Reads the login cache fresh rather than using mLoginData; without a login, the
                // tap goes to the login screen.
                if (AppDiskCache.getLogin() == null) {
                    startAct(FreeActivity.this, LoginActivity.class);
                } else {
                    GoodsBean goodsBean = new GoodsBean();
                    // Fixed business id "91" and order type "5", carrying the current balance;
                    // isAdd is false and the activity starts with FLAG_ACTIVITY_NEW_TASK.
                    goodsBean.bussId = "91";
                    goodsBean.goodsId = data.id;
                    goodsBean.orderType = "5";
                    goodsBean.darenbi = darenbi;
                    Intent intent = new Intent(getAty(), FreeGoodsDetailActivity.class);
                    intent.putExtra("Data", goodsBean);
                    intent.putExtra("isAdd", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onBuyClick(ActiveGoods data) {
                if (AppDiskCache.getLogin() == null) {
                    startAct(FreeActivity.this, LoginActivity.class);
                } else {
                    // Any isVip value other than "1" shows the VIP popup instead of continuing.
                    if (!AppDiskCache.getLogin().isVip.equals("1")) {
                        showVipPop();
                    } else {
                        // data.darenbi is a string parsed with Integer.valueOf. A balance of 3
                        // against a price of "5" shows the shortage popup, while an equal balance
                        // proceeds.
                        if (darenbi >= Integer.valueOf(data.darenbi)) {
                            GoodsBean goodsBean = new GoodsBean();
                            goodsBean.bussId = "91";
                            goodsBean.goodsId = data.id;
                            goodsBean.orderType = "5";
                            goodsBean.darenbi = darenbi;
                            Intent intent = new Intent(getAty(), FreeGoodsDetailActivity.class);
                            intent.putExtra("Data", goodsBean);
                            intent.putExtra("isAdd", false);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            showPop(data);
                        }

                    }
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // Switches back to replace mode and page 1 before reloading.
        isRefresh = true;
        nowPage = 1;
        initData();
    }

    public void showProgressBar() {
        // The swipe-refresh spinner also serves as the loading indicator for the first load and
        // for paging.
        refresh.setRefreshing(true);
    }

    public void hideProgressBar() {
        refresh.setRefreshing(false);
    }

    private void showPop(final ActiveGoods data) {
        // Assigned to the field so the button handlers built below can dismiss this same window.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_buy_one)
                .setWidthAndHeight(width * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView content = (TextView) view.findViewById(R.id.content);
                        TextView cancle = (TextView) view.findViewById(R.id.cancle);
                        TextView toGet = (TextView) view.findViewById(R.id.toget);
                        // The message names the item's price and the user's current balance.
                        content.setText("本商品需要" + data.darenbi + "个达人币，您已有" + darenbi + "个达人币，赶快去获取更多达人币吧!邀请一人得一达人币");
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        toGet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                                // Dismisses the popup first, then opens VipPartenerActivity.
                                startAct(FreeActivity.this, VipPartenerActivity.class);
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void showVipPop() {
        // Same size, animation and dimmed background as showPop, but with a fixed text and the
        // same target screen.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_one_vip)
                .setWidthAndHeight(width * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView content = (TextView) view.findViewById(R.id.content);
                        TextView cancle = (TextView) view.findViewById(R.id.cancle);
                        TextView toGet = (TextView) view.findViewById(R.id.toget);
                        content.setText("本商品只有会员才能购买呦~快去开通会员吧，还有更多会员特权等你呦！");
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        toGet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                                // Both popups send the user to VipPartenerActivity from their
                                // second button.
                                startAct(FreeActivity.this, VipPartenerActivity.class);
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
