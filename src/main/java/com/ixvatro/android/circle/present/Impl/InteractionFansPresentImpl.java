/*
 * Loads the fans of the view's user id page by page through InteractInteractionImpl and feeds them
 * to InteractionInfoFansAdapter. onStart and refresh request page 1, and scrolling to the bottom
 * requests the next page. Every request reports back to this object's success or error callback.
 * The isRefresh flag is set before each request and tells success whether to replace or append the
 * adapter's data. isLoading stops scroll events from sending a second page request before the
 * first returns. attachRecyclerView must be called to bind the adapter and listeners.
 */
package com.ixvatro.android.circle.present.Impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.circle.adapter.InteractionInfoFansAdapter;
import com.ixvatro.android.circle.entity.InteractionFansData;
import com.ixvatro.android.circle.model.Impl.InteractInteractionImpl;
import com.ixvatro.android.circle.model.InteractInteraction;
import com.ixvatro.android.circle.present.InteractionFansPresent;
import com.ixvatro.android.circle.view.InteractionFansView;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;

import java.util.List;

/**
 * <p>
 * 我的粉丝
 *
 */

public class InteractionFansPresentImpl implements InteractionFansPresent, IBaseInteraction.BaseListener<List<InteractionFansData>> {
    private InteractionFansView mView;
    private InteractionInfoFansAdapter mAdapter;
    private InteractInteraction mInteraction;
    /**
     * Page number of the latest request: reset to 1 before each first-page load and raised by one
     * for each load started by scrolling.
     */
    private int nowPage = 1;
    private boolean isRefresh = true;
    /**
     * True while a next-page request started from scrolling has not yet returned.
     */
    private boolean isLoading = false;

    public InteractionFansPresentImpl(InteractionFansView view) {
        this.mView = view;
        this.mAdapter = new InteractionInfoFansAdapter();
        this.mInteraction = new InteractInteractionImpl();
    }


    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only when no load is pending, the list is at the bottom, and the item
                // count is a multiple of 20. For example, with 40 rows after two pages, page 3 is
                // requested, while with 45 rows nothing is.
                if (!isLoading && RecyclerViewUtils.isScrollBottom(recyclerView) && mAdapter.getItemCount() % 20 == 0) {
                    isLoading = true;
                    isRefresh = false;
                    nowPage += 1;
                    mView.showProgressBar();
                    mInteraction.getFans(nowPage, mView.getUserId(), InteractionFansPresentImpl.this);
                }
            }
        });
        mAdapter.setOnItemDetailClickListener(new InteractionInfoFansAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(InteractionFansData data) {
                mView.startAty(data);
            }
        });
    }

    @Override
    public void refresh() {
        mView.showProgressBar();
        nowPage = 1;
        isRefresh = true;
        mInteraction.getFans(nowPage, mView.getUserId(), this);
    }

    @Override
    public void onStart() {
        mView.showProgressBar();
        // Requests page 1 and resets nowPage and isRefresh so that success() replaces the list.
        nowPage = 1;
        isRefresh = true;
        mInteraction.getFans(1, mView.getUserId(), this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void success(List<InteractionFansData> listData) {
        mView.hideProgressBar();
        isLoading = false;
        // isRefresh holds the value set by the request sent last, so a page-1 result replaces the
        // list and a later page is appended.
        if (isRefresh) {
            mAdapter.setData(listData);
        } else {
            mAdapter.addData(listData);
        }
    }

    @Override
    public void error(String errorMsg) {
        mView.hideProgressBar();
        // Clearing isLoading on failure too lets a later scroll send a new request.
        isLoading = false;
        mView.showMsg(errorMsg);
    }
}
