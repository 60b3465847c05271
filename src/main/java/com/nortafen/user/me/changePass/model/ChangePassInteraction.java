/*
 * Declares two asynchronous calls that each report a Boolean: one verifies a user's current
 * password and one sets a new password.
 */
package com.nortafen.user.me.changePass.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;

public interface ChangePassInteraction extends IBaseInteraction {

    void checkUserPwd(String userId, String pwd, Activity activity, BaseListener<Boolean> listener);


    void updateUserPwd(String userId, String pwd, String oldPwd, Activity activity, BaseListener<Boolean> listener);
}
