/*
 * Sends the search screen's two requests to the server through APIWrapper. Each method copies its
 * arguments into a string map under the server's parameter names, runs the call with
 * HttpSubscriber's schedulers, and passes the result to the given listener. A successful response
 * goes to listener.success unchanged. A failure goes to listener.error as the Throwable's message
 * only.
 */
package com.nortafen.user.home.search.model.impl;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.home.search.model.SearchInteraction;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchInteractionImpl implements SearchInteraction {

    @Override
    public void cancel(int tag) {

    }

    @Override
    public void getGoodsByKey(String key, String head, String cityId, String sort, String lat, String log, int nowPage, final IBaseInteraction.BaseListener<List<ShopData>> mBaseListener) {
        // Parameter names differ from argument names: head is sent as companyId, lat and log as
        // ulat and ulng, sort as sortType, and nowPage as its decimal string, so page 2 becomes
        // "2". A HashMap accepts null values, so null arguments stay in the map.
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("key", key);
        map.put("nowPage", String.valueOf(nowPage));
        map.put("companyId", head);
        map.put("ulat", lat);
        map.put("ulng", log);
        map.put("sortType", sort);
        APIWrapper.getInstance().getGoodsByKey(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<ShopData>>() {
                    @Override
                    public void success(List<ShopData> data) {
                        mBaseListener.success(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // Only the message is forwarded, so the listener receives null when the
                        // Throwable has none.
                        mBaseListener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void pushDetail(String cityId, String key, String sortType, String lat, String lng, String userId, final BaseListener<List<ShopLvData>> mBaseListener) {
        // Same key mapping as getGoodsByKey, with lng sent as ulng and userId added, and no
        // nowPage entry.
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("key", key);
        map.put("ulat", lat);
        map.put("ulng", lng);
        map.put("sortType", sortType);
        map.put("userId", userId);
        APIWrapper.getInstance().pushDetail(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<ShopLvData>>() {
                    @Override
                    public void success(List<ShopLvData> data) {
                        mBaseListener.success(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        mBaseListener.error(e.getMessage());
                    }
                }));
    }


}
