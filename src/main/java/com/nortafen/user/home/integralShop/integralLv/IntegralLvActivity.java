/*
 * Shows the points-shop item list together with the user's current score, and hands the list and
 * pull-to-refresh to IntegralLvPresentImpl. onCreate binds views with ButterKnife and attaches the
 * RecyclerView to the presenter. onStart asks it to load, and a swipe asks it to refresh. The
 * presenter calls back to set the score, show or hide the refresh spinner, open the login screen,
 * or open an item's detail page, which gets both the item id and the last score.
 */
package com.nortafen.user.home.integralShop.integralLv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.integralShop.exchangeLv.ExchangeLvActivity;
import com.nortafen.user.home.integralShop.integralDetail.IntegralDetailActivity;
import com.nortafen.user.home.integralShop.integralLv.present.IntegralLvPresent;
import com.nortafen.user.home.integralShop.integralLv.present.impl.IntegralLvPresentImpl;
import com.nortafen.user.home.integralShop.integralLv.view.IntegralLvView;
import com.nortafen.user.login.LoginActivity;

public class IntegralLvActivity extends CommonActivity implements IntegralLvView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.integral_lv_rv)
    RecyclerView integralLvRv;
    @BindView(R.id.integral_lv_refresh)
    SwipeRefreshLayout integralLvRefresh;

    private IntegralLvPresent mPresent;
    /**
     * Cached by setScore so startToDetailActivity can forward it; it is null if no score has been
     * set yet.
     */
    private String score;
    @BindView(R.id.integral_tv_seal)
    TextView integralTvSeal;
    /**
     * Request code passed to startAct when the login screen is opened.
     */
    private static final int LOGIN_REQUEST = 0x180;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_lv);
        // Must run before initVie, which uses the bound RecyclerView and SwipeRefreshLayout.
        ButterKnife.bind(this);
        initVie();
    }

    private void initVie() {
        mPresent = new IntegralLvPresentImpl(this);
        // The list is attached here in onCreate, before onStart makes the presenter's first load.
        mPresent.attachRecyclerView(integralLvRv);
        //整个这个刷新
        integralLvRefresh.setColorSchemeResources(R.color.main_color);
        integralLvRefresh.setOnRefreshListener(this);
    }

    @Override
    public void startToDetailActivity(String id) {
        Intent intent = new Intent(this, IntegralDetailActivity.class);
        // The detail screen has to read these same extra keys, "id" and "score".
        intent.putExtra("id", id);
        intent.putExtra("score",score);
        startActivity(intent);
    }

    @Override
    public void setScore(String score) {
        this.score = score;
        integralTvSeal.setText("当前积分：" + score);

    }

    @Override
    public void startLoginAty() {
        startAct(this,LoginActivity.class,null,LOGIN_REQUEST);
    }

    @Override
    public void showProgressBar() {
        // The refresh spinner doubles as the progress indicator, so presenter loads show the same
        // animation as a user swipe.
        integralLvRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
       integralLvRefresh. setRefreshing(false);
    }

    @Override
    public void showMsg(String s) {
        showMessage(s);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, not only after onCreate, so the presenter's
        // onStart is called again after returning from another screen.
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onRefresh() {
        mPresent.refresh();
    }

    @OnClick(R.id.integral_tv_exchange)
    public void onViewClicked() {
        startAct(this, ExchangeLvActivity.class);
    }
    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
