/*
 * Each request builds a string map of parameters and sends it through the shared APIWrapper. It
 * applies HttpSubscriber's schedulers and passes a successful result to the caller's listener.
 * getMeCardLv gives the activity to applySchedulers, while unBundling uses the variant with no
 * arguments. Only success is forwarded from this class; the listener's error method is not called
 * here.
 */
package com.nortafen.user.me.card.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.me.card.entity.MeCardLvData;
import com.nortafen.user.me.card.model.MeCardLvInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeCardLvInteractionImpl implements MeCardLvInteraction {

    /**
     * Empty, so requestCode is ignored and requests already sent keep running.
     */
    @Override
    public void cancel(int requestCode) {

    }

    @Override
    public void getMeCardLv(String userId, Activity currentActivity, final BaseListener<List<MeCardLvData>> listener) {
        Map<String, String> map = new HashMap<>();
        // The list is requested for a single user, identified by the userId entry.
        map.put("userId", userId);
        APIWrapper.getInstance().getMeCardLv(map)
                .compose(HttpSubscriber.<List<MeCardLvData>>applySchedulers(currentActivity))
                .subscribe(new HttpSubscriber<List<MeCardLvData>>(new HttpSuccessListener<List<MeCardLvData>>() {
                    @Override
                    public void success(List<MeCardLvData> integer) {
                        listener.success(integer);
                    }
                }));
    }

    @Override
    public void unBundling(String userId, String bankId, Activity currentActivity, final BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // Filled with MeCardLvData.id by the presenter, next to the same userId used for loading.
        map.put("bankId", bankId);
        APIWrapper.getInstance().unBundling(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        listener.success(data);
                    }
                }));
    }
}
