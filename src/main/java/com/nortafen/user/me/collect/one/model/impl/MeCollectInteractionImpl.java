/*
 * Sends the favourites queries to the server through APIWrapper. Each of the four methods packs
 * the same five arguments into a string map, calls its own APIWrapper endpoint, applies
 * HttpSubscriber's schedulers and subscribes. A success result is passed straight to the caller's
 * listener. The methods share no state, so calls are independent of one another and may come in
 * any order.
 */
package com.nortafen.user.me.collect.one.model.impl;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.home.hotel.activity.entity.HotelLvData;
import com.nortafen.user.idle.lv.entity.IdleLvData;
import com.nortafen.user.me.collect.one.model.MeCollectInteraction;
import com.nortafen.user.me.collect.two.entity.CollectData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeCollectInteractionImpl implements MeCollectInteraction {

    /**
     * Nothing is cancelled here: the tag is ignored and no subscription is stored.
     */
    @Override
    public void cancel(int tag) {

    }

    @Override
    public void myFavorite(String ulat, String ulng, String userId, String typeId, int nowPage, final BaseListener<List<HotelLvData>> listener) {
        // All values are strings, so nowPage is converted. HashMap accepts null values, so a null
        // latitude or id is put in as null rather than skipped.
        Map<String, String> map = new HashMap<>();
        map.put("ulat", ulat);
        map.put("ulng", ulng);
        map.put("userId", userId);
        map.put("typeId", typeId);//收藏类型
        map.put("nowPage", String.valueOf(nowPage));//当前页
        // The result reaches the caller only through listener.success, with the list exactly as
        // received.
        APIWrapper.getInstance().myFavorite(map)
                .compose(HttpSubscriber.<List<HotelLvData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<HotelLvData>>(new HttpSuccessListener<List<HotelLvData>>() {
                    @Override
                    public void success(List<HotelLvData> data) {
                        // The list is passed on unchanged, including a null or empty one, which
                        // the presenter treats as the last page.
                        listener.success(data);
                    }
                }));
    }

    @Override
    public void myFavoriteGoods(String ulat, String ulng, String userId, String typeId, int nowPage, final BaseListener<List<ShopData>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("ulat", ulat);
        map.put("ulng", ulng);
        map.put("userId", userId);
        map.put("typeId", typeId);//收藏类型
        map.put("nowPage", String.valueOf(nowPage));//当前页
        // Same parameters as myFavorite, but sent to the goods endpoint and yielding ShopData
        // items.
        APIWrapper.getInstance().myFavoriteGoods(map)
                .compose(HttpSubscriber.<List<ShopData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<ShopData>>(new HttpSuccessListener<List<ShopData>>() {
                    @Override
                    public void success(List<ShopData> data) {
                        listener.success(data);
                    }
                }));
    }

    @Override
    public void myFavoriteLV(String ulat, String ulng, String userId, String typeId, int nowPage, final BaseListener<List<CollectData>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("ulat", ulat);
        map.put("ulng", ulng);
        map.put("userId", userId);
        map.put("typeId", typeId);//收藏类型
        map.put("nowPage", String.valueOf(nowPage));//当前页
        // Uses the myCollect endpoint, yielding CollectData items.
        APIWrapper.getInstance().myCollect(map)
                .compose(HttpSubscriber.<List<CollectData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<CollectData>>(new HttpSuccessListener<List<CollectData>>() {
                    @Override
                    public void success(List<CollectData> data) {
                        listener.success(data);
                    }
                }));
    }

    @Override
    public void findIdleCollection(String ulat, String ulng, String userId, String typeId, int nowPage, final BaseListener<List<IdleLvData>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("ulat", ulat);
        map.put("ulng", ulng);
        map.put("userId", userId);
        map.put("typeId", typeId);//收藏类型
        map.put("nowPage", String.valueOf(nowPage));//当前页
        // Same parameters again, sent to findIdleCollection and yielding IdleLvData items.
        APIWrapper.getInstance().findIdleCollection(map)
                .compose(HttpSubscriber.<List<IdleLvData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<IdleLvData>>(new HttpSuccessListener<List<IdleLvData>>() {
                    @Override
                    public void success(List<IdleLvData> data) {
                        listener.success(data);
                    }
                }));
    }
}
