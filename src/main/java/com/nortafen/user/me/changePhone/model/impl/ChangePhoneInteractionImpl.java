/*
 * Implements each phone-change request by packing its arguments into a string map and calling the
 * matching APIWrapper endpoint. The server's Boolean is then forwarded to the caller's listener.
 * Each method applies HttpSubscriber schedulers and subscribes at once, so the request starts as
 * soon as the method is called. Only success is forwarded; the listener's error callback is never
 * invoked from this class, and cancel does nothing.
 */
package com.nortafen.user.me.changePhone.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.me.changePhone.model.ChangePhoneInteraction;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneInteractionImpl implements ChangePhoneInteraction {

    @Override
    public void getCodeForChangePhone(String phone, Activity activity, final BaseListener<Boolean> listener) {
        // A fresh map per call; the only key here is phone.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // Passing the activity to applySchedulers ties the subscription to that activity;
        // changePhone uses the overload without one.
        APIWrapper.getInstance().getCodeByPhone(map).compose(HttpSubscriber.<Boolean>applySchedulers(activity))
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean o) {
                        listener.success(o);
                    }
                }));

    }

    @Override
    public void getCheckCodeTrue(String phone, String code, Activity activity, final BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // The first code check goes to checkForeignPwdCode with phone and code keys.
        // getCheckCodeTrue2 sends an identical map to checkRegisterCode instead.
        APIWrapper.getInstance().checkForeignPwdCode(map).compose(HttpSubscriber.<Boolean>applySchedulers(activity))
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean o) {
                        listener.success(o);
                    }
                }));
    }

    @Override
    public void changePhone(String phone, String userId, final BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        // The new number is sent under the key userName, not phone, alongside the user id as a
        // string.
        map.put("userName", phone);
        map.put("userId", userId);
        // No Activity is available here, so the no-argument applySchedulers overload is used.
        APIWrapper.getInstance().changePhone(map).compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean o) {
                        listener.success(o);
                    }
                }));
    }

    @Override
    public void getCheckCodeTrue2(String phone, String code, Activity activity, final BaseListener<Boolean> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // Same keys as getCheckCodeTrue; only the endpoint differs.
        APIWrapper.getInstance().checkRegisterCode(map).compose(HttpSubscriber.<Boolean>applySchedulers(activity))
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean o) {
                        listener.success(o);
                    }
                }));
    }


    /**
     * No-op, so requests started here cannot be stopped through cancel.
     */
    @Override
    public void cancel(int code) {

    }

}
