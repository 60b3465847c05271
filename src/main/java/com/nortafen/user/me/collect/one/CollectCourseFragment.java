/*
 * Shows the user's favourites in a pull-to-refresh list and hands all loading to a presenter,
 * acting as its view. The layout is inflated once and reused. Binding it yields the list and the
 * refresh layout, and the list is then given to the presenter created next. Each start of the
 * fragment has the presenter load page 1, and a pull-down has it refresh. The presenter answers
 * through the progress, message and detail-opening callbacks here.
 */
package com.nortafen.user.me.collect.one;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.nortafen.user.home.hotel.detail.HotelDetailActivity;
import com.nortafen.user.me.collect.one.present.MeCollectPresent;
import com.nortafen.user.me.collect.one.present.impl.MeCollectPresentImpl;
import com.nortafen.user.me.collect.one.view.MeCollectView;

public class CollectCourseFragment extends CommonFragment implements MeCollectView,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.me_rv_list)
    RecyclerView meRvList;
    @BindView(R.id.me_rv_refresh)
    SwipeRefreshLayout meRvRefresh;

    private View view;
    private MeCollectPresent mPresent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so the same list and presenter survive the view
        // being recreated. A reused view must first leave its old parent, because Android refuses
        // to add a view that already has one.
        if (view == null) {
            initView(inflater);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        return view;
    }

    @SuppressLint("InflateParams")
    private void initView(LayoutInflater inflater) {
        // Inflating with a null root drops the root layout params from the XML, which is why that
        // lint check is suppressed.
        view = inflater.inflate(R.layout.fragment_rv, null);
        ButterKnife.bind(this, view);
        // The presenter is built after binding because attachRecyclerView needs meRvList, and its
        // constructor reads the activity through getCurrentActivity.
        mPresent = new MeCollectPresentImpl(this);
        mPresent.attachRecyclerView(meRvList);
        // 设置下拉刷新的按钮的颜色
        meRvRefresh.setColorSchemeResources(R.color.main_color);
        meRvRefresh.setOnRefreshListener(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void startToDetailActivity(HotelLvData data) {
        // The clicked item's id is the only value passed on to the detail screen.
        startAct(getFragment(), HotelDetailActivity.class, data.id);
    }

    @Override
    public void setDetailAty(String detail) {

    }

    @Override
    public void startGoodsDetailActivity(String goodsId, String goodsName, boolean isSellOut) {

    }

    @Override
    public void startToDetail2Activity(String id) {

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

    @Override
    public void onRefresh() {
        mPresent.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresent.onStart();
    }

}
