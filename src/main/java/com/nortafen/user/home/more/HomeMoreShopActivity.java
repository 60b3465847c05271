/*
 * Shows recommended shops near the cached location as a paged list. Pull-to-refresh reloads page
 * 1, and scrolling to the bottom loads the next page. The isRefresh and isLoading flags decide
 * whether a response replaces or extends the list and whether another request may start. When a
 * load leaves the list empty, a centered popup offers to invite a shop or open the download
 * screen. Tapping a shop or one of its goods opens the matching detail screen.
 */
package com.nortafen.user.home.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.fragment.adapter.SpecialShopAdapterNew;
import com.nortafen.user.home.fragment.entity.GoodsBean;
import com.nortafen.user.home.fragment.entity.SpecialShopData;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.me.DownloadActivity;
import com.nortafen.user.me.invite.InviteShopActivity;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.ScrollLinLayoutManager;
import com.nortafen.user.widget.CommonPopupWindow;
import com.nortafen.user.widget.RecyclerViewDivider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMoreShopActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.home_more_lv_rv_list)
    RecyclerView homeMoreLvRvList;
    @BindView(R.id.home_more_lv_refresh)
    SwipeRefreshLayout homeMoreLvRefresh;
    private SpecialShopAdapterNew shopAdapter;
    /**
     * One-based page number sent with each request. It moves forward before a load-more request
     * and back when that request fails.
     */
    private int nowPage = 1;
    /**
     * True means the next response replaces the adapter contents; false means it is appended.
     */
    private boolean isRefresh = true;
    /**
     * true while a request is in flight, so scrolling does not send another page request.
     */
    private boolean isLoading = false;
    CommonPopupWindow popupWindow;//没有门店的弹出

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_more_shop);
        ButterKnife.bind(this);
        initView();
        // Must come after initView, because the response handler uses shopAdapter, which initView
        // creates.
        initData();
    }

    private void initData() {
        AMapLocationData location = AppDiskCache.getLocation();
        // Without a cached location no request is sent and any running spinner is hidden.
        if (location == null) {
            hideProgressBar();
            return;
        }
        // Set before the request goes out and cleared in both the success and error callbacks, so
        // the scroll listener cannot queue a duplicate page.
        isLoading = true;
        showProgressBar();
        Map<String,String> map = new HashMap<>();
        map.put("cityId",location.cityId);
        map.put("nowPage",String.valueOf(nowPage));
        // The longitude goes under "lng", read from the location's log field.
        map.put("lng",location.log);
        map.put("lat",location.lat);
        APIWrapper.getInstance().getRecommendBusiness(map).compose(HttpSubscriber.applySchedulers())
        .subscribe(new HttpSubscriber(new HttpSuccessListener<List<SpecialShopData>>() {
            @Override
            public void success(List<SpecialShopData> data) {
                isLoading = false;
                hideProgressBar();
                if (isRefresh) {
                    shopAdapter.setData(data);
                } else {
                    shopAdapter.addData(data);
                }
                // The popup depends on the total item count after the update. For example, a
                // refresh that returns no shops shows it, while an empty extra page on a non-empty
                // list does not.
                if (shopAdapter!=null && shopAdapter.getItemCount()==0){
                    showPop();
                }
            }
        },new HttpErrorListener() {
            @Override
            public void error(Throwable e) {
                isLoading = false;
                hideProgressBar();
                // A failed load-more steps the page back so the next scroll asks for the same page
                // again. For example, page 3 fails, nowPage goes back to 2, and the next scroll
                // sends page 3 again. Page 1 is never lowered.
                if (nowPage > 1) {
                    nowPage--;
                }
                showMessage(e.getMessage());
            }
        }));
    }
    private void showPop() {
        // The popup is 4/5 of the screen width, for example 864 px on a 1080 px wide display.
        int widh = getResources().getDisplayMetrics().widthPixels;
        // Any popup still open from an earlier empty load is closed first, so two do not stack.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_no_shop)
                .setWidthAndHeight(widh * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.ll_yaoqing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A logged-out user is sent to login and the popup stays open. A
                                // logged-in user goes to the invite screen and the popup closes.
                                if (AppDiskCache.getLogin() == null) {
                                    startAct(HomeMoreShopActivity.this, LoginActivity.class);
                                } else {
                                    startAct(HomeMoreShopActivity.this, InviteShopActivity.class);
                                    popupWindow.dismiss();
                                }
                            }
                        });
                        view.findViewById(R.id.ll_ruzhu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The popup is left open when the download screen is started.
                                startAct(HomeMoreShopActivity.this, DownloadActivity.class);
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Centered on the decor view with no offset.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    private void initView() {
        homeMoreLvRefresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        homeMoreLvRefresh.setOnRefreshListener(this);
        ScrollLinLayoutManager scrollLinLayoutManager = new ScrollLinLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        homeMoreLvRvList.setLayoutManager(scrollLinLayoutManager);
        // With nested scrolling off, the list handles its own scroll events, which the load-more
        // listener depends on.
        homeMoreLvRvList.setNestedScrollingEnabled(false);
        RecyclerViewDivider shopDivider = new RecyclerViewDivider(
                this, LinearLayoutManager.VERTICAL, CommonUtils.dip2px(this, 5),
                getResources().getColor(R.color.meals_nav));
        homeMoreLvRvList.addItemDecoration(shopDivider);
        shopAdapter = new SpecialShopAdapterNew(this);
        homeMoreLvRvList.setAdapter(shopAdapter);
        homeMoreLvRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Load-more fires only when no request is running, the list is scrolled to the bottom,
            // and the item count is a multiple of 10. For example, 20 items leads to a request for
            // page 3, while 17 items means the last page was short, so no request is sent.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //加载更多
                if(!isLoading&&RecyclerViewUtils.isScrollBottom(recyclerView)&&shopAdapter.getItemCount()%10==0){
                    // Cleared before the page moves forward so the response is appended instead of
                    // replacing the list.
                    isRefresh = false;
                    nowPage++;
                    initData();
                }
            }
        });
        shopAdapter.setOnItemClickListener(new SpecialShopAdapterNew.onItemClickListener() {
            @Override
            public void OnClick(SpecialShopData data) {
                startAct(HomeMoreShopActivity.this, ShopDetailActivity.class, String.valueOf(data.id));
            }

            @Override
            public void OnGoodClick(GoodsBean goodsBean) {
                // The home list's goods type differs from the one the detail screen reads, so the
                // ids are copied into a new detail object.
                com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean goodsDetailBean = new com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean();
                goodsDetailBean.bussId = String.valueOf(goodsBean.companyId);
                goodsDetailBean.goodsId = String.valueOf(goodsBean.id);
                // The detail object is always opened with isCollect set to true.
                goodsDetailBean.isCollect = true;
                Intent intent = new Intent(HomeMoreShopActivity.this, GoodsDetailActivity.class);
                intent.putExtra("Data", goodsDetailBean);
                // The detail screen is started with FLAG_ACTIVITY_NEW_TASK set on its intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onRefresh() {
        // A pull always restarts from page 1 in replace mode, whatever page load-more had reached.
        nowPage = 1;
        isRefresh = true;
        initData();
    }

    public void showProgressBar() {
        homeMoreLvRefresh.setRefreshing(true);
    }

    public void hideProgressBar() {
        homeMoreLvRefresh.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        // The popup is closed before the activity goes away, because a popup window still showing
        // would leak its window.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

}
