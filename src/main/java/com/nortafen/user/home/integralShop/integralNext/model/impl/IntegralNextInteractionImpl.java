/*
 * Turns each call into a string map of request parameters and sends it through the shared API
 * wrapper. Each success result is handed unchanged to the caller's listener. Both methods return
 * at once and deliver their result asynchronously.
 */
package com.nortafen.user.home.integralShop.integralNext.model.impl;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.home.integralShop.integralNext.model.IntegralNextInteraction;
import com.nortafen.user.shop.order.entity.DefaultAddressData;

import java.util.HashMap;
import java.util.Map;

public class IntegralNextInteractionImpl implements IntegralNextInteraction {


    @Override
    public void getScoreGoodsById(String id, String num, String score, String addressUserPhone, String addressUserName, String address, String adderssId, String userId, Activity activity, BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", id);
        map.put("number", num);
        map.put("score", score);
        // The server key "address" carries the address id, and the readable address text goes
        // under "addressName", so these two must not be swapped.
        map.put("address", adderssId);
        map.put("addressUserName", addressUserName);
        map.put("addressUserPhone", addressUserPhone);
        map.put("addressName", address);
        map.put("userId", userId);
        // applySchedulers sets the threads the request runs and reports on. Only a success
        // listener is attached here, so the result reaches the caller through success alone.
        APIWrapper.getInstance().getScoreGoodsNextById(map).compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean b) {
                        listener.success(b);
                    }
                }));
    }

    @Override
    public void getDefaultAddress(String usreId, Activity activity, BaseListener<DefaultAddressData> listener) {
        Map<String, String> map = new HashMap<>();
        // The user id is the only parameter, so the server picks which address counts as the
        // default.
        map.put("userId", usreId);
        APIWrapper.getInstance().getDefaultAddress(map).compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<DefaultAddressData>() {
                    @Override
                    public void success(DefaultAddressData defaultAddressData) {
                        // The address object is forwarded as received. An empty result still
                        // arrives here, and the presenter tells it apart by a null address field.
                        listener.success(defaultAddressData);
                    }
                }));

    }

    @Override
    public void cancel(int hashcode) {

    }
}
