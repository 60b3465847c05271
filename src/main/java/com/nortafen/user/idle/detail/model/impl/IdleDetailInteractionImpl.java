/*
 * Sends the detail and delete requests through APIWrapper, each with a two-entry string map of
 * parameters. Both calls apply the shared HttpSubscriber scheduler setup bound to the passed
 * activity. They then subscribe an HttpSubscriber: its success callback hands the response to the
 * caller's BaseListener unchanged, and its error callback hands on only the throwable's message.
 * Nothing is stored between calls.
 */
package com.nortafen.user.idle.detail.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.idle.detail.entity.IdleDetailData;
import com.nortafen.user.idle.detail.model.IdleDetailInteraction;

import java.util.HashMap;
import java.util.Map;

public class IdleDetailInteractionImpl implements IdleDetailInteraction {

    @Override
    public void getIdleDetail(String id, String userId, Activity activity, final BaseListener<IdleDetailData> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", userId);
        APIWrapper.getInstance().getIdleDetail(params)
                .compose(HttpSubscriber.<IdleDetailData>applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<IdleDetailData>() {
                    @Override
                    public void success(IdleDetailData response) {
                        listener.success(response);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        // Only the message text reaches the listener, so the throwable's type is
                        // dropped, and a throwable without a message passes null.
                        listener.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void deleteIdle(String idleId, String userId, Activity activity, final BaseListener<Boolean> listener) {
        Map<String, String> params = new HashMap<>();
        // The delete request sends the item id under "idleId", while the detail request sends it
        // under "id".
        params.put("idleId", idleId);
        params.put("userId", userId);
        APIWrapper.getInstance().deleteIdle(params)
                .compose(HttpSubscriber.<Boolean>applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean response) {
                        listener.success(response);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        listener.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void cancel(int mark) {

    }
}
