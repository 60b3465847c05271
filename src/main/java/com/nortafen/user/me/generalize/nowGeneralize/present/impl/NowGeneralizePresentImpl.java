/*
 * Drives the promotion list screen. It owns the adapter, the data interaction and the paging
 * state, and it is the listener for both list results and item taps. onStart and refresh load page
 * 1 and replace the adapter data, while scrolling to the bottom of an attached RecyclerView
 * requests the next page and appends it. The scroll listener and the result callbacks share both
 * flags, so each callback must reset isLoadingMore or no further page is requested.
 */
package com.nortafen.user.me.generalize.nowGeneralize.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.generalize.nowGeneralize.adapter.NowGeneralizeAdapter;
import com.nortafen.user.me.generalize.nowGeneralize.entity.NowGeneralizeData;
import com.nortafen.user.me.generalize.nowGeneralize.model.NowGeneralizeInteraction;
import com.nortafen.user.me.generalize.nowGeneralize.model.impl.NowGeneralizeInteractionImpl;
import com.nortafen.user.me.generalize.nowGeneralize.present.NowGeneralizePresent;
import com.nortafen.user.me.generalize.nowGeneralize.view.NowGeneralizeView;

import java.util.List;

/**
 * 即时推广
 */

public class NowGeneralizePresentImpl implements NowGeneralizePresent,IBaseInteraction.BaseListener<List<NowGeneralizeData>>, NowGeneralizeAdapter.onItemClickListener{
    private NowGeneralizeView mView;
    private NowGeneralizeInteraction mInteraction;
    /**
     * Page last requested, starting at 1; only the scroll listener increases it.
     */
    private int nowPage = 1;
    /**
     * Tells success whether results replace the list (true) or are appended (false).
     */
    private boolean isRefresh = true;
    /**
     * Blocks a second next-page request while one is in flight.
     */
    private boolean isLoadingMore = false;
    private LoginData mLoginData = new LoginData();
    private NowGeneralizeAdapter mAdapter;

    public NowGeneralizePresentImpl(NowGeneralizeView mView) {
        this.mView = mView;
        mInteraction = new NowGeneralizeInteractionImpl();
        mAdapter = new NowGeneralizeAdapter(mView.getCurrentActivity());
        mAdapter.setOnItemClickListener(this);
        // Keeps the default LoginData when no login is cached, so later requests still have an
        // object to read userId from.
        if (AppDiskCache.getLogin()!=null){
            mLoginData = AppDiskCache.getLogin();
        }
    }

    @Override
    public void onStart() {
        mView.showProgressBar();
        nowPage = 1;
        isRefresh = true;
        mInteraction.getNowGeneralizeList(String.valueOf(mLoginData.userId),nowPage,this);
    }

    @Override
    public void success(List<NowGeneralizeData> nowGeneralizeData) {
        mView.hideProgressBar();
        isLoadingMore = false;
        if (isRefresh){
            mAdapter.setData(nowGeneralizeData);
        } else {
            mAdapter.addData(nowGeneralizeData);
        }
    }

    @Override
    public void error(String s) {
        mView.hideProgressBar();
        isLoadingMore = false;
        mView.showMsg(s);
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
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    // Loads more only when the list is non-empty and its size is a multiple of 10,
                    // which treats a full last page as a sign that more may exist. For example, 20
                    // items after two pages requests page 3, while 15 items or 0 items does
                    // nothing.
                    if (!isLoadingMore && mAdapter.getItemCount() > 0 && mAdapter.getItemCount() % 10 == 0){
                        isLoadingMore = true;
                        isRefresh = false;
                        nowPage = nowPage + 1;
                        mView.showProgressBar();
                        mInteraction.getNowGeneralizeList(String.valueOf(mLoginData.userId),nowPage,NowGeneralizePresentImpl.this);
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
        mInteraction.getNowGeneralizeList(String.valueOf(mLoginData.userId),nowPage,this);
    }

    @Override
    public void OnClick(NowGeneralizeData data) {
        mView.gotoDetail(data.id);
    }
}
