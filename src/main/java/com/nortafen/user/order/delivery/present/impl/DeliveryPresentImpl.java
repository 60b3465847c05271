/*
 * Presenter for the delivery screen. It reads the delivery id and the activity from DeliveryView
 * and forwards detail and evaluation requests to a DeliveryInteractionImpl with listeners for the
 * outcome. It also owns the tag adapter that attachRecyclerGridView puts into a three-column grid.
 * The view must already return its activity when the constructor runs, because the adapter is
 * built from it there.
 */
package com.nortafen.user.order.delivery.present.impl;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.order.delivery.adapter.DeliveryTagAdapter;
import com.nortafen.user.order.delivery.model.DeliveryInteraction;
import com.nortafen.user.order.delivery.model.impl.DeliveryInteractionImpl;
import com.nortafen.user.order.delivery.present.DeliveryPresent;
import com.nortafen.user.order.delivery.view.DeliveryView;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;

public class DeliveryPresentImpl implements DeliveryPresent {
    private DeliveryView mView;
    /**
     * Starts as an empty LoginData so the field is not null when no login is cached.
     */
    private LoginData mLoginData = new LoginData();
    private DeliveryInteraction mInteraction;
    private DeliveryTagAdapter tagAdapter;

    public DeliveryPresentImpl(DeliveryView view) {
        mView = view;
        // Only a non-null cached login replaces the default instance.
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        mInteraction = new DeliveryInteractionImpl();
        tagAdapter = new DeliveryTagAdapter(mView.getCurrentActivity());

    }

    @Override
    public void attachRecyclerGridView(RecyclerView recyclerView) {
        // Span count 3 fixes the column count; the adapter instance created in the constructor is
        // reused on every attach.
        recyclerView.setLayoutManager(new GridLayoutManager(mView.getCurrentActivity(),3));
        recyclerView.setAdapter(tagAdapter);
    }
    //获得运输详情
    @Override
    public void getDeliveryDetail() {
        // The order number sent is whatever getDeliveryId returns at call time, so the view must
        // have it ready before this runs.
        mInteraction.getDeliveryDetail(mView.getDeliveryId(), mView.getCurrentActivity(), new IBaseInteraction.BaseListener<OrderDetailData>() {
            @Override
            public void success(OrderDetailData data) {

            }

            @Override
            public void error(String error) {

            }
        });
    }

    //评价订单
    @Override
    public void evaluteDelivery() {
        // Uses the same id source as getDeliveryDetail, so both requests address the same
        // delivery.
        mInteraction.evaluteDelivery(mView.getDeliveryId(), mView.getCurrentActivity(), new IBaseInteraction.BaseListener<OrderDetailData>() {
            @Override
            public void success(OrderDetailData data) {

            }

            @Override
            public void error(String error) {

            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }


}
