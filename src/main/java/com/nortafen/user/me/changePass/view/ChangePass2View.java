package com.nortafen.user.me.changePass.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

/**
 * Exposes the new and old password text and the host activity, plus navigation to the login
 * screen, to the second-step presenter.
 */
public interface ChangePass2View extends IBaseView{

    Activity getCurrentActivity();

    String getNewPass();

    void startLoginAty();

    String getOldPass();
}
