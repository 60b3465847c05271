/*
 * Shows a horizontal strip of earn categories above a paged vertical list of goods, inside a
 * NestedScrollView with pull-to-refresh. onCreate binds views, wires the adapters and listeners,
 * then loads categories; the first category is selected and its goods are requested. initData
 * fetches one page of 20 for cateGoryId and nowPage, replacing the list on page 1 and appending on
 * later pages. Category taps, pull-to-refresh and reaching the bottom of the scroll view change
 * cateGoryId or nowPage and call initData again. isLoading and isEnd gate the loads triggered by
 * scrolling.
 */
package com.nortafen.user.earn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.earn.bean.EarnCategory;
import com.nortafen.user.earn.bean.EarnGoods;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EarnActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.category_recycle)
    RecyclerView categoryRecycle;   //商城分类
    @BindView(R.id.recycle)
    RecyclerView recycle;   //商品
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    private EarnGoodsAdapter goodsAdapter;
    private EarnCategoryAdapter categoryAdapter;

    /**
     * 0 until categories arrive; then set from the first category or the tapped one.
     */
    private int cateGoryId = 0;
    /**
     * 1-based page number sent by initData.
     */
    private int nowPage = 1;
    private int pageCount = 1;
    private boolean isRefresh = true;
    /**
     * True from the start of initData until its success or error callback, so the scroll listener
     * does not request another page in the meantime.
     */
    private boolean isLoading = false;
    /**
     * Set when a page comes back null or empty, which stops bottom-of-scroll loads until a later
     * success returns items.
     */
    private boolean isEnd = false;
    @BindView(R.id.home_refresh)
    SwipeRefreshLayout homeRefresh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();
        getCateGory();
    }

    private void initView() {
        homeRefresh.setColorSchemeResources(R.color.main_color);
        homeRefresh.setOnRefreshListener(this);

        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryAdapter = new EarnCategoryAdapter(this);
        categoryRecycle.setAdapter(categoryAdapter);
        categoryRecycle.setLayoutManager(categoryLayoutManager);

        goodsAdapter = new EarnGoodsAdapter(this);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(gridLayoutManager);
        // Nested scrolling is off so the outer NestedScrollView scrolls the goods together with
        // the category strip; bottom detection relies on that outer view.
        recycle.setNestedScrollingEnabled(false);
        recycle.setAdapter(goodsAdapter);

        categoryAdapter.setOnClickListener(new EarnCategoryAdapter.onClickListener() {
            @Override
            public void onClick(EarnCategory earnCategory, int position) {
                // Switching category restarts at page 1 and clears the old goods before the
                // request, so the page-1 result replaces them.
                cateGoryId = earnCategory.id;
                nowPage = 1;
                pageCount = 1;
                if (goodsAdapter != null) {
                    goodsAdapter.clear();
                }
                initData();
            }
        });

        goodsAdapter.setOnClickListener(new EarnGoodsAdapter.onClickListener() {
            @Override
            public void onClick(EarnGoods earnGoods, int position) {
                // earnGoods.earnId becomes the payload object handed to startAct.
                startAct(getAty(), EarnDetailActivity.class, earnGoods.earnId);
            }
        });
        // 滑到底部时加载下一页
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                View contentView = v.getChildAt(0);
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, 3000 px of content in an 1800 px view fires at exactly
                // 1200. The test is equality, not at-or-past.
                if (scrollY == (contentView.getMeasuredHeight() - v.getMeasuredHeight()) && !isLoading && !isEnd) {
                    // Incremented before the request; the error callback rolls it back, so the
                    // same page is tried again on the next scroll.
                    nowPage++;
                    isRefresh = false;
                    initData();
                }
            }
        });
    }

    private void getCateGory() {
        APIWrapper
                .getInstance()
                .queryEarnCategory()
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<List<EarnCategory>>(new HttpSuccessListener<List<EarnCategory>>() {
                    @Override
                    public void success(List<EarnCategory> earnCategories) {
                        // Passed through even when null, since getItemCount treats null as an
                        // empty strip.
                        categoryAdapter.setDatas(earnCategories);
                        if (earnCategories != null && earnCategories.size() > 0) {
                            // Selects the first category, matching the adapter's initial
                            // selectIndex of 0, then loads its goods; with no categories no goods
                            // are ever requested.
                            cateGoryId = earnCategories.get(0).id;
                            initData();
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        Toast.makeText(EarnActivity.this, String.valueOf(throwable.getMessage()), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    private void initData() {
        isLoading = true;
        Map<String, String> map = new HashMap<>();
        // All parameters are sent as strings; key is always empty and pageSize is fixed at 20.
        map.put("categoryId", cateGoryId + "");
        map.put("key", "");
        map.put("nowPage", nowPage + "");
        map.put("pageSize", "20");
        APIWrapper
                .getInstance()
                .queryEarnCategoryGoods(map)
                .compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<List<EarnGoods>>(new HttpSuccessListener<List<EarnGoods>>() {
                    @Override
                    public void success(List<EarnGoods> earnGoods) {
                        hideProgress();
                        isLoading = false;
                        // A null or empty page marks the end; a page with items clears the flag,
                        // for example after a refresh.
                        isEnd = earnGoods == null || earnGoods.size() == 0;
                        if (earnGoods != null && earnGoods.size() > 0) {
                            // Page 1 replaces the list and later pages append; an empty page
                            // leaves the current items as they are.
                            if (nowPage == 1) {
                                goodsAdapter.setDatas(earnGoods);
                            } else {
                                goodsAdapter.addDatas(earnGoods);
                            }
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        hideProgress();
                        isLoading = false;
                        // Undoes the scroll listener's increment, so a failed page 3 sets nowPage
                        // back to 2; page 1 is never decremented.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Unlike a category tap, refresh does not clear the adapter first; a page-1 success
        // replaces its data.
        isRefresh = true;
        nowPage = 1;
        pageCount = 1;
        initData();
    }

    /**
     * Called from both callbacks, so the refresh spinner stops whether the request succeeds or
     * fails.
     */
    private void hideProgress() {
        homeRefresh.setRefreshing(false);
    }
}
