/*
 * Declares the login call that the presenter makes, which reports either the parsed LoginData or
 * an error message to the given listener.
 */
package com.nortafen.user.login.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.login.entity.LoginData;

public interface LoginInteraction extends IBaseInteraction {


    void login(String phone, String pwd, Activity activity,BaseListener<LoginData> listener);
}
