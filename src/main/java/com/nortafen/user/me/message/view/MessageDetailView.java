/*
 * Detail screen contract: supplies the host Activity and shows a link in a web view.
 */
package com.nortafen.user.me.message.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface MessageDetailView extends IBaseView {
    Activity getCurrentActivity();

    void showWebView(String link);
}
