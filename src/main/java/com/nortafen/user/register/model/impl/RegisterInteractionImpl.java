/*
 * Network side of registration. Each method packs its arguments into a form-field map and calls
 * the matching APIWrapper request. It runs the returned stream on the schedulers HttpSubscriber
 * sets up for the given Activity, then relays the outcome to the caller's BaseListener. A success
 * passes the response body through unchanged, and a failure is reduced to the exception's message
 * text.
 */
package com.nortafen.user.register.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.register.model.RegisterInteraction;

import java.util.HashMap;
import java.util.Map;

public class RegisterInteractionImpl implements RegisterInteraction {

    @Override
    public void getCodeForRegister(String phone, Activity activity, final BaseListener<Boolean> listener) {
        // Only the phone is sent for this request, under the key "phone", which the other two
        // requests also use.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        APIWrapper.getInstance().getCodeForRegister(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers(activity))
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean successData) {
                        listener.success(successData);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // Throwable.getMessage() can return null, so listeners may receive a null
                        // message for an error thrown without one.
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void getCheckCodeTrue(String phone, String code, Activity activity, final BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        APIWrapper.getInstance().getCheckCodeTrue(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers(activity))
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean successData) {
                        listener.success(successData);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void register(String phone, String pwd, String code, Activity activity, final BaseListener<LoginData> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", pwd);
        map.put("code", code);
        APIWrapper.getInstance().getRegister(map)
                .compose(HttpSubscriber.<LoginData>applySchedulers(activity))
                .subscribe(new HttpSubscriber<LoginData>(new HttpSuccessListener<LoginData>() {
                    @Override
                    public void success(LoginData successData) {
                        listener.success(successData);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));

    }

    @Override
    public void cancel(int requestId) {

    }
}
