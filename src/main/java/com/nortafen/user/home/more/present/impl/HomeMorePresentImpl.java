/*
 * Drives the more-services grid. onStart loads page 1, reaching the bottom of the list loads the
 * next page, and refresh reloads page 1. The presenter is itself the BaseListener for every
 * request, so success and error share its flags. isRefresh decides whether results replace or
 * extend the adapter data, and isLoadingMore blocks another page request until the current one
 * answers. attachRecyclerView must run before rows can be tapped, because it installs the click
 * listener.
 */
package com.nortafen.user.home.more.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.home.more.adapter.HomeMoreAdapter;
import com.nortafen.user.home.more.entity.HomeMoreData;
import com.nortafen.user.home.more.model.HomeMoreInteraction;
import com.nortafen.user.home.more.model.impl.HomeMoreInteractionImpl;
import com.nortafen.user.home.more.present.HomeMorePresent;
import com.nortafen.user.home.more.view.HomeMoreView;
import com.nortafen.user.utils.ScrollGridLayoutManager;

import java.util.List;

/**
 * 更多列表业务逻辑
 */

public class HomeMorePresentImpl implements HomeMorePresent , IBaseInteraction.BaseListener<List<HomeMoreData>> {

    private HomeMoreView mView;
    private HomeMoreInteraction mInteraction;
    private HomeMoreAdapter mAdapter;
    private int nowPage = 1;          //页码
    private boolean isRefresh = true; //标记刷新
    /**
     * Set when a next-page request starts and cleared in both success and error, so a failed page
     * does not stop further paging.
     */
    private boolean isLoadingMore = false;

    public HomeMorePresentImpl(HomeMoreView mView) {
        this.mView = mView;
        this.mInteraction = new HomeMoreInteractionImpl();
        this.mAdapter = new HomeMoreAdapter(mView.getCurrentActivity());
    }

    @Override
    public void onStart() {
        mView.showProgressBar();
        mInteraction.getWaiterType("2",nowPage,this);
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {

        ScrollGridLayoutManager linearLayoutManager = new ScrollGridLayoutManager(mView.getCurrentActivity(), 4);
        // Four columns, with the grid's own scrolling switched off.
        linearLayoutManager.setScrollEnabled(false);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        //监测滑动到底部
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //如果可以继续滑动,就加载下一页数据
                if (!isLoadingMore && RecyclerViewUtils.isScrollBottom(recyclerView) && mAdapter.getItemCount() % 10 == 0) {
                    isLoadingMore = true;
                    // With isRefresh false, success appends the new page instead of replacing the
                    // list.
                    isRefresh = false;
                    nowPage++;
                    mView.showProgressBar();
                    mInteraction.getWaiterType("2",nowPage,HomeMorePresentImpl.this);
                }
            }
        });

        //item点击事件
        mAdapter.setOnItemClickListener(new HomeMoreAdapter.onItemClickListener() {
            @Override
            public void OnClick(int i) {
                HomeMoreData homeMoreData = mAdapter.getItemData(i);
                // Only the row's id is passed on to open the detail screen.
                mView.startToDetailActivity(homeMoreData.id);
            }
        });
    }

    @Override
    public void refresh() {
        mView.showProgressBar();
        //刷新从第一页开始
        nowPage = 1;
        // Makes the next success replace the list, even if an earlier page request set it to
        // false.
        isRefresh = true;
        mInteraction.getWaiterType("2",nowPage,this);
    }

    @Override
    public void success(List<HomeMoreData> homeMoreData) {
        isLoadingMore = false;
        mView.hideProgressBar();
        //刷新是setData
        if (isRefresh){
            mAdapter.setData(homeMoreData);
        }else {
            mAdapter.addData(homeMoreData);
        }
    }

    @Override
    public void error(String msg) {
        isLoadingMore = false;
        mView.hideProgressBar();
        mView.showMsg(msg);
    }

    @Override
    public void onDestroy() {

    }
}
