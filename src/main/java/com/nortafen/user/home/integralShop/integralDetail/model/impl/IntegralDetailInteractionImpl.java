/*
 * Implements the item-detail requests. Each method packs its id into a one-entry parameter map,
 * sends it through the shared APIWrapper singleton, applies HttpSubscriber's schedulers, and
 * subscribes with a success-only listener that passes the parsed object to the caller's
 * BaseListener. The two methods differ only in endpoint, parameter key and result type.
 */
package com.nortafen.user.home.integralShop.integralDetail.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.home.integralShop.integralDetail.entity.IntegralDetailData;
import com.nortafen.user.home.integralShop.integralDetail.model.IntegralDetailInteraction;
import com.nortafen.user.me.message.entity.MessageData;

import java.util.HashMap;
import java.util.Map;

public class IntegralDetailInteractionImpl implements IntegralDetailInteraction {

    @Override
    public void getScoreGoodsById(String goodsId, Activity mActivity, final BaseListener<IntegralDetailData> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", goodsId);
        APIWrapper.getInstance().getScoreGoodsById(map)
                .compose(HttpSubscriber.<IntegralDetailData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<IntegralDetailData>() {
                    @Override
                    public void success(IntegralDetailData data) {
                        listener.success(data);
                    }
                }));
    }

    @Override
    public void getLinkUrlById(String id, final BaseListener<MessageData> baseListener) {
        Map<String, String> params=new HashMap<>();
        // This request uses the key "id", while getScoreGoodsById uses "goodsId"; renaming either
        // key changes the parameter the server receives.
        params.put("id",id);
        APIWrapper.getInstance().getLinkUrlById(params)
                .compose(HttpSubscriber.<MessageData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<MessageData>() {
                    @Override
                    public void success(MessageData data) {
                        baseListener.success(data);
                    }
                }));
    }


    @Override
    public void cancel(int requestCode) {

    }
}
