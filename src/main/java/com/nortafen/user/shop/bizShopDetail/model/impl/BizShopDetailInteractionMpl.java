/*
 * Runs the shop detail requests through APIWrapper. Each call packs its arguments into a string
 * map, applies the HttpSubscriber schedulers and subscribes. Only the success callback is relayed
 * to the caller's listener.
 */
package com.nortafen.user.shop.bizShopDetail.model.impl;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.shop.bizShopDetail.entity.BizShopDetailData;
import com.nortafen.user.shop.bizShopDetail.model.BizShopDetailInteraction;

import java.util.HashMap;
import java.util.Map;

public class BizShopDetailInteractionMpl implements BizShopDetailInteraction
{


    @Override
    public void getBusinessDetail(String bussId, String lat, String lng, String userId, Activity activity, final IBaseInteraction.BaseListener<BizShopDetailData> baseListener) {
        Map<String,String> map=new HashMap<>();
        // The user's coordinates are sent under the keys ulat and ulng. Here the parameter names
        // lat and lng differ from those in the interface. A HashMap accepts null values, so
        // missing coordinates are still put into the map.
        map.put("bussId",bussId);
        map.put("ulng",lng);
        map.put("ulat",lat);
        map.put("userId",userId);
        // The activity is passed to applySchedulers here, while favoriteBuss calls the variant
        // that takes no activity.
        APIWrapper.getInstance().getBizShopDetail(map)
                .compose(HttpSubscriber.<BizShopDetailData>applySchedulers(activity))
                .subscribe(new HttpSubscriber<BizShopDetailData>(new HttpSuccessListener<BizShopDetailData>() {
                    @Override
                    public void success(BizShopDetailData bizShopDetailData) {
                        // This runs when the response arrives, not during the call.
                        // getBusinessDetail returns before the listener is invoked.
                        baseListener.success(bizShopDetailData);
                    }
                }));
    }

    @Override
    public void cancel(int requestCode) {

    }

    @Override
    public void favoriteBuss(String typeId, String bussId, String userId, Activity activity, final IBaseInteraction.BaseListener<Boolean> listener) {
        Map<String,String> map=new HashMap<>();
        // The presenter always passes "1" as typeId. The same request serves both favoriting and
        // unfavoriting.
        map.put("typeId",typeId);
        map.put("userId",userId);
        map.put("bussId",bussId);
        APIWrapper.getInstance().favoriteBuss(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        listener.success(aBoolean);
                    }
                }));
    }
}
