/*
 * Shows the message list in a RecyclerView under a SwipeRefreshLayout and leaves loading to a
 * MessagePresentImpl, which receives this activity as its MessageView. A pull-to-refresh calls the
 * presenter's refresh. The MessageView methods implemented here let the presenter toggle the
 * refresh spinner, show text messages and open an item's detail screen. onStart and onDestroy are
 * forwarded to the presenter.
 */
package com.nortafen.user.me.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.me.message.present.Impl.MessagePresentImpl;
import com.nortafen.user.me.message.present.MessagePresent;
import com.nortafen.user.me.message.view.MessageView;

public class MessageActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener, MessageView {

    @BindView(R.id.me_message_rv_list)
    RecyclerView meMessageRvList;
    @BindView(R.id.me_message_refresh)
    SwipeRefreshLayout meMessageRefresh;

    private MessagePresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Views must be bound before init runs, because init configures meMessageRefresh and hands
        // meMessageRvList to the presenter.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        meMessageRefresh.setColorSchemeResources(R.color.main_color);
        meMessageRefresh.setOnRefreshListener(this);
        // The presenter is created during onCreate, so it already exists when onStart and
        // onRefresh forward to it.
        mPresent = new MessagePresentImpl(this);
        mPresent.attachRecyclerView(meMessageRvList);
    }

    @Override
    public void onRefresh() {
        mPresent.refresh();
    }


    /**
     * 跳转到消息详情
     */
    @Override
    public void gotoDetail(String id) {
        // The message id travels as intent data, and MessageDetailActivity reads it back with
        // getIntentData.
        startAct(getAty(), MessageDetailActivity.class, id);
    }

    @Override
    public void showProgressBar() {
        meMessageRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        meMessageRefresh.setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {
        // 显示消息
        showMessage(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.onDestroy();
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
