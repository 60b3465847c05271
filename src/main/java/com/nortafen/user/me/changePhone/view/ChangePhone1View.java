/*
 * View contract for the first step: supplies phone, code, activity and strings, shows countdown
 * updates, and moves to the next activity.
 */
package com.nortafen.user.me.changePhone.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface ChangePhone1View extends IBaseView {

    String getPhone();

    String getCode();

    void startToNextActivity();

    Activity getCurrentActivity();

    String getString(int resId);

    void timeBtnSelect();

    void timeChange(long millisUntilFinished);
}
