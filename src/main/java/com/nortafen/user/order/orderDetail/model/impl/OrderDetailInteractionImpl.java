/*
 * Implements the order-detail operations by packing the arguments into a string map of request
 * fields, calling the matching APIWrapper endpoint, applying HttpSubscriber's scheduler
 * transformer, and subscribing with an HttpSubscriber whose success callback hands the parsed
 * result straight to the caller's listener. No state is kept between calls; each method starts its
 * own request and returns at once, so results arrive later through the listener. Only
 * getDarenbiCount also registers an error listener, which forwards the throwable's message to
 * listener.error.
 */
package com.nortafen.user.order.orderDetail.model.impl;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;
import com.nortafen.user.order.orderDetail.model.OrderDetailInteraction;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailInteractionImpl implements OrderDetailInteraction {
    @Override
    public void getOrderDetailsByOrderNumber(String orderNumber, Activity activity, final IBaseInteraction.BaseListener<OrderDetailData> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);

        // The response is typed as OrderDetailData; this method and cancelOrder pass the activity
        // to applySchedulers, while the other requests use the no-argument overload.
        APIWrapper.getInstance().getOrderDetailsByOrderNumber(map)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<OrderDetailData>(new HttpSuccessListener<OrderDetailData>() {
                    @Override
                    public void success(OrderDetailData data) {
                        listener.success(data);
                    }
                }));
    }

    @Override
    public void cancelOrder(String orderNumber, String userId, Activity activity, final IBaseInteraction.BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("userId", userId);

        APIWrapper.getInstance().cancelOrder(map)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        listener.success(result);
                    }
                }));
    }

    @Override
    public void reminderOrder(String id, String memberNo, String deliveryId, String shopId, Activity activity, final IBaseInteraction.BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        // Request keys differ from the parameter names: id is sent as orderId, memberNo as userId
        // and shopId as bussId, so the keys must keep these spellings to match the endpoint.
        map.put("orderId", id);
        map.put("userId", memberNo);
        map.put("deliveryId", deliveryId);
        map.put("bussId", shopId);

        APIWrapper.getInstance().reminderOrder(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        listener.success(result);
                    }
                }));
    }

    @Override
    public void cancel(int count) {

    }

    @Override
    public void applyRefund(String orderNumber, String userId, String reason, Activity activity, final IBaseInteraction.BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("userId", userId);
        map.put("reasonRefund", reason);
        map.put("reasonImg", "");

        // Endpoint names do not line up with the method names: this refund request goes to
        // APIWrapper.planRefundment, while the planRefundment method below calls applyReturnGoods,
        // so check both layers before renaming either.
        APIWrapper.getInstance().planRefundment(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        listener.success(result);
                    }
                }));
    }

    @Override
    public void planRefundment(String orderNumber, String userId, Activity activity, final IBaseInteraction.BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("userId", userId);
        map.put("params", "1");//固定参数

        APIWrapper.getInstance().applyReturnGoods(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        listener.success(result);
                    }
                }));
    }

    @Override
    public void ensureOrder(String id, Activity activity, final IBaseInteraction.BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Confirming receipt sends only the order's id, under the key id, to the
        // confirmationService endpoint.
        APIWrapper.getInstance().confirmationService(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean result) {
                        listener.success(result);
                    }
                }));
    }

    @Override
    public void getDarenbiCount(String memberNo,final IBaseInteraction.BaseListener<Integer> listener) {
        Map<String ,String> map=new HashMap<>();
        map.put("userId",memberNo);

        // The userId field is filled from memberNo; the Integer result is the count handed to
        // listener.success.
        APIWrapper.getInstance().queryDarenBiCount(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Integer>(new HttpSuccessListener<Integer>() {
                    @Override
                    public void success(Integer result) {
                        listener.success(result);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // Only the message text reaches the caller, and getMessage returns null
                        // for a throwable created without a message.
                        listener.error(e.getMessage());
                    }
                }));
    }

}
