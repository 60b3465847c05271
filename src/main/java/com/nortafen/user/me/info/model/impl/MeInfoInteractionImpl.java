/*
 * Runs the profile requests as reactive chains. Each chain builds a request, applies the shared
 * schedulers and subscribes with callbacks that pass the payload to success on the given
 * BaseListener. The three calls other than upload also pass the throwable's message to error. The
 * avatar upload goes through an API client made for a file-upload base URL, while the other calls
 * use the shared APIWrapper instance.
 */
package com.nortafen.user.me.info.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.request.UploadSubscriber;
import com.ixvatro.android.request.UploadUtils;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.fragment.entity.PensionCertificationData;
import com.nortafen.user.me.info.entity.MeInfoData;
import com.nortafen.user.me.info.model.MeInfoInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeInfoInteractionImpl implements MeInfoInteraction {

    /**
     * 上传头像
     * @param path 头像地址
     * @param baseListener      回调
     */
    @Override
    public void uploadIcon(String path, Activity activity, final BaseListener<List<String>> baseListener) {
        // The file at path is wrapped as a multipart body and sent through a client for the upload
        // base URL, not through APIWrapper.
        HttpFactory.creatHttp(API.class, "https://www.shop.example/fileupload/")
                .upload(UploadUtils.getMultipartBody(path))
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new UploadSubscriber<List<String>>(activity) {
                    @Override
                    public void onNext(List<String> result) {
                        baseListener.success(result);
                    }
                });
    }

    @Override
    public void getUserInfo(String userId, Activity activity, final BaseListener<MeInfoData> baseListener) {
        Map<String, String> map = new HashMap<>();
        // The id goes into the map under the key userId; a null userId is stored as is, because
        // HashMap allows null values.
        map.put("userId",userId);
        APIWrapper.getInstance().getUserInfo(map)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<MeInfoData>() {
                    @Override
                    public void success(MeInfoData meInfoBean) {
                        baseListener.success(meInfoBean);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        // Only the message is passed on, so the listener cannot tell error types
                        // apart and receives null when a throwable has no message.
                        baseListener.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void updateUserInfo(Map<String, String> map, Activity activity, final BaseListener<Boolean> baseListener) {
        // The map is sent as given, so callers decide which profile fields change; success
        // receives the server's Boolean.
        APIWrapper.getInstance().updateUserInfo(map)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean bool) {
                        baseListener.success(bool);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        baseListener.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void checkIsCertification(final BaseListener<PensionCertificationData> baseListener) {
        LoginData login = AppDiskCache.getLogin();
        // With no cached login the method returns without calling the listener, so the caller gets
        // neither success nor error.
        if (login != null) {
            Map<String, String> map = new HashMap<>();
            // String.valueOf turns login.userId into text for the request map.
            map.put("userId", String.valueOf(login.userId));
            APIWrapper.getInstance().checkIsCertification(map)
                    .compose(HttpSubscriber.<PensionCertificationData>applySchedulers())
                    .subscribe(new HttpSubscriber<PensionCertificationData>(
                            new HttpSuccessListener<PensionCertificationData>() {
                                @Override
                                public void success(PensionCertificationData bean) {
                                    baseListener.success(bean);
                                }
                            }, new HttpErrorListener() {
                        @Override
                        public void error(Throwable e) {
                            baseListener.error(e.getMessage());
                        }
                    })
                    );
        }

    }

    @Override
    public void cancel(int key) {

    }
}
