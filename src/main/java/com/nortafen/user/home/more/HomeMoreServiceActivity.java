/*
 * Lists further service entries in a pull-to-refresh RecyclerView. The presenter owns the list
 * contents. The activity forwards refresh gestures and onStart to it, shows the presenter's
 * progress on the refresh spinner, and opens the detail screen for a chosen entry id.
 */
package com.nortafen.user.home.more;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.hotel.activity.HotelLvActivity;
import com.nortafen.user.home.more.present.HomeMorePresent;
import com.nortafen.user.home.more.present.impl.HomeMorePresentImpl;
import com.nortafen.user.home.more.view.HomeMoreView;

public class HomeMoreServiceActivity extends CommonActivity implements HomeMoreView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.home_more_lv_rv_list)
    RecyclerView homeMoreLvRvList;
    @BindView(R.id.home_more_lv_refresh)
    SwipeRefreshLayout homeMoreLvRefresh;
    private HomeMorePresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_more_service);
        // Binding must happen before initView, because initView uses both bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        homeMoreLvRefresh.setColorSchemeResources(R.color.main_color);
        homeMoreLvRefresh.setOnRefreshListener(this);
        mPresent = new HomeMorePresentImpl(this);
        // From here on the presenter fills the list and handles its clicks, so the activity
        // creates no adapter of its own.
        mPresent.attachRecyclerView(homeMoreLvRvList);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void startToDetailActivity(String id) {
        // The chosen entry's id is passed on to the detail activity.
        startAct(this, HotelLvActivity.class,id);
    }

    @Override
    public void showProgressBar() {
        // The swipe spinner doubles as the loading indicator, so loads not started by a pull also
        // show it.
        homeMoreLvRefresh.setRefreshing(true);    }

    @Override
    public void hideProgressBar() {
        homeMoreLvRefresh.setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void onRefresh() {
        mPresent.refresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Forwarded after super.onStart, so the presenter can start its loading once the activity
        // is started.
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
