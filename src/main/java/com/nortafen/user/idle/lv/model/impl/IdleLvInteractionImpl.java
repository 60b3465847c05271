/*
 * Sends the listing query as a string map through APIWrapper with HttpSubscriber's schedulers
 * applied. The subscriber relays the parsed list to the caller's listener, and on failure it
 * passes on only the Throwable's message. Nothing is returned directly, so callers must wait for
 * one of the two listener callbacks.
 */
package com.nortafen.user.idle.lv.model.impl;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.idle.lv.entity.IdleLvData;
import com.nortafen.user.idle.lv.model.IdleLvInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IdleLvInteractionImpl implements IdleLvInteraction {
    @Override
    public void getIdleLv(String cityId, String name, String userId, int nowPage, BaseListener<List<IdleLvData>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("cityId", cityId);
        map.put("name", name);
        // The page number is sent as text under the key nowPage. Callers start at 1.
        map.put("nowPage", String.valueOf(nowPage));
        APIWrapper.getInstance().getIdleLv(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<List<IdleLvData>>(new HttpSuccessListener<List<IdleLvData>>() {
                    @Override
                    public void success(List<IdleLvData> data) {
                        listener.success(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable error) {
                        // Only the message text reaches the listener, and it may be null for
                        // exceptions that carry no message.
                        listener.error(error.getMessage());
                    }
                }));
    }


    @Override
    public void cancel(int requestId) {

    }
}
