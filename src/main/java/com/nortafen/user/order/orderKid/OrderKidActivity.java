/*
 * Shows the tracking timeline for one order: the order is read from the intent data, and an
 * OrderKidPresentImpl created with this activity is given the RecyclerView. The presenter is
 * started in onResume, so it runs again each time the screen comes back to the foreground, and is
 * destroyed in onDestroy. The view getters return the order number, order id and business id of
 * that OrderDetailData for the presenter.
 */
package com.nortafen.user.order.orderKid;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortafen.user.R;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;
import com.nortafen.user.order.orderKid.present.OrderKidPresent;
import com.nortafen.user.order.orderKid.present.impl.OrderKidPresentImpl;
import com.nortafen.user.order.orderKid.view.OrderKidView;

/**
 * 订单追踪
 */
public class OrderKidActivity extends CommonActivity implements OrderKidView {
    @BindView(R.id.order_kid_rv_list)
    RecyclerView rvList;


    /**
     * Starts as an empty object, so the getters below still return its field values instead of
     * throwing when the intent carries no data.
     */
    private OrderDetailData mOrderDetailData = new OrderDetailData();
    private OrderKidPresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_kid);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getIntentData() != null) {
            // The cast expects the intent data to be an OrderDetailData; any other type throws
            // ClassCastException here.
            mOrderDetailData = (OrderDetailData) getIntentData();
        }
        // Created after ButterKnife.bind in onCreate, so rvList is already set when it is
        // attached.
        mPresent = new OrderKidPresentImpl(this);
        mPresent.attachRecyclerView(rvList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresent.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresent.onStart();
    }

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public Activity getCurrentActivity() {
        return OrderKidActivity.this;
    }

    @Override
    public String getOrderKid() {
        return mOrderDetailData.orderNumber;
    }

    @Override
    public String getOrderId() {
        return mOrderDetailData.orderId;

    }

    @Override
    public String getBusId() {
        return mOrderDetailData.busId;

    }
}
