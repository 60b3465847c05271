/*
 * Shows a category grid and a goods list in a nested scroll view with pull-to-refresh, and hands
 * all loading to AllCountryPresentImpl. The presenter receives the views through the attach calls.
 * It reports back through the AllCountryView methods here, which only toggle the refresh spinner,
 * show toasts or open other screens. onCreate must bind the views, build the presenter and attach
 * the views before it asks for categories.
 */
package com.nortafen.user.allCountry;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nortafen.user.R;
import com.nortafen.user.allCountry.present.AllCountryPresent;
import com.nortafen.user.allCountry.present.AllCountryPresentImpl;
import com.nortafen.user.allCountry.view.AllCountryView;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.equip.EquipActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.web.WebActivity;
import com.wihaohao.PageGridView;

public class AllCountryActivity extends CommonActivity implements AllCountryView {
    @BindView(R.id.vp_grid_view)
    PageGridView gridView;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.my_order)
    TextView myOrder;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    private AllCountryPresent mPresent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_all_country);
        // Binding fills the @BindView fields; if it ran later, the presenter and the attach calls
        // below would receive null views.
        ButterKnife.bind(this);
        mPresent = new AllCountryPresentImpl(this);
        initView();
        initData();
    }

    private void initData() {
        mPresent.getCategrey();
    }

    private void initView() {
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        mPresent.attachGridRecyclerView(gridView);
        mPresent.attachRecyclerView(recycle, scrollView);
        mPresent.attachRefresh(refresh);
    }

    @OnClick({com.nortafen.user.R.id.home_tv_search, R.id.my_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_tv_search:
                startAct(this, AllCountrySearchActivity.class);
                break;
            case R.id.my_order://我的团购订单
                // Opening the order list needs a saved login; without one the user goes to
                // LoginActivity instead.
                if (AppDiskCache.getLogin() == null) {
                    startAct(this, LoginActivity.class);
                } else {
                    startAct(this, AllCountryOrderActivity.class);
                }
                break;
        }
    }

    @Override
    public void showProgressBar() {
        // The swipe-refresh spinner also serves as the progress indicator, so presenter progress
        // calls and user pulls share one visual state.
        refresh.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        refresh.setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Left empty, so a presenter request to hide the categories changes nothing on this screen.
     */
    @Override
    public void hideCategrey() {
    }

    @Override
    public void startEquipActivity() {
        startAct(this, EquipActivity.class);
    }

    @Override
    public void startBizShopActivity(String bizId) {
        startAct(this, ShopDetailActivity.class, bizId);
    }

    @Override
    public void startWebActivity(String url) {
        startAct(this, WebActivity.class, url);
    }

    /**
     * Returns this activity so the presenter can reach an Activity through the view interface
     * alone.
     */
    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
