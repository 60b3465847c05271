/*
 * Implements the two shop-list queries by packing their arguments into a string map and sending it
 * through the shared APIWrapper, with HttpSubscriber.applySchedulers composed onto each request.
 * Results and failures reach the caller's BaseListener asynchronously. A success passes the list
 * through unchanged, and a failure passes only the throwable's message. Both methods share this
 * shape and differ in the endpoint they call and in the search key that pushDetail sends.
 */
package com.nortafen.user.shop.shopLv.model.impl;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;
import com.nortafen.user.shop.shopLv.model.ShopLvInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopLvInteractionImpl implements ShopLvInteraction {
    @Override
    public void getBusinessList(String bussTypeId, String ulat, String ulng, String cityId, String typeId,
                                int currentPage, String userId, final BaseListener<List<ShopLvData>> listener) {
        // Every value, including the page number, is sent as a string. A null argument is stored
        // as a null value, which HashMap allows.
        Map<String, String> param = new HashMap<>();
        param.put("bussTypeId", bussTypeId);
        param.put("typeId", typeId);
        param.put("ulat", ulat);//纬度
        param.put("ulng", ulng);//经度
        param.put("userId", userId);
        param.put("cityId", cityId);
        // The currentPage argument goes out under the name nowPage, the same key pushDetail uses.
        param.put("nowPage", String.valueOf(currentPage));
        APIWrapper.getInstance().getBusinessList(param)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<ShopLvData>>() {
                    @Override
                    public void success(List<ShopLvData> data) {
                        listener.success(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable t) {
                        // Only the message reaches the listener, and it is null for a throwable
                        // built without one.
                        listener.error(t.getMessage());
                    }
                }));
    }

    @Override
    public void pushDetail(String cityId, String key, String ulat, String ulng, String bussTypeId,
                           int nowPage, String userId, final BaseListener<List<ShopLvData>> listener) {
        // This uses the same location, user and page keys as getBusinessList, plus "key".
        Map<String, String> param = new HashMap<>();
        param.put("cityId", cityId);
        param.put("key", key);
        param.put("ulat", ulat);//纬度
        param.put("ulng", ulng);//经度
        param.put("userId", userId);
        param.put("bussTypeId", bussTypeId);
        param.put("nowPage", String.valueOf(nowPage));
        // Unlike getBusinessList, no typeId is sent, and the map goes to the pushDetail endpoint.
        APIWrapper.getInstance().pushDetail(param)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<ShopLvData>>() {
                    @Override
                    public void success(List<ShopLvData> data) {
                        listener.success(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable t) {
                        // As in getBusinessList, only the message is forwarded, so the listener
                        // cannot see the throwable's type.
                        listener.error(t.getMessage());
                    }
                }));
    }

    @Override
    public void cancel(int requestCode) {

    }
}
