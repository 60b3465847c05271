/*
 * Screen that shows a pull-to-refresh list whose content and loading are handled by
 * ExchangeLvPresentImpl. The activity binds its views, then creates the presenter and gives it the
 * RecyclerView. After that it only forwards lifecycle and refresh events. The presenter calls back
 * through ExchangeLvView to show or hide the refresh spinner and to show messages.
 */
package com.nortafen.user.home.integralShop.exchangeLv;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.integralShop.exchangeLv.present.ExchangeLvPresent;
import com.nortafen.user.home.integralShop.exchangeLv.present.impl.ExchangeLvPresentImpl;
import com.nortafen.user.home.integralShop.exchangeLv.view.ExchangeLvView;

public class ExchangeLvActivity extends CommonActivity implements ExchangeLvView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.exchange_lv_refresh) SwipeRefreshLayout exchangeLvRefresh;
    @BindView(R.id.exchange_lv_rv) RecyclerView exchangeLvRv;

    private ExchangeLvPresent mPresent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_lv);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        //刷新控件
        exchangeLvRefresh.setColorSchemeResources(R.color.main_color);
        exchangeLvRefresh.setOnRefreshListener(this);

        // The presenter is created only after ButterKnife.bind has run, because it receives the
        // bound RecyclerView right away.
        mPresent = new ExchangeLvPresentImpl(this);
        mPresent.attachRecyclerView(exchangeLvRv);
    }

    @Override
    public void showProgressBar() {
        // The pull-to-refresh spinner doubles as the progress indicator, so the presenter's
        // loading state and the user's pull share one display.
        exchangeLvRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        exchangeLvRefresh.setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, and mPresent is already set
        // by onCreate at that point.
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // A pull gesture is passed to the presenter, which is expected to call hideProgressBar
        // once it is done.
        mPresent.refresh();
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
