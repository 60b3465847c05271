/*
 * Declares the three password-recovery network calls: send a code to a phone, verify a phone and
 * code, and set a new password. Each one reports a Boolean result through a BaseListener.
 */
package com.nortafen.user.forget.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;

/**
 * 描述：忘记密码的接口
 */
public interface ForgetStepInteraction extends IBaseInteraction {
    void getForeignPwdCode(String phone, Activity activity, BaseListener<Boolean> baseListener);

    void getCheckForeignPwdCode(String phone, String code, Activity activity, BaseListener<Boolean> baseListener);

    void foreignPwd(String phone, String pwd, Activity activity, BaseListener<Boolean> baseListener);
}
