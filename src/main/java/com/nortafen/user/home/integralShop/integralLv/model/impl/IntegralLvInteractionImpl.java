/*
 * Fetches one page of score goods. The user id and page number are sent as string parameters
 * through APIWrapper, the call runs on the schedulers that HttpSubscriber applies for the
 * activity, and the result or error is forwarded to the caller's BaseListener.
 */
package com.nortafen.user.home.integralShop.integralLv.model.impl;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.home.integralShop.integralLv.entity.IntegralLvData;
import com.nortafen.user.home.integralShop.integralLv.model.IntegralLvInteraction;

import java.util.HashMap;
import java.util.Map;

public class IntegralLvInteractionImpl implements IntegralLvInteraction {

    @Override
    public void getScoreGoodsList(String userId, int nowPage, Activity activity, BaseListener<IntegralLvData> listener) {
        // Both values are sent as strings, so page 2 goes out as "2".
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("nowPage", String.valueOf(nowPage));
        APIWrapper.getInstance().getScoreGoodsList(params)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<IntegralLvData>(new HttpSuccessListener<IntegralLvData>() {
                    @Override
                    public void success(IntegralLvData targetData) {
                        listener.success(targetData);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable t) {
                        // Only the throwable's message reaches the listener, so the exception type
                        // is dropped here, and getMessage may return null.
                        listener.error(t.getMessage());
                    }
                }));
    }

    @Override
    public void cancel(int requestCode) {

    }
}
