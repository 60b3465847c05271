/*
 * Validates the name and ID number read from the view and sorts the photo paths from the
 * RegisterBean list into a fixed order. It then uploads all three in one multipart request and
 * posts the returned image addresses, with the cached user id, to the real-name endpoint. The view
 * supplies the input and receives the progress bar and messages. certification runs only after the
 * upload has returned at least three addresses, because it reads them by index in upload order.
 */
package com.nortafen.user.me.pension.present.impl;

import android.text.TextUtils;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.request.UploadSubscriber;
import com.ixvatro.android.request.UploadUtils;
import com.nortafen.user.common.API;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.me.pension.entity.RegisterBean;
import com.nortafen.user.me.pension.present.MeApprovePresent;
import com.nortafen.user.me.pension.view.MeApproveView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Real-name verification: checks the form, uploads the three ID photos (hand-held, front,
 * reverse) and submits them with the name and ID number (user/certification).
 */
public class MeApprovePresentImpl implements MeApprovePresent {

    /**
     * Serves both as the input source and as the target for progress, messages and the activity to
     * close.
     */
    private MeApproveView mView;

    public MeApprovePresentImpl(MeApproveView view) {
        mView = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Nothing is sent until all three checks pass: name, ID number and all three photos.
     */
    @Override
    public void push(List<RegisterBean> list) {
        final String name = mView.getName();
        if (TextUtils.isEmpty(name)) {
            mView.showMsg("请输入真实姓名");
            return;
        }
        final String number = mView.getNumber();
        if (TextUtils.isEmpty(number)) {
            // getNumber has already told an invalid number.
            return;
        }
        // Upload order: hand-held, front, reverse.
        String[] paths = new String[3];
        // Beans with any other id are ignored, and a later bean with the same id overwrites an
        // earlier one. For example, ids "2", "1", "3" fill paths[2], paths[0] and paths[1].
        for (RegisterBean bean : list) {
            if ("1".equals(bean.id)) {
                paths[0] = bean.path;
            } else if ("3".equals(bean.id)) {
                paths[1] = bean.path;
            } else if ("2".equals(bean.id)) {
                paths[2] = bean.path;
            }
        }
        // A bean whose path is null also counts as a missing photo.
        if (paths[0] == null || paths[1] == null || paths[2] == null) {
            mView.showMsg("请上传身份证照片");
            return;
        }
        // The progress bar is shown only after validation, so the early returns above have nothing
        // to hide.
        mView.showProgressBar();
        // The order of this list is the order that certification assumes when it reads results by
        // index 0, 1 and 2.
        List<String> files = new ArrayList<>(Arrays.asList(paths));
        HttpFactory.creatHttp(API.class, "http://www.app-host.example:80/fileupload/")
                .uploads(UploadUtils.getMultipartBodysForPath(files))
                .compose(HttpSubscriber.<List<String>>applySchedulers())
                .subscribe(new UploadSubscriber<List<String>>(mView.getCurrentActivity()) {
                    @Override
                    public void onNext(List<String> results) {
                        // Fewer than three addresses ends the flow here with the progress bar
                        // hidden. Any extra addresses are not used.
                        if (results == null || results.size() < 3) {
                            mView.hideProgressBar();
                            mView.showMsg("图片上传失败");
                            return;
                        }
                        certification(name, number, results);
                    }
                });
    }

    /**
     * The map keys are the request's form field names. userId comes from the login kept in
     * AppDiskCache.
     */
    private void certification(String name, String number, List<String> images) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(AppDiskCache.getLogin().userId));
        map.put("name", name);
        map.put("identityCardNum", number);
        map.put("handheldPhotos", images.get(0));
        map.put("fontCard", images.get(1));
        map.put("reverseCrad", images.get(2));
        APIWrapper.getInstance().realNameAuth(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean ok) {
                        mView.hideProgressBar();
                        // On true the activity closes, taking the user off the form. On false it
                        // stays open so the user can submit again.
                        if (ok) {
                            mView.showMsg("提交成功，请等待审核");
                            mView.getCurrentActivity().finish();
                        } else {
                            mView.showMsg("提交失败");
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // The error's own message is shown as is.
                        mView.hideProgressBar();
                        mView.showMsg(e.getMessage());
                    }
                }));
    }
}
