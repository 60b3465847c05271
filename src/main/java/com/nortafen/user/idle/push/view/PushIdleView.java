/*
 * Screen contract for a goods post: the presenter reads each form field as a string and uses the
 * activity for dialogs and finishing.
 */
package com.nortafen.user.idle.push.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface PushIdleView extends IBaseView{

    String getId();
    String getName();
    String getContent();
    String getNowPrice();
    String getOldPrice();
    String getAddress();
    String getCityId();
    String getAreaId();
    String getPhone();

    Activity getCurrentActivity();
}
