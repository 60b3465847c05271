/*
 * List screen contract: supplies the host Activity and opens the detail screen for a message id.
 */
package com.nortafen.user.me.message.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface MessageView extends IBaseView {

    Activity getCurrentActivity();

    void gotoDetail(String id);
}
