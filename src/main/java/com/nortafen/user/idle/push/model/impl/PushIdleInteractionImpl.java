/*
 * Carries out the posting screen's data operations over HTTP with reactive streams. Each method
 * builds a request, applies the thread schedulers and subscribes with a subscriber that passes the
 * result to the caller's listener. Failures of the area and goods calls reach the listener as the
 * error's message. Uploads pass on only successful URL lists, and UploadSubscriber handles their
 * failures.
 */
package com.nortafen.user.idle.push.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.request.UploadSubscriber;
import com.ixvatro.android.request.UploadUtils;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.idle.push.entity.AreaData;
import com.nortafen.user.idle.push.model.PushIdleInteraction;

import java.util.List;
import java.util.Map;

public class PushIdleInteractionImpl implements PushIdleInteraction {
    @Override
    public void cancel(int i) {

    }

    @Override
    public void getCityByPid(Map<String, String> params, Activity activity, BaseListener<List<AreaData>> listener) {

        APIWrapper.getInstance().getCityByPid(params)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber(new HttpSuccessListener<List<AreaData>>() {
                    @Override
                    public void success(List<AreaData> areaData) {
                        listener.success(areaData);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable error) {
                        // Only the message is passed on, so the listener gets a plain string,
                        // which is null when the throwable has no message.
                        listener.error(error.getMessage());
                    }
                }));
    }

    @Override
    public void addIdleGoods(Map<String, String> params, Activity activity, BaseListener<Boolean> listener) {
        APIWrapper.getInstance().addIdleGoods(params)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean b) {
                        listener.success(b);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable error) {
                        listener.error(error.getMessage());
                    }
                }));
    }

    @Override
    public void uploadIcon(List<String> path, Activity activity, BaseListener<List<String>> listener) {
        // Uploads use their own client built against the file-upload base address instead of
        // APIWrapper, and each path becomes one multipart part.
        HttpFactory.creatHttp(API.class, "https://www.mall.example/fileupload/")
                .uploads(UploadUtils.getMultipartBodysForPath(path))
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new UploadSubscriber<List<String>>(activity) {
                    @Override
                    public void onNext(List<String> urls) {
                        // This is the only callback overridden, so an upload never calls
                        // listener.error from this class.
                        listener.success(urls);
                    }
                });
    }
}
