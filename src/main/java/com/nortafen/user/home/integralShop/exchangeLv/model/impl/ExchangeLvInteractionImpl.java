/*
 * Fetches one page of exchange records through APIWrapper. The user id and page number go into a
 * string map, and the returned stream gets its threading from HttpSubscriber.applySchedulers. An
 * HttpSubscriber then passes the list to the listener's success, or the throwable's message to its
 * error.
 */
package com.nortafen.user.home.integralShop.exchangeLv.model.impl;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.home.integralShop.exchangeLv.entity.ExchangeLvData;
import com.nortafen.user.home.integralShop.exchangeLv.model.ExchangeLvInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExchangeLvInteractionImpl implements ExchangeLvInteraction {

    @Override
    public void getExchangeLv(String userId, Activity view, int nowPage, IBaseInteraction.BaseListener<List<ExchangeLvData>> listener) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        // The request map holds only strings, so the page number is sent as text. The presenter
        // numbers pages from 1.
        param.put("nowPage", nowPage + "");
        APIWrapper.getInstance().getExchangeLv(param)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<List<ExchangeLvData>>() {
                    @Override
                    public void success(List<ExchangeLvData> datas) {
                        listener.success(datas);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable t) {
                        // Only the message reaches the listener, so it is null for a throwable
                        // created without one.
                        listener.error(t.getMessage());
                    }
                }));
    }

    /**
     * Nothing is tracked here to stop, so a request already in flight still calls back its
     * listener.
     */
    @Override
    public void cancel(int flag) {

    }
}
