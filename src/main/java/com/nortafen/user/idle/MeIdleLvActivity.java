/*
 * Lists the current user's idle items. IdleLvPresentImpl feeds the RecyclerView, and this activity
 * serves as its IdleLvView: it provides the host Activity and the query values, shows progress
 * through the swipe-refresh spinner, and opens the detail screen for a tapped item. The presenter
 * is created in onCreate before onStart uses it, and pull-to-refresh goes straight to the
 * presenter's refresh.
 */
package com.nortafen.user.idle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.idle.detail.IdleDetailActivity;
import com.nortafen.user.idle.lv.entity.IdleLvData;
import com.nortafen.user.idle.lv.present.IdleLvPresent;
import com.nortafen.user.idle.lv.present.impl.IdleLvPresentImpl;
import com.nortafen.user.idle.lv.view.IdleLvView;

public class MeIdleLvActivity extends CommonActivity implements IdleLvView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.me_idle_lv_rv_list)
    RecyclerView meIdleLvRvList;
    @BindView(R.id.me_idle_lv_refresh)
    SwipeRefreshLayout meIdleLvRefresh;

    private IdleLvPresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_idle_lv);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the presenter is restarted each time the
        // screen becomes visible again.
        mPresent.onStart();
    }

    private void initView() {
        mPresent = new IdleLvPresentImpl(this);
        // Handing the list to the presenter lets it own the adapter and its data.
        mPresent.attachRecyclerView(meIdleLvRvList);
        meIdleLvRefresh.setColorSchemeResources(R.color.main_color);
        // A swipe gesture then calls onRefresh below.
        meIdleLvRefresh.setOnRefreshListener(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public String getKry() {
        return "";
    }

    @Override
    public String getType() {
        return "2";
    }

    @Override
    public void setDetailAty(IdleLvData data) {
        // Without a cached login, the detail screen always opens with state "1".
        if (AppDiskCache.getLogin()==null){
         startActivity(new Intent(getAty(), IdleDetailActivity.class)
                 .putExtra("id", data.id)
                 .putExtra("state", "1"));
        }else {
            // data.userId must be a numeric string. For example, an item with userId "15" viewed
            // by logged-in user 15 opens with state "2". Any other user gets "1".
            if (Integer.valueOf(data.userId) == AppDiskCache.getLogin().userId) {
                startActivity(new Intent(getAty(), IdleDetailActivity.class)
                        .putExtra("id", data.id)
                        .putExtra("state", "2"));
            }else
                startActivity(new Intent(getAty(), IdleDetailActivity.class)
                        .putExtra("id", data.id)
                        .putExtra("state", "1"));
        }
    }

    @Override
    public void showProgressBar() {
        // The pull-to-refresh spinner doubles as the progress indicator for presenter loads.
        meIdleLvRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        meIdleLvRefresh.setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void onRefresh() {
        mPresent.refresh();
    }
}
