/*
 * Declares the feedback model calls: posting a string map with a Boolean result, and uploading
 * image file paths for a list of strings. Both report through a BaseListener callback.
 */
package com.nortafen.user.me.setUp.feedBack.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;

import java.util.List;
import java.util.Map;

public interface FeedBackInteraction extends IBaseInteraction {

    /**
     * 意见反馈
     */
    void addfeedback(Map<String, String> map, Activity activity, BaseListener<Boolean> listener);


    void uploadIcon(List<String> mImgfilePath, Activity activity, BaseListener<List<String>> listener);
}
