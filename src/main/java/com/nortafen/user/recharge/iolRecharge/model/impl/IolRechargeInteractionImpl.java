/*
 * Fetches the recharge option list over HTTP through APIWrapper and passes a successful response
 * on to the caller's listener. The request is scheduled with HttpSubscriber.applySchedulers, tied
 * to the given activity. Only the success callback is wired to the listener here.
 */
package com.nortafen.user.recharge.iolRecharge.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.recharge.iolRecharge.entity.IolRechargeData;
import com.nortafen.user.recharge.iolRecharge.model.IolRechargeInteraction;

import java.util.HashMap;
import java.util.Map;

public class IolRechargeInteractionImpl implements IolRechargeInteraction {
    @Override
    public void cancel(int reqKey) {

    }

    @Override
    public void getIolRecharge(String isHome, Activity activity, final BaseListener<IolRechargeData> listener) {
        // Request parameters go out as string pairs; isHome is the only entry.
        Map<String, String> params = new HashMap<>();
        params.put("isHome", "1");
        APIWrapper.getInstance().getIolRecharge(params).compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<IolRechargeData>() {
                    @Override
                    public void success(IolRechargeData data) {
                        // The parsed IolRechargeData goes to the caller unchanged.
                        listener.success(data);
                    }
                }));
    }
}
