/*
 * Implements the feedback model with Rx-style requests. addfeedback sends the map to APIWrapper's
 * getFeedback and passes the Boolean result or the error message to the listener. uploadIcon turns
 * file paths into multipart bodies and posts them to a fixed upload base URL, passing the returned
 * strings on. Both calls apply HttpSubscriber's schedulers before subscribing.
 */
package com.nortafen.user.me.setUp.feedBack.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.request.UploadSubscriber;
import com.ixvatro.android.request.UploadUtils;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.me.setUp.feedBack.model.FeedBackInteraction;

import java.util.List;
import java.util.Map;

public class FeedBackInteractionImpl implements FeedBackInteraction {

    @Override
    public void addfeedback(Map<String, String> map, Activity activity, final BaseListener<Boolean> listener) {
        APIWrapper.getInstance().getFeedback(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean callBackResult) {
                        listener.success(callBackResult);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable error) {
                        // Only the throwable's message reaches the listener, so callers get a
                        // string rather than the exception.
                        listener.error(error.getMessage());
                    }
                }));
    }

    @Override
    public void uploadIcon(List<String> mImgfilePath, Activity activity, final BaseListener<List<String>> listener) {
        // Builds a client for the API interface against the upload base URL on every call.
        HttpFactory.creatHttp(API.class, "http://www.app-host.example:80/fileupload/")
                .uploads(UploadUtils.getMultipartBodysForPath(mImgfilePath))
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new UploadSubscriber<List<String>>(activity) {
                    @Override
                    public void onNext(List<String> results) {
                        // Successful upload results are forwarded unchanged; this subscriber is
                        // built with the activity.
                        listener.success(results);
                    }
                });
    }

    @Override
    public void cancel(int requestTag) {

    }
}
