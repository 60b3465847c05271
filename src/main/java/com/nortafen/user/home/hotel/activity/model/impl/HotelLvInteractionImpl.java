/*
 * Fetches one page of list entries over HTTP and hands the result back through the caller's
 * BaseListener. The arguments are copied into a string map whose keys are the server's field
 * names. That map goes to the shared APIWrapper call. The reply is moved onto the schedulers from
 * HttpSubscriber and passed on as success data or an error message.
 */
package com.nortafen.user.home.hotel.activity.model.impl;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.home.hotel.activity.entity.HotelLvData;
import com.nortafen.user.home.hotel.activity.model.HotelLvInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelLvInteractionImpl implements HotelLvInteraction {
    @Override
    public void getWaiterList(String typeId, String key, String cityId, String areaId, String lat, String lng, String userId, int nowPage, final IBaseInteraction.BaseListener<List<HotelLvData>> listener) {
        // Null arguments are stored as null values, since HashMap accepts them.
        Map<String, String> params = new HashMap<>();
        params.put("typeId", typeId);
        params.put("cityId", cityId);
        params.put("areaId", areaId);
        // The location goes under "ulat" and "ulng", not under the parameter names.
        params.put("ulat", lat);
        params.put("ulng", lng);
        params.put("key", key);
        // The page number is sent as text, for example 3 becomes "3".
        params.put("nowPage", String.valueOf(nowPage));
        params.put("userId", userId);
        APIWrapper.getInstance().getWaiterList(params)
                .compose(HttpSubscriber.<List<HotelLvData>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<HotelLvData>>() {
                    @Override
                    public void success(List<HotelLvData> data) {
                        listener.success(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // Only the exception message reaches the listener, and getMessage() may
                        // return null.
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void cancel(int requestId) {

    }
}
