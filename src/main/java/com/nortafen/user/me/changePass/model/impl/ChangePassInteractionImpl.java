/*
 * Sends the password check and password update requests through the shared APIWrapper instance,
 * and passes each Boolean reply to the caller's listener. Each method builds a string map of
 * request fields, composes HttpSubscriber's schedulers onto the returned stream, and subscribes
 * with a success handler that forwards the value. No state is kept between calls, so one instance
 * can serve both presenters.
 */
package com.nortafen.user.me.changePass.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.me.changePass.model.ChangePassInteraction;

import java.util.HashMap;
import java.util.Map;

public class ChangePassInteractionImpl implements ChangePassInteraction {
    /**
     * The body is empty and the id is ignored.
     */
    @Override
    public void cancel(int id) {

    }

    @Override
    public void updateUserPwd(String userId, String pwd, String oldPwd, Activity activity, final BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pwd", pwd);
        // This request uses the activity-taking overload of applySchedulers, while checkUserPwd
        // uses the no-argument one.
        APIWrapper.getInstance()
                .updateUserPwd(map)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        // Forwards the server's Boolean unchanged; this code passes only the
                        // success path to the listener.
                        listener.success(aBoolean);
                    }
                }));
    }

    @Override
    public void checkUserPwd(String userId, String pwd, Activity activity, final BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("pwd", pwd);
        APIWrapper.getInstance()
                .checkUserPwd(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        listener.success(aBoolean);
                    }
                }));
    }
}
