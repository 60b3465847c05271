/*
 * Implements GoodsDetailInteraction over APIWrapper. Each method packs its arguments into a string
 * map of request parameters, calls the matching endpoint and applies HttpSubscriber's schedulers.
 * The parsed result is passed to the caller's BaseListener from the success callback. Nothing is
 * stored between calls, and the listener is invoked only on success.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.EvaluateData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsDetailData;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.RecommentData;
import com.nortafen.user.shop.shopDetail.goodsDetail.model.GoodsDetailInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailInteractionImpl implements GoodsDetailInteraction{
    /**
     * Empty: requests are not tracked, so there is nothing to cancel by id.
     */
    @Override
    public void cancel(int what) {
    }

    @Override
    public void getGoodsById(String goodsId, String uId, String lat, String lng, Activity activity, BaseListener<GoodsDetailData> baseListener) {
        Map<String,String> map = new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("userId",uId);
        map.put("uLat",lat);
        map.put("uLng",lng);
        // Only this request passes the activity to applySchedulers; the other methods use the
        // overload without one.
        APIWrapper.getInstance().getGoodsById(map)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<GoodsDetailData>(new HttpSuccessListener<GoodsDetailData>() {
                    @Override
                    public void success(GoodsDetailData mData) {
                        baseListener.success(mData);
                    }
                }));
    }

    @Override
    public void getLinkUrlById(String id, BaseListener<MessageData> baseListener) {
        Map<String,String> map = new HashMap<>();
        map.put("id",id);
        APIWrapper.getInstance().getLinkUrlById(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<MessageData>(new HttpSuccessListener<MessageData>() {
                    @Override
                    public void success(MessageData mData) {
                        baseListener.success(mData);
                    }
                }));
    }

    @Override
    public void getCommentByGoodsId(String goodsId, BaseListener<EvaluateData> baseListener) {
        Map<String,String> map = new HashMap<>();
        map.put("goodsId",goodsId);
        // The page is fixed at 1, so callers get the first page only; GoodsEvaluateActivity sends
        // its own nowPage to the same endpoint for later pages.
        map.put("nowPage","1");
        // Evaluations for a goods item go through getCommentByBussId with goodsId as the key, the
        // same call GoodsEvaluateActivity makes.
        APIWrapper.getInstance().getCommentByBussId(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<EvaluateData>(new HttpSuccessListener<EvaluateData>() {
                    @Override
                    public void success(EvaluateData mData) {
                        baseListener.success(mData);
                    }
                }));
    }

    @Override
    public void getRecommentGoods(String goodsId, String companyId, final BaseListener<List<RecommentData>> baseListener) {
        Map<String,String> map = new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("companyId",companyId);
        // The response is parsed as a list of RecommentData and passed to the listener as a whole.
        APIWrapper.getInstance().getShopRecommendGoods(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<List<RecommentData>>(new HttpSuccessListener<List<RecommentData>>() {
                    @Override
                    public void success(List<RecommentData> mData) {
                        baseListener.success(mData);
                    }
                }));
    }
}
