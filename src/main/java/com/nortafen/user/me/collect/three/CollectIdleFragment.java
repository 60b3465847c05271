/*
 * Shows the user's collected idle items in a pull-to-refresh RecyclerView, while
 * CollectIdlePresentImpl does the loading and paging. The fragment inflates and binds its layout
 * once and hands the list to the presenter. It forwards swipe refreshes and onStart to the
 * presenter and shows progress through the refresh spinner. The presenter calls back through
 * MeCollectView to open IdleDetailActivity for a tapped item.
 */
package com.nortafen.user.me.collect.three;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonFragment;
import com.nortafen.user.home.hotel.activity.entity.HotelLvData;
import com.nortafen.user.idle.detail.IdleDetailActivity;
import com.nortafen.user.me.collect.one.view.MeCollectView;

public class CollectIdleFragment extends CommonFragment implements MeCollectView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Kept across onCreateView calls so the layout, bindings and presenter are created only once
     * per fragment instance.
     */
    private View view;
    @BindView(R.id.me_rv_list)
    RecyclerView meRvList;
    @BindView(R.id.me_rv_refresh)
    SwipeRefreshLayout meRvRefresh;

    private CollectIdlePresent mPresent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            initView(inflater);
        } else {
            // A reused view may still sit in its previous container, and Android refuses to add a
            // view that already has a parent, so it is detached first.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    private void initView(LayoutInflater inflater) {

        // Inflated without a parent; the fragment manager attaches it after onCreateView returns.
        @SuppressLint("InflateParams") View viewRv = inflater.inflate(R.layout.fragment_rv, null);
        view = viewRv;
        // Binding has to come before the next lines, which use meRvRefresh and meRvList.
        ButterKnife.bind(this, viewRv);

        meRvRefresh.setColorSchemeResources(R.color.main_color);
        meRvRefresh.setOnRefreshListener(this);

        // The presenter's constructor calls getCurrentActivity to build its adapter, so it must be
        // created while the fragment has an activity.
        mPresent = new CollectIdlePresentImpl(this);
        mPresent.attachRecyclerView(meRvList);

    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void setDetailAty(String id) {
        // The detail screen receives the goods id under "id" and a fixed "state" of "1".
        startActivity(new Intent(getActivity(), IdleDetailActivity.class).putExtra("id",id).putExtra("state","1"));
    }

    @Override
    public void startGoodsDetailActivity(String id, String goodsId, boolean isHotel) {

    }

    @Override
    public void startToDetailActivity(HotelLvData bean) {

    }

    @Override
    public void startToDetail2Activity(String id) {

    }

    @Override
    public void showProgressBar() {
        // The refresh spinner serves as the progress indicator for both refreshes and load-more
        // requests.
        meRvRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        meRvRefresh.setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void onRefresh() {
        // A swipe reloads from page 1 and replaces the list.
        mPresent.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads page 1 each time the fragment starts, so returning from the detail screen shows
        // the current collection.
        mPresent.onStart();
    }
}
