/*
 * Implements the order calls by packing the arguments into a string map, sending the map through
 * the shared APIWrapper singleton and forwarding the decoded response to the caller's listener.
 * Every method takes the same path: build the map, call the endpoint, apply HttpSubscriber's
 * schedulers, then subscribe with an HttpSuccessListener whose success hands the data straight on.
 * No state is kept between calls, so one instance can serve several requests.
 */
package com.nortafen.user.order.orderKid.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;
import com.nortafen.user.order.orderKid.entity.OrderKidData;
import com.nortafen.user.order.orderKid.model.OrderKidInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderKidInteractionImpl implements OrderKidInteraction {

    @Override
    public void getOrderDetailsByOrderNumber(String orderNumber, Activity activity, BaseListener<OrderDetailData> listener) {
        // Map keys are sent as the request parameter names.
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        // HttpSubscriber wraps the success callback, and its result reaches the listener
        // unchanged.
        APIWrapper.getInstance().getOrderDetailsByOrderNumber(map).compose(HttpSubscriber.applySchedulers(activity)).subscribe(new HttpSubscriber(new HttpSuccessListener<OrderDetailData>() {
            @Override
            public void success(OrderDetailData data) {
                listener.success(data);
            }
        }));
    }

    @Override
    public void getOrderStateDetail(Activity activity, String orderNumer, BaseListener<List<OrderKidData>> listener) {
        Map<String, String> map = new HashMap<>();
        // The parameter spelled orderNumer is still sent under the key orderNumber.
        map.put("orderNumber", orderNumer);
        APIWrapper.getInstance().getOrderStateDetail(map).compose(HttpSubscriber.applySchedulers(activity)).subscribe(new HttpSubscriber(new HttpSuccessListener<List<OrderKidData>>() {
            @Override
            public void success(List<OrderKidData> data) {
                listener.success(data);
            }
        }));
    }

    @Override
    public void cancelOrder(String orderNumber,String userId, Activity activity, BaseListener<Boolean> listener) {
        // Cancelling sends both the order number and the user id.
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("userId", userId);
        APIWrapper.getInstance().cancelOrder(map).compose(HttpSubscriber.applySchedulers(activity)).subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
            @Override
            public void success(Boolean data) {
                listener.success(data);
            }
        }));
    }

    @Override
    public void applyRefund(String orderNumber, String userId, Activity activity, BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNumber", orderNumber);
        map.put("userId", userId);
        // The refund request goes to the planRefundment endpoint with the same two keys as
        // cancelOrder.
        APIWrapper.getInstance().planRefundment(map).compose(HttpSubscriber.applySchedulers()).subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
            @Override
            public void success(Boolean data) {
                listener.success(data);
            }
        }));
    }

    @Override
    public void reminderOrder(String orderId, String userId, String deliveryId, String bussId, Activity activity, BaseListener<Boolean> listener) {
        // The four ids are sent under their own names. A null argument is still stored, because
        // HashMap accepts null values.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("userId", userId);
        map.put("deliveryId", deliveryId);
        map.put("bussId", bussId);
        APIWrapper.getInstance().reminderOrder(map).compose(HttpSubscriber.applySchedulers()).subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
            @Override
            public void success(Boolean data) {
                listener.success(data);
            }
        }));
    }
    /**
     * Required by IBaseInteraction. It does nothing here, so calling it does not stop a request
     * that is already running.
     */
    @Override
    public void cancel(int flag) {

    }
}
