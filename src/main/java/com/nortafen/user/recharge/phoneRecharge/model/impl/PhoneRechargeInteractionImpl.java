/*
 * Fetches mobile recharge item information through APIWrapper and hands a successful result to the
 * caller's listener.
 */
package com.nortafen.user.recharge.phoneRecharge.model.impl;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.recharge.phoneRecharge.entity.MobileItemInfoData;
import com.nortafen.user.recharge.phoneRecharge.model.PhoneRechargeInteraction;

import java.util.Map;

public class PhoneRechargeInteractionImpl implements PhoneRechargeInteraction {
    @Override
    public void getMobileItemInfo(final Map<String,String> map,final BaseListener<MobileItemInfoData> listener) {
        // The request is composed with HttpSubscriber's schedulers before subscribing. Only the
        // success path calls the listener, so listener.error is never called from this method.
        APIWrapper.getInstance().getMobileItemInfo(map)
                .compose(HttpSubscriber.<MobileItemInfoData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<MobileItemInfoData>() {
                    @Override
                    public void success(MobileItemInfoData data) {
                        listener.success(data);
                    }
                }));
    }

    @Override
    public void cancel(int requestId) {

    }
}
