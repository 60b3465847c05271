/*
 * View side of feedback: supplies the host Activity and the typed feedback text.
 */
package com.nortafen.user.me.setUp.feedBack.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface FeedBackView extends IBaseView {
    Activity getCurrentActivity();
    String  getContent();
}
