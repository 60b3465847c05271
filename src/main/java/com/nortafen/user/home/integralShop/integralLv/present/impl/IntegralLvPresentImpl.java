/*
 * Drives the score goods list: it owns the adapter, fetches pages through
 * IntegralLvInteractionImpl, and applies the results to the view. onStart and refresh load a page
 * that replaces the adapter data, while scrolling to the bottom loads the next page and appends
 * it. The scroll listener and the success and error callbacks share nowPage, isRefresh, isLoading
 * and hasMore. These flags decide whether a result replaces or appends, and whether another page
 * may be requested. Row taps come back through onItemClickListener and become detail or login
 * navigation.
 */
package com.nortafen.user.home.integralShop.integralLv.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.home.integralShop.integralLv.adapter.IntegralLvAdapter;
import com.nortafen.user.home.integralShop.integralLv.entity.IntegralLvData;
import com.nortafen.user.home.integralShop.integralLv.model.IntegralLvInteraction;
import com.nortafen.user.home.integralShop.integralLv.model.impl.IntegralLvInteractionImpl;
import com.nortafen.user.home.integralShop.integralLv.present.IntegralLvPresent;
import com.nortafen.user.home.integralShop.integralLv.view.IntegralLvView;
import com.nortafen.user.login.entity.LoginData;

import java.util.ArrayList;
import java.util.List;

public class IntegralLvPresentImpl implements IntegralLvPresent, IBaseInteraction.BaseListener<IntegralLvData>, IntegralLvAdapter.onItemClickListener {
    private IntegralLvView mView;
    private IntegralLvInteraction mInteraction;
    private IntegralLvAdapter mAdapter;

    /**
     * Page numbers start at 1. When isRefresh is true the next result replaces the list, and when
     * it is false the result is appended.
     */
    private int nowPage = 1;
    private boolean isRefresh = true;
    private boolean isLoading = false;
    /**
     * Becomes false once a page returns null or empty, and stays false until refresh runs.
     */
    private boolean hasMore = true;

    private List<IntegralLvData.MapList> mLists = new ArrayList<>();


    /**
     * Stays a blank LoginData when no login is cached, so requests still send its userId.
     */
    private LoginData loginData = new LoginData();


    public IntegralLvPresentImpl(IntegralLvView iView) {
        this.mView = iView;
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        this.mInteraction = new IntegralLvInteractionImpl();
        // The adapter needs the view's activity for Glide, so the view must already return its
        // activity while this constructor runs.
        this.mAdapter = new IntegralLvAdapter(mView.getCurrentActivity());
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onStart() {
        mView.showProgressBar();
        isLoading = true;
        // nowPage and isRefresh are not reset here. On a first start they are 1 and true, so the
        // result replaces the list.
        mInteraction.getScoreGoodsList(String.valueOf(loginData.userId), nowPage, mView.getCurrentActivity(), this);
    }

    @Override
    public void success(IntegralLvData data) {
        mView.setScore(data.score);
        mView.hideProgressBar();
        isLoading = false;
        // Example: a page with 10 records keeps hasMore true, while an empty page sets it false
        // and the scroll listener stops asking.
        hasMore = data.mapList != null && !data.mapList.isEmpty();
        this.mLists = data.mapList;
        // After a load-more, isRefresh stays false, so later results append until refresh sets it
        // back.
        if (isRefresh) {
            mAdapter.setData(mLists);
        } else {
            mAdapter.addData(mLists);
        }
    }

    @Override
    public void error(String msg) {
        mView.hideProgressBar();
        // Only a failed load-more rolls the page back. If page 3 fails, nowPage returns to 2 and
        // the next scroll asks for 3 again. A failed refresh leaves nowPage at 1.
        if (isLoading && !isRefresh) {
            nowPage -= 1;
        }
        isLoading = false;
        mView.showMsg(msg);
    }

    @Override
    public void OnClick(int position) {
        // position is the one captured when the row was bound.
        IntegralLvData.MapList mapList = mAdapter.getItemData(position);
        mView.startToDetailActivity(String.valueOf(mapList.id));
    }

    @Override
    public void startToOtherAty() {
        mView.startLoginAty();
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        // Fires on every scroll step. isLoading is set before the request goes out, so later
        // bottom events in the same gesture fall through the guard.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    // A full page is taken to be 10 rows. With 20 rows loaded, page 3 is
                    // requested, and with 17 rows nothing is requested. Nothing is requested
                    // while a page is loading or after a page came back empty.
                    if (!isLoading && hasMore && mAdapter.getItemCount() % 10 == 0) {
                        isLoading = true;
                        isRefresh = false;
                        nowPage += 1;
                        mView.showProgressBar();
                        // The presenter is its own listener, so the result lands in success with
                        // isRefresh false and is appended.
                        mInteraction.getScoreGoodsList(String.valueOf(loginData.userId), nowPage, mView.getCurrentActivity(), IntegralLvPresentImpl.this);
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
        // Resets paging so that an earlier empty page no longer blocks loading more.
        hasMore = true;
        mInteraction.getScoreGoodsList(String.valueOf(loginData.userId), nowPage, mView.getCurrentActivity(), this);
    }

    @Override
    public void onDestroy() {

    }
}
