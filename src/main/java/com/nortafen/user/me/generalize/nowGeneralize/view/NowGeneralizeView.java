/*
 * Screen contract that gives the presenter its Activity and a way to open detail by id.
 */
package com.nortafen.user.me.generalize.nowGeneralize.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface NowGeneralizeView extends IBaseView {
    Activity getCurrentActivity();

    void gotoDetail(String id);
}
