package com.nortafen.user.me.changePass.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

/**
 * Exposes the typed old password and the host activity, plus a forward navigation step, to the
 * first-step presenter.
 */
public interface ChangePass1View extends IBaseView{

    Activity getCurrentActivity();

    String getOldPass();

    void startAty();
}
