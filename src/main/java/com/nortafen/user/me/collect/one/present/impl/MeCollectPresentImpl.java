/*
 * Loads the user's favourites page by page and feeds them to MeCollectAdapter, acting as the
 * interaction's listener and the adapter's click listener. onStart and refresh restart at page 1
 * and replace the list. Scrolling to the bottom requests the next page and appends it. isLoading
 * and hasMore are set before each request and updated in success or error. They hold back scroll
 * requests while one is pending and stop paging after an empty page.
 */
package com.nortafen.user.me.collect.one.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.home.hotel.activity.entity.HotelLvData;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.collect.one.adapter.MeCollectAdapter;
import com.nortafen.user.me.collect.one.model.MeCollectInteraction;
import com.nortafen.user.me.collect.one.model.impl.MeCollectInteractionImpl;
import com.nortafen.user.me.collect.one.present.MeCollectPresent;
import com.nortafen.user.me.collect.one.view.MeCollectView;

import java.util.List;

public class MeCollectPresentImpl implements MeCollectPresent, IBaseInteraction.BaseListener<List<HotelLvData>>, MeCollectAdapter.onItemClickListener {
    private MeCollectView mView;
    private MeCollectInteraction mInteraction;
    private MeCollectAdapter mAdapter;
    private LoginData mLoginData = new LoginData();
    private int nowPage = 1;
    /**
     * isRefresh chooses how success applies a page: true replaces the adapter data, false appends.
     */
    private boolean isRefresh = true;
    private boolean isLoading = false;
    private boolean hasMore = true;
    private AMapLocationData location = new AMapLocationData();

    public MeCollectPresentImpl(MeCollectView mView) {
        this.mView = mView;
        // The view must already have its activity here, since the adapter is built with it.
        mAdapter = new MeCollectAdapter(mView.getCurrentActivity());
        mAdapter.setOnItemClickListener(this);
        mInteraction = new MeCollectInteractionImpl();
        // When no login or location is cached, the empty defaults created above supply the request
        // values.
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        if (AppDiskCache.getLocation() != null) {
            location = AppDiskCache.getLocation();
        }
    }

    @Override
    public void onStart() {
        mView.showProgressBar();
        isLoading = true;
        // Starts again from page 1, which replaces the list.
        nowPage = 1;
        isRefresh = true;
        hasMore = true;
        mInteraction.myFavorite(location.lat, location.log, String.valueOf(mLoginData.userId), "2", nowPage, this);
    }

    @Override
    public void success(List<HotelLvData> data) {
        mView.hideProgressBar();
        isLoading = false;
        // A null or empty page ends paging. For example, if page 3 returns nothing, hasMore
        // becomes false and scrolling asks for nothing more until onStart or refresh sets it
        // again.
        hasMore = data != null && !data.isEmpty();
        if (isRefresh) mAdapter.setData(data);
        else mAdapter.addData(data);
    }

    @Override
    public void error(String msg) {
        mView.hideProgressBar();
        isLoading = false;
        mView.showMsg(msg);
    }

    @Override
    public void OnClick(HotelLvData data) {
        mView.startToDetailActivity(data);
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {// 滑动到底部
                    // The next page is requested only when nothing is loading, the last page was
                    // not empty, and the adapter holds a multiple of 10 items. With 20 items
                    // nowPage is increased and fetched; with 17 nothing is sent.
                    if (!isLoading && hasMore && mAdapter.getItemCount() % 10 == 0) {
                        isLoading = true;
                        // isRefresh is cleared so that success appends this page instead of
                        // replacing the list.
                        isRefresh = false;
                        nowPage++;
                        mView.showProgressBar();
                        mInteraction.myFavorite(location.lat, location.log, String.valueOf(mLoginData.userId), "2", nowPage, MeCollectPresentImpl.this);
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        mView.showProgressBar();
        nowPage = 1;
        isRefresh = true;
        isLoading = true;
        hasMore = true;
        mInteraction.myFavorite(location.lat, location.log, String.valueOf(mLoginData.userId), "2", nowPage, this);
    }

    @Override
    public void onDestroy() {

    }

}
