/*
 * Carries out the password-recovery calls. Each method packs its arguments into a string map and
 * requests through the APIWrapper singleton, with HttpSubscriber schedulers applied. On success
 * the Boolean body goes to the listener's success; on failure only the throwable's message goes to
 * error. The three methods differ only in the endpoint, the parameter keys and whether the
 * activity is passed to applySchedulers.
 */
package com.nortafen.user.forget.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.forget.model.ForgetStepInteraction;

import java.util.HashMap;

/**
 * 描述：忘记密码接口的实现方法
 */
public class ForgetStepInteractionImpl implements ForgetStepInteraction {

    @Override
    public void getForeignPwdCode(String phone, Activity activity, final BaseListener<Boolean> baseListener) {
        HashMap<String, String> params = new HashMap<>();
        // The phone is the only parameter the code request sends.
        params.put("phone", phone);
        APIWrapper.getInstance()
                .getForeignPwdCode(params)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean body) {
                        baseListener.success(body);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // Only the message crosses to the listener, and getMessage may be null, so
                        // error can receive null.
                        baseListener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void getCheckForeignPwdCode(String phone, String code, Activity activity, final BaseListener<Boolean> baseListener) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Both the phone and the code are sent, so the check covers the pair together.
        params.put("code", code);
        APIWrapper.getInstance()
                .getCheckForeignPwdCode(params)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean body) {
                        baseListener.success(body);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        baseListener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void foreignPwd(String phone, String pwd, Activity activity, final BaseListener<Boolean> baseListener) {
        HashMap<String, String> params = new HashMap<>();
        // The phone goes under the key "userName" here, while the other two calls send it as
        // "phone".
        params.put("userName", phone);
        params.put("pwd", pwd);
        APIWrapper.getInstance()
                .getForeignPwd(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean body) {
                        baseListener.success(body);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        baseListener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void cancel(int requestId) {

    }
}
