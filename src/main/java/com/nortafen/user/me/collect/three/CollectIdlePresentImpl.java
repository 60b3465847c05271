/*
 * Loads the user's collected idle items page by page into an IdleLvAdapter and sends item taps to
 * the view. onStart and refresh fetch page 1 and replace the list, while the scroll listener
 * fetches the next page and appends it. All three share nowPage, isRefresh, isLoading and hasMore.
 * success and error read these flags to choose between replacing and appending, and to roll back
 * the page number.
 */
package com.nortafen.user.me.collect.three;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.idle.lv.adapter.IdleLvAdapter;
import com.nortafen.user.idle.lv.entity.IdleLvData;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.collect.one.model.MeCollectInteraction;
import com.nortafen.user.me.collect.one.model.impl.MeCollectInteractionImpl;
import com.nortafen.user.me.collect.one.view.MeCollectView;

import java.util.List;

/**
 * 卖闲置或者租赁的收藏
 */

public class CollectIdlePresentImpl implements CollectIdlePresent,
        IBaseInteraction.BaseListener<List<IdleLvData>>, IdleLvAdapter.onItemDetailClickListener {

    private MeCollectView mView;
    private IdleLvAdapter mAdapter;
    private MeCollectInteraction mInteraction;
    /**
     * The constructor replaces these with the cached login and location when AppDiskCache has
     * them; otherwise these empty objects supply userId, lat and log.
     */
    private LoginData mLoginData = new LoginData();
    /**
     * Page of the latest request, starting at 1; raised before a load-more and lowered again when
     * that load fails or returns nothing.
     */
    private int nowPage = 1;
    private boolean isRefresh = true;
    /**
     * Set while a request is pending so repeated scroll events cannot start a second one.
     */
    private boolean isLoading = false;
    /**
     * Cleared after an empty appended page; only onStart or refresh sets it back.
     */
    private boolean hasMore = true;
    private AMapLocationData location = new AMapLocationData();

    public CollectIdlePresentImpl(MeCollectView mView) {
        this.mView = mView;
        mAdapter = new IdleLvAdapter(mView.getCurrentActivity());
        mAdapter.setOnItemDetailClickListener(this);
        mInteraction = new MeCollectInteractionImpl();
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        if (AppDiskCache.getLocation() != null) {
            location = AppDiskCache.getLocation();
        }
    }

    @Override
    public void attachRecyclerView(RecyclerView rv) {
        rv.setAdapter(mAdapter);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {

                // Loads more only when no request is pending, more may exist, the list is at the
                // bottom and the item count is a multiple of 10: at 20 items page 3 is requested,
                // at 17 nothing is.
                if (!isLoading && hasMore && RecyclerViewUtils.isScrollBottom(rv) && mAdapter.getItemCount() % 10 == 0) {
                    isLoading = true;
                    isRefresh = false;
                    nowPage++;
                    mView.showProgressBar();
                    mInteraction.findIdleCollection(location.lat, location.log, String.valueOf(mLoginData.userId), "3", nowPage, CollectIdlePresentImpl.this);
                }
            }
        });
    }

    @Override
    public void onStart() {
        mView.showProgressBar();
        nowPage = 1;
        isRefresh = true;
        hasMore = true;
        isLoading = true;
        mInteraction.findIdleCollection(location.lat, location.log, String.valueOf(mLoginData.userId), "3", nowPage, CollectIdlePresentImpl.this);
    }

    @Override
    public void success(List<IdleLvData> data) {

        mView.hideProgressBar();
        isLoading = false;

        // Refresh results replace the whole list.
        if (isRefresh) {
            mAdapter.setData(data);
        } else {
            // An empty next page means the end: the counter goes back to the last loaded page and
            // further scroll loads stop.
            if (data == null || data.isEmpty()) {
                nowPage--;
                hasMore = false;
            }
            mAdapter.addData(data);
        }
    }

    @Override
    public void error(String error) {
        mView.hideProgressBar();
        isLoading = false;
        // Only a failed load-more rolls the page back; a failed refresh leaves nowPage at 1.
        if (!isRefresh) {
            nowPage--;
        }
        mView.showMsg(error);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void refresh() {
        mView.showProgressBar();
        nowPage = 1;
        isRefresh = true;
        hasMore = true;
        isLoading = true;
        mInteraction.findIdleCollection(location.lat, location.log, String.valueOf(mLoginData.userId), "3", nowPage, CollectIdlePresentImpl.this);
    }

    @Override
    public void detailOnClick(String state, IdleLvData bean) {
        // The view opens the detail screen for the item's goodsId.
        mView.setDetailAty(bean.goodsId);
    }
}
