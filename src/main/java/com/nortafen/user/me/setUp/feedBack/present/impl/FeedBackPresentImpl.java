/*
 * Checks the feedback text, then either uploads the chosen images and sends the returned names,
 * joined by commas, as picPath, or sends the text alone. feedBack copies the image paths into the
 * shared path list and calls uploadIcon. Its success callback calls the private feedback, which
 * posts userId, content and picPath through addfeedback. Both submit paths close the current
 * Activity once the server answers true. The login data is read from the disk cache when the
 * presenter is built, so userId is the value cached at that moment.
 */
package com.nortafen.user.me.setUp.feedBack.present.impl;

import android.text.TextUtils;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;
import com.nortafen.user.me.setUp.feedBack.model.FeedBackInteraction;
import com.nortafen.user.me.setUp.feedBack.model.impl.FeedBackInteractionImpl;
import com.nortafen.user.me.setUp.feedBack.present.FeedBackPresent;
import com.nortafen.user.me.setUp.feedBack.view.FeedBackView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads the images first and submits the feedback only from the upload's success callback. A
 * failed upload, or a failed text-only submit, shows nothing.
 */
public class FeedBackPresentImpl implements FeedBackPresent {
    private FeedBackView mView;
    private FeedBackInteraction mInteraction;
    private LoginData mLoginData = AppDiskCache.getLogin();
    /**
     * Holds the comma-joined upload result; it is kept across calls and reused when an upload
     * returns no names.
     */
    private String mPicPath;
    /**
     * Paths are refilled from the given images on every feedBack call.
     */
    private List<String> list = new ArrayList<>();

    public FeedBackPresentImpl(FeedBackView v) {
        mView = v;
        mInteraction = new FeedBackInteractionImpl();
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
    }

    @Override
    public void feedBack(List<ImageItem> list) {
        // Content is checked before images, so empty text with no images reports only the text
        // error.
        if (TextUtils.isEmpty(mView.getContent())) {
            mView.showMsg("反馈内容不能为空");
            return;
        }
        if (list.size() == 0) {
            mView.showMsg("请添加发馈图片");
            return;
        }
        // this.list is the field, because the parameter of the same name shadows it. Clearing it
        // first keeps paths from an earlier attempt out of this upload.
        this.list.clear();
        for (ImageItem imageItem : list) {
            this.list.add(imageItem.path);
        }
        mInteraction.uploadIcon(this.list, mView.getCurrentActivity(), new IBaseInteraction.BaseListener<List<String>>() {
            @Override
            public void success(List<String> data) {
                // Example: names [a, b] build "a,b,", and removing the trailing comma gives "a,b".
                StringBuffer path = new StringBuffer();
                for (int i = 0; i < data.size(); i++) {
                    path.append(data.get(i) + ",");
                }
                // With an empty result, mPicPath keeps its previous value (null on the first
                // call), and that value is still sent as picPath.
                if (path.length() > 0) {
                    path.deleteCharAt(path.length() - 1);
                    mPicPath = path.toString();
                }
                feedback(mPicPath);
            }

            @Override
            public void error(String msg) {
            }
        });

    }

    @Override
    public void feedBack2() {
        if (TextUtils.isEmpty(mView.getContent())) {
            mView.showMsg("反馈内容不能为空");
            return;
        }
        // Same body as feedback() but without picPath; a false reply shows nothing and leaves the
        // screen open.
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("content", mView.getContent());
        mInteraction.addfeedback(map, mView.getCurrentActivity(), new IBaseInteraction.BaseListener<Boolean>() {
            @Override
            public void success(Boolean data) {
                if (data) {
                    mView.showMsg("反馈成功");
                    mView.getCurrentActivity().finish();
                }
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * Sends the feedback with the given picture string. A true reply shows success and closes the
     * Activity, and false shows a failure message. An error shows the server message, or the
     * failure text when that message is empty.
     */
    private void feedback(String path) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("content", mView.getContent());
        map.put("picPath", path);
        mInteraction.addfeedback(map, mView.getCurrentActivity(), new IBaseInteraction.BaseListener<Boolean>() {
            @Override
            public void success(Boolean data) {
                if (data) {
                    mView.showMsg("反馈成功");
                    mView.getCurrentActivity().finish();
                } else {
                    mView.showMsg("反馈失败");
                }
            }

            @Override
            public void error(String msg) {
                mView.showMsg(TextUtils.isEmpty(msg) ? "反馈失败" : msg);
            }
        });
    }

    /**
     * Lifecycle hooks required by IBasePresent; the presenter does nothing in either of them.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }
}
