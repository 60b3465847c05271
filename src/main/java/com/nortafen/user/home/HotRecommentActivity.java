/*
 * Shows a two-column, pull-to-refresh list of hot goods for one business category, fetched page by
 * page for the cached location. onCreate binds views, reads the category id, sets up the grid and
 * listeners, then loads page 1. Paging state lives in nowPage, isRefresh, isLoading and noMore:
 * onRefresh resets them to load page 1 anew, and reaching the list bottom advances nowPage to
 * append the next page. getRecommentGoods is the only loader; its callbacks clear isLoading and
 * replace or append the adapter's rows depending on isRefresh. Tapping an item opens its goods
 * detail.
 */
package com.nortafen.user.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.photo.ScrollGridLayoutManagerNew;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotRecommentActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;

    private HotRecommentAdapter adapter;
    /**
     * Sent as bussTypeId in every request; set from the intent data in onCreate.
     */
    private String categoryId;
    /**
     * True when the next response must replace the adapter's list, false when it must be appended;
     * starts true so the first load replaces.
     */
    private boolean isRefresh = true;
    /**
     * 1-based page number sent as nowPage; raised before a load-more and lowered again if that
     * load fails.
     */
    private int nowPage = 1;
    /**
     * Set just before a request and cleared in both callbacks, so scrolling cannot start a second
     * request while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Set once a page comes back null or empty; blocks further load-more until onRefresh clears
     * it.
     */
    private boolean noMore = false;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_recomment);
        ButterKnife.bind(this);
        // The cast assumes the intent data is a String; it is read before the first
        // getRecommentGoods call below, which sends it.
        categoryId = (String) getIntentData();
        initView();
        getRecommentGoods();
    }

    private void initView() {
        // Both the layout manager and the spacing decoration use a span count of 2; the gap is 8dp
        // converted to pixels.
        ScrollGridLayoutManagerNew layoutManager = new ScrollGridLayoutManagerNew(this, 2);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2, CommonUtils.dip2px(this, 8), false);
        recycle.addItemDecoration(decoration);
        recycle.setLayoutManager(layoutManager);
        swip.setColorSchemeResources(R.color.main_color);
        swip.setOnRefreshListener(this);
        adapter = new HotRecommentAdapter(this);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    // Loads more only when idle, not exhausted, and the row count is a multiple of
                    // 10. With 20 rows per page, page 1 returning 20 rows gives 20 % 10 == 0 and
                    // page 2 is fetched; a page of 15 leaves 35 rows, 35 % 10 == 5, so paging
                    // stops.
                    if (!isLoading && !noMore && adapter.getItemCount() % 10 == 0) {
                        // Cleared before the request so the success callback appends rather than
                        // replaces.
                        isRefresh = false;
                        nowPage++;
                        // Stops any pull-to-refresh spinner; the page load runs without it.
                        hideProgressBar();
                        getRecommentGoods();
                    }
                }
            }
        });

        adapter.setListener(new HotRecommentAdapter.onClickListener() {
            @Override
            public void onClick(HotGoods goods, int position) {
                // Only the business and goods ids plus isCollect = true are filled in;
                // GoodsDetailActivity receives the bean under the extra key "Data".
                GoodsBean goodsData = new GoodsBean();
                goodsData.bussId = goods.buss_id;
                goodsData.goodsId = goods.goods_id;
                goodsData.isCollect = true;
                Intent detailIntent = new Intent(HotRecommentActivity.this, GoodsDetailActivity.class);
                detailIntent.putExtra("Data", goodsData);
                detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(detailIntent);
            }
        });

    }

    private void hideProgressBar() {
        swip.setRefreshing(false);
    }

    /**
     * Loads page nowPage. Without a cached location it returns before any request, after resetting
     * the refresh spinner.
     */
    private void getRecommentGoods() {
        AMapLocationData location = AppDiskCache.getLocation();
        if (location == null) {
            swip.setRefreshing(false);
            return;
        }
        // Set only after the location check, so the early return above leaves isLoading false.
        isLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put("cityId", location.cityId);
        map.put("bussTypeId", categoryId);
        map.put("lat", location.lat);
        map.put("lng", location.log);
        map.put("nowPage", nowPage + "");
        // Paging values go as strings, with a fixed page size of 20 rows.
        map.put("pageSize", "20");
        APIWrapper.getInstance()
                .getTodayHotGoods(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<List<HotGoods>>() {
                    @Override
                    public void success(List<HotGoods> hotGoods) {
                        isLoading = false;
                        swip.setRefreshing(false);
                        // An empty or null page ends paging but is still passed on: on a refresh
                        // it replaces the list, and a null list makes the adapter report zero
                        // rows; on a load-more it goes to addDatas.
                        if (hotGoods == null || hotGoods.isEmpty()) {
                            noMore = true;
                        }
                        if (isRefresh) {
                            adapter.setDatas(hotGoods);
                        } else {
                            adapter.addDatas(hotGoods);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        // Shows the message and steps nowPage back so a failed page is retried.
                        isLoading = false;
                        swip.setRefreshing(false);
                        // On a refresh, or at page 1, nowPage stays put; a failed load of page 3
                        // puts it back to 2, so the next bottom scroll asks for 3 again.
                        if (!isRefresh && nowPage > 1) {
                            nowPage--;
                        }
                        showMessage(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Resets all paging state so the response replaces the list and load-more is allowed
        // again.
        nowPage = 1;
        isRefresh = true;
        noMore = false;
        getRecommentGoods();
    }
}
