/*
 * Contract for the three registration network calls: request an SMS code, check it, and create the
 * account. Each call reports its result later through a BaseListener rather than by returning a
 * value.
 */
package com.nortafen.user.register.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.login.entity.LoginData;

public interface RegisterInteraction extends IBaseInteraction {
    //注册，获取验证码
    void getCodeForRegister(String phone, Activity activity, BaseListener<Boolean> listener);

    //检查验证码是否正确
    void getCheckCodeTrue(String phone, String code, Activity activity, BaseListener<Boolean> listener);

    //注册
    void register(String phone, String pwd, String code, Activity activity, BaseListener<LoginData> listener);
}
