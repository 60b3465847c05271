/*
 * Sends the phone and password to the login endpoint through APIWrapper and turns the outcome into
 * the listener's success or error call.
 */
package com.nortafen.user.login.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.login.model.LoginInteraction;

import java.util.HashMap;
import java.util.Map;

public class LoginInteractionImpl implements LoginInteraction  {
    @Override
    public void login(String phone, String pwd, Activity activity,final BaseListener<LoginData> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        // type is sent as a fixed "1" on every request from here.
        params.put("type","1");
        APIWrapper
                .getInstance()
                .getLogin(params)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber(new HttpSuccessListener<LoginData>() {
                    @Override
                    public void success(LoginData dto) {
                        listener.success(dto);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // Only the exception's message reaches the listener, and getMessage can be
                        // null; LoginPresentImpl.error checks for that.
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void cancel(int tag) {

    }

}
