/*
 * Performs the promotion-list request. It sends the user id and page number as string form fields
 * through the shared API wrapper and runs the call with the common scheduler transform. It then
 * translates the outcome for the caller's BaseListener: a parsed list goes to success, and any
 * Throwable is reduced to its message before going to error.
 */
package com.nortafen.user.me.generalize.nowGeneralize.model.impl;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.me.generalize.nowGeneralize.entity.NowGeneralizeData;
import com.nortafen.user.me.generalize.nowGeneralize.model.NowGeneralizeInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 即时推广
 */

public class NowGeneralizeInteractionImpl implements NowGeneralizeInteraction {

    @Override
    public void getNowGeneralizeList(String userId, int nowPage, BaseListener<List<NowGeneralizeData>> listener) {
        Map<String,String> map = new HashMap<>();
        map.put("userId",userId);
        // The page is sent as decimal text because the map holds only strings, so page 3 becomes
        // "3".
        map.put("nowPage", String.valueOf(nowPage));
        APIWrapper.getInstance().getNowGeneralizeList(map)
                .compose(HttpSubscriber.<List<NowGeneralizeData>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<NowGeneralizeData>>() {
                    @Override
                    public void success(List<NowGeneralizeData> nowGeneralizeData) {
                        listener.success(nowGeneralizeData);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void cancel(int i) {

    }
}
