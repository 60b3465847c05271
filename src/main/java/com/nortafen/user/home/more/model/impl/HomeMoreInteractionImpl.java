/*
 * Fetches the service-type list over HTTP through APIWrapper and hands the result to the caller's
 * BaseListener. A new request map is built on each call. The Observable runs on HttpSubscriber's
 * schedulers. On success the list is passed on unchanged, and on error only the throwable's
 * message is passed on.
 */
package com.nortafen.user.home.more.model.impl;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.home.more.entity.HomeMoreData;
import com.nortafen.user.home.more.model.HomeMoreInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多列表交互
 */

public class HomeMoreInteractionImpl implements HomeMoreInteraction {
    /**
     * Does nothing, so requests started by getWaiterType cannot be stopped through this method.
     */
    @Override
    public void cancel(int requestId) {

    }

    /**
     * The id is not sent: every call carries isHome=2 and the requested page.
     */
    @Override
    public void getWaiterType(String id, int page, final IBaseInteraction.BaseListener<List<HomeMoreData>> listener) {
        // The map holds only two entries, both as strings, so the page number is converted with
        // String.valueOf.
        final Map<String,String> map = new HashMap<>();
        map.put("isHome","2");
        map.put("nowPage", String.valueOf(page));

        APIWrapper.getInstance().getWaiterMoreType(map)
                .compose(HttpSubscriber.<List<HomeMoreData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<HomeMoreData>>(
                        new HttpSuccessListener<List<HomeMoreData>>() {
                            @Override
                            public void success(List<HomeMoreData> data) {
                                // The list object from the response is handed on as is, with no
                                // copy or filtering.
                                listener.success(data);
                            }
                        }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        // Only the message reaches the listener, and Throwable.getMessage can
                        // return null for throwables created without a message.
                        listener.error(throwable.getMessage());
                    }
                }));
    }
}
