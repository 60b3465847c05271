/*
 * Presenter for the search screen that owns the ShopAdapter, runs keyword searches through
 * SearchInteractionImpl and loads further pages as the scroll view reaches its bottom. It is the
 * listener for its own requests. isRefresh decides whether a result replaces or extends the list,
 * and isLoading blocks a second page request while one is pending. nowPage is rolled back when a
 * page load fails. Cached location is read once in the constructor and reused for every request.
 */
package com.nortafen.user.home.search.present.impl;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.HistoryData;
import com.nortafen.user.home.fragment.adapter.ShopAdapter;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.home.search.model.SearchInteraction;
import com.nortafen.user.home.search.model.impl.SearchInteractionImpl;
import com.nortafen.user.home.search.present.SearchPresent;
import com.nortafen.user.home.search.view.SearchView;
import com.nortafen.user.login.entity.LoginData;

import java.util.List;

public class SearchPresentImpl implements SearchPresent, IBaseInteraction.BaseListener<List<ShopData>>, ShopAdapter.onItemClickListener {

    private SearchView mView;
    private SearchInteraction mInteraction;
    /**
     * Starts at 1; refresh and search reset it to 1, and each bottom-of-scroll load raises it by
     * one.
     */
    private int nowPage = 1;
    /**
     * True means the next successful result replaces the adapter's data; false means it is
     * appended.
     */
    private boolean isRefresh = true;
    private boolean isLoading = false;
    private ShopAdapter mAdapter;
    private HistoryData data;
    /**
     * This default instance is kept when the disk cache holds no location.
     */
    private AMapLocationData locationData = new AMapLocationData();
    private LoginData loginData;

    public SearchPresentImpl(SearchView mView) {
        this.mView = mView;
        mInteraction = new SearchInteractionImpl();
        // Created once and reused across searches; attachRecyclerView sets it on the list.
        mAdapter = new ShopAdapter(mView.getCurrentActivity());
        mAdapter.setOnItemClickListener(this);
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView, NestedScrollView scrollView) {
        recyclerView.setAdapter(mAdapter);
        //监听滑动到底部
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Bottom test: scrollY equals content height minus viewport height. For example,
                // content 2400 px in an 800 px view fires at scrollY 1600. Paging only runs when
                // the view's search type is 1.
                if (mView.getSearchType() ==1 && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // An item count that is a multiple of 10 is taken to mean the last page was
                    // full. With 20 items page 3 is requested, and with 17 nothing is. A count of
                    // 0 also passes this test.
                    if (!isLoading && mAdapter.getItemCount() % 10 == 0) {
                        isRefresh = false;
                        isLoading = true;
                        // Incremented before the request; error() decrements it again if this load
                        // fails.
                        nowPage++;
                        mView.showProgressBar();
                        mInteraction.getGoodsByKey(mView.getKry(), mView.getCompanyId(), locationData.cityId, mView.getSortType(),locationData.lat,locationData.log, nowPage, SearchPresentImpl.this);
                    }
                }
            }
        });

    }

    @Override
    public void refresh() {
        mView.showProgressBar();
        // Unlike search, no empty-keyword check is made before sending.
        nowPage = 1;
        isRefresh = true;
        mInteraction.getGoodsByKey(mView.getKry(), mView.getCompanyId(), locationData.cityId, mView.getSortType(),locationData.lat,locationData.log, nowPage, this);
    }

    @Override
    public void search() {
        // Page and mode are reset before the empty check, so an empty keyword still resets them.
        nowPage = 1;
        isRefresh = true;
        if (mView.getKry().isEmpty()) {
            mView.showMsg("搜索内容不能为空");
            return;
        }
        // Only a non-empty keyword is saved to history, and this happens before the request is
        // sent.
        AppDiskCache.setHistory(mView.getKry());
        mView.showProgressBar();
        mInteraction.getGoodsByKey(mView.getKry(), mView.getCompanyId(), locationData.cityId, mView.getSortType(),locationData.lat,locationData.log, nowPage, this);
    }

    @Override
    public void clearAdapter() {
        mAdapter.clear();
    }

    @Override
    public void OnClick(ShopData data, String type) {
        // The ADD type opens the detail with the flag true; every other type opens it with false.
        if (type.equals(ShopAdapter.ADD)) {
            mView.gotoDetail(data.companyId,data.goodsId,true);
        } else {//进入详情
            mView.gotoDetail(data.companyId,data.goodsId, false);
        }
    }

    @Override
    public void success(List<ShopData> list) {
        // Cleared first so the next bottom scroll can request another page.
        isLoading = false;
        mView.hideProgressBar();
        // Results are dropped unless the search type is 1, though the progress bar is still
        // hidden.
        if (mView.getSearchType() ==1) {
            if (list.size() > 0) {
                if (isRefresh) {
                    mAdapter.setData(list);
                } else {
                    mAdapter.addData(list);
                }
            } else {
                // An empty list, including a page past the last one, shows a message and leaves
                // the adapter unchanged.
                mView.showMsg("暂无此类商品");
            }
        }
    }

    @Override
    public void error(String msg) {
        // Only a failed page load rolls back. Refresh and search set isRefresh, so nowPage stays
        // 1. For example, if page 3 fails, nowPage returns to 2 and the next bottom scroll asks
        // for page 3 again.
        if (!isRefresh && isLoading) {
            nowPage--;
        }
        isLoading = false;
        mView.hideProgressBar();
        mView.showMsg(msg);
    }
}
