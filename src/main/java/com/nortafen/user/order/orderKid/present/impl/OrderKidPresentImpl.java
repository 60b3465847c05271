/*
 * Loads an order's state entries and shows them in a list. The constructor builds the adapter from
 * the view's activity and creates the interaction. onStart requests the entries for the number
 * returned by getOrderKid, with this object as the listener, and success passes the list into that
 * adapter. attachRecyclerView puts the same adapter on the screen's list, so data that arrives
 * later reaches it. Errors go to showMsg.
 */
package com.nortafen.user.order.orderKid.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.order.orderKid.adapter.OrderKidAdapter;
import com.nortafen.user.order.orderKid.entity.OrderKidData;
import com.nortafen.user.order.orderKid.model.OrderKidInteraction;
import com.nortafen.user.order.orderKid.model.impl.OrderKidInteractionImpl;
import com.nortafen.user.order.orderKid.present.OrderKidPresent;
import com.nortafen.user.order.orderKid.view.OrderKidView;

import java.util.List;

public class OrderKidPresentImpl implements OrderKidPresent, IBaseInteraction.BaseListener<List<OrderKidData>> {
    private OrderKidAdapter mAdapter;
    private OrderKidView mView;
    private OrderKidInteraction mInteraction;

    public OrderKidPresentImpl(OrderKidView view) {
        mView = view;
        mAdapter = new OrderKidAdapter(mView.getCurrentActivity());
        mInteraction = new OrderKidInteractionImpl();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {
        mInteraction.getOrderStateDetail(mView.getCurrentActivity(), mView.getOrderKid(), this);
    }

    @Override
    public void success(List<OrderKidData> data) {
        mAdapter.setData(data);
    }

    @Override
    public void error(String errMsg) {
        mView.showMsg(errMsg);
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
    }
}
