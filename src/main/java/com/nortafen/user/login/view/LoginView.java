/*
 * Screen side of login: supplies the typed credentials, the activity and strings, and opens the
 * main screen.
 */
package com.nortafen.user.login.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface LoginView extends IBaseView {
    String getPhone();
    String getPassWord();
    void startToMainActivity();
    Activity getCurrentActivity();
    String getString(int resId);
}
