/*
 * Presenter for the message list. It owns the MessageAdapter, loads page 1 on onStart or refresh,
 * and loads the next page when the RecyclerView is scrolled to the bottom. Before each request it
 * sets isLoading, isRefresh and nowPage. The shared success callback reads isRefresh to decide
 * whether to replace or append the adapter's data. onDestroy cancels the pending list request
 * through the interaction.
 */
package com.nortafen.user.me.message.present.Impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.message.adapter.MessageAdapter;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.me.message.model.Impl.MessageInteractionImpl;
import com.nortafen.user.me.message.model.MessageInteraction;
import com.nortafen.user.me.message.present.MessagePresent;
import com.nortafen.user.me.message.view.MessageView;

import java.util.List;

public class MessagePresentImpl implements MessagePresent, MessageAdapter.onItemDetailClickListener, IBaseInteraction.BaseListener<List<MessageData>> {
    private MessageView mView;
    private MessageAdapter mAdapter;
    private MessageInteraction mInteraction;
    private int nowPage = 1;
    private boolean isRefresh = true;
    /**
     * True while a list request is pending.
     */
    private boolean isLoading = false;
    /**
     * False once a page arrives empty, so no further pages are requested.
     */
    private boolean hasMore = true;
    /**
     * Starts as an empty LoginData, so userId can be read even when no login is cached.
     */
    private LoginData mLoginData = new LoginData();


    public MessagePresentImpl(MessageView mView) {
        this.mView = mView;
        mAdapter = new MessageAdapter(this.mView.getCurrentActivity());
        mAdapter.setOnItemDetailClickListener(this);
        mInteraction = new MessageInteractionImpl();
        //登录实体
        if(AppDiskCache.getLogin()!=null){
            mLoginData = AppDiskCache.getLogin();
        }
    }

    @Override
    public void onDestroy() {
        mInteraction.cancel(MessageInteractionImpl.MESSAGE_LIST);
    }

    @Override
    public void onStart() {
        mView.showProgressBar();
        isLoading = true;
        // Starts again from page 1, which replaces the list.
        nowPage = 1;
        isRefresh = true;
        hasMore = true;
        //请求数据
        mInteraction.getMessageList(String.valueOf(mLoginData.userId), nowPage, this);

    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        //监听滑动，加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //是否滑动到底部，是否可以加载更多数据
                if (!isLoading && hasMore && RecyclerViewUtils.isScrollBottom(recyclerView) &&
                        mAdapter.getItemCount() % 10 == 0) {
                    // Reached only when no request is pending, the last page was not empty, the
                    // list is at the bottom, and the item count is a multiple of 10. For example,
                    // 30 items request page 4, while 25 items stop paging. isLoading is set first
                    // so that further scroll events do not request the same page again.
                    isLoading = true;
                    isRefresh = false;
                    nowPage++;
                    mView.showProgressBar();
                    mInteraction.getMessageList(String.valueOf(mLoginData.userId), nowPage, MessagePresentImpl.this);
                }
            }
        });
    }

    @Override
    public void refresh() {
        mView.showProgressBar();
        // Unlike onStart, this does not reset hasMore, so after an empty page, paging stays off
        // until onStart runs.
        nowPage = 1;
        isRefresh = true;
        isLoading = true;
        mInteraction.getMessageList(String.valueOf(mLoginData.userId), nowPage, this);
    }

    @Override
    public void detailOnClick(MessageData data) {
        mView.gotoDetail(data.id);
    }


    @Override
    public void success(List<MessageData> data) {
        mView.hideProgressBar();
        isLoading = false;
        // A null or empty page turns paging off, and that includes a refresh that returns nothing.
        hasMore = data != null && !data.isEmpty();
        // isRefresh reflects the most recent request: a page-1 result replaces the list, and a
        // later page is appended.
        if(isRefresh){
            mAdapter.setData(data);
        }else {
            mAdapter.addData(data);
        }
    }

    @Override
    public void error(String message) {
        mView.hideProgressBar();
        // Clearing isLoading lets a later scroll or refresh send a new request.
        isLoading = false;
        mView.showMsg(message);
    }
}
