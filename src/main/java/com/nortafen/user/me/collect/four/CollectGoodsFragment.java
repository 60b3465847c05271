/*
 * Shows the user's favorited goods as a RecyclerView inside a SwipeRefreshLayout and leaves
 * loading, paging and item clicks to a CollectGoodsPresentImpl. The fragment acts as that
 * presenter's view: it toggles the refresh spinner, shows messages and opens the goods detail
 * screen. The root view is inflated once and kept, so going back to the fragment reuses the same
 * list and presenter. The presenter reloads the first page on each onStart and on every
 * pull-to-refresh.
 */
package com.nortafen.user.me.collect.four;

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
import com.nortafen.user.me.collect.four.present.CollectGoodsPresent;
import com.nortafen.user.me.collect.four.present.impl.CollectGoodsPresentImpl;
import com.nortafen.user.me.collect.one.view.MeCollectView;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;

public class CollectGoodsFragment extends CommonFragment implements MeCollectView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.me_rv_list)
    RecyclerView meRvList;
    @BindView(R.id.me_rv_refresh)
    SwipeRefreshLayout meRvRefresh;
    private View view;
    private CollectGoodsPresent mPresent;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates the layout and creates the presenter. Later calls reuse the
        // cached view.
        if (null == view) {
            initView(inflater);
        } else {
            // A view can have only one parent, so the cached view is removed from its old
            // container before it is returned again.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @SuppressLint("InflateParams")
    private void initView(LayoutInflater inflaterm) {
        // The layout is inflated with a null root, so the container does not supply its layout
        // params; that is why the lint warning is suppressed.
        view = inflaterm.inflate(R.layout.fragment_rv, null);
        ButterKnife.bind(this, view);
        meRvRefresh.setColorSchemeResources(R.color.main_color);
        meRvRefresh.setOnRefreshListener(this);
        // The presenter is created after binding, because attachRecyclerView needs meRvList to be
        // set.
        mPresent = new CollectGoodsPresentImpl(this);
        mPresent.attachRecyclerView(meRvList);

    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void startGoodsDetailActivity(String id, String businessId, boolean isAdd) {
        // The bean carries only the ids plus isCollect set to true, and it goes to the detail
        // screen under the "Data" extra.
        GoodsBean dataBean = new GoodsBean();
        dataBean.bussId = businessId;
        dataBean.goodsId = id;
        dataBean.isCollect = true;
        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
        intent.putExtra("Data", dataBean);
        intent.putExtra("isAdd", isAdd);
        // With FLAG_ACTIVITY_NEW_TASK, the detail activity is started as if from a non-activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showProgressBar() {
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

    /**
     * A pull-to-refresh gesture makes the presenter request page one again.
     */
    @Override
    public void onRefresh() {
        mPresent.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresent.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start of the fragment shows the spinner and reloads the first page.
        mPresent.onStart();
    }

    /**
     * These MeCollectView callbacks are left empty here, and the goods presenter never calls them.
     */
    @Override
    public void startToDetailActivity(HotelLvData data) {

    }

    @Override
    public void setDetailAty(String setDetailAty) {

    }

    @Override
    public void startToDetail2Activity(String str) {

    }
}
