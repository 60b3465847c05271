/*
 * Loads a shop list page by page through the interaction layer and feeds it into a CollectAdapter.
 * onStart and refresh reset paging to page 1 and replace the adapter data. The scroll listener
 * asks for the next page and appends it. success and error both clear isLoading, and they move
 * nowPage back when an appended page failed or came back empty. Row taps open the detail screen
 * with the row's id. Login and location are read from the disk cache once, in the constructor.
 */
package com.nortafen.user.me.collect.two.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.collect.one.model.MeCollectInteraction;
import com.nortafen.user.me.collect.one.model.impl.MeCollectInteractionImpl;
import com.nortafen.user.me.collect.one.view.MeCollectView;
import com.nortafen.user.me.collect.two.adapter.CollectAdapter;
import com.nortafen.user.me.collect.two.entity.CollectData;
import com.nortafen.user.me.collect.two.present.CollectPresent;

import java.util.List;

/**
 * Acts as its own load callback and row-click listener. It keeps the paging state in nowPage,
 * isRefresh, isLoading and hasMore.
 */
public class CollectPresentIml implements CollectPresent, IBaseInteraction.BaseListener<List<CollectData>>, CollectAdapter.onItemClickListener {

    private MeCollectView mView;
    private CollectAdapter mAdapter;
    private MeCollectInteraction mInteraction;
    /**
     * Empty defaults keep userId, lat and log readable when nothing is cached.
     */
    private LoginData mLoginData = new LoginData();
    private int nowPage = 1;
    /**
     * isRefresh decides between set and append in success; isLoading blocks overlapping requests;
     * hasMore turns false after an appended page comes back empty.
     */
    private boolean isRefresh = true;
    private boolean isLoading = false;
    private boolean hasMore = true;
    private AMapLocationData location = new AMapLocationData();

    public CollectPresentIml(MeCollectView view) {
        this.mView = view;
        mAdapter = new CollectAdapter(mView.getCurrentActivity());
        mAdapter.setOnItemClickListener(this);
        mInteraction = new MeCollectInteractionImpl();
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
        nowPage = 1;
        isRefresh = true;
        hasMore = true;
        isLoading = true;
        mInteraction.myFavoriteLV(location.lat, location.log, String.valueOf(mLoginData.userId), "1", nowPage, this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // load the next page when a full page has been shown and the list is scrolled to the end
                if (RecyclerViewUtils.isScrollBottom(recyclerView)
                        && mAdapter.getItemCount() % 10 == 0 && !isLoading && hasMore) {
                    // Example: with 20 rows and nowPage 2, page 3 is requested; with 17 rows, 17 %
                    // 10 is not 0 and no request is made. isLoading is set before the call, so
                    // later scroll events do nothing until success or error.
                    isRefresh = false;
                    isLoading = true;
                    nowPage = nowPage + 1;
                    mView.showProgressBar();
                    mInteraction.myFavoriteLV(location.lat, location.log, String.valueOf(mLoginData.userId), "1", nowPage, CollectPresentIml.this);
                }
            }
        });
    }

    @Override
    public void refresh() {
        mView.showProgressBar();
        nowPage = 1;
        isRefresh = true;
        hasMore = true;
        isLoading = true;
        mInteraction.myFavoriteLV(location.lat, location.log, String.valueOf(mLoginData.userId), "1", nowPage, this);
    }

    @Override
    public void success(List<CollectData> data) {
        mView.hideProgressBar();
        isLoading = false;
        // Only an appended page can end paging: an empty page 3 puts nowPage back to 2 and sets
        // hasMore false, while an empty first page is passed to setData as it is.
        if (!isRefresh && (data == null || data.isEmpty())) {
            nowPage = nowPage - 1;
            hasMore = false;
        }
        if (isRefresh) {
            mAdapter.setData(data);
        } else {
            mAdapter.addData(data);
        }
    }

    @Override
    public void error(String message) {
        mView.hideProgressBar();
        isLoading = false;
        // Moving back means the next scroll retries the same page; a failed refresh stays on page
        // 1.
        if (!isRefresh) {
            nowPage = nowPage - 1;
        }
        mView.showMsg(message);
    }

    @Override
    public void OnClick(int position) {
        // position is the one captured when the row was bound.
        CollectData data = mAdapter.getItemData(position);
        mView.startToDetail2Activity(data.id);
    }
}
