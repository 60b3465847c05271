/*
 * View contract for registration step two. The presenter reads phone, SMS code and password from
 * it, gets strings and the Activity from it, and calls it to navigate.
 */
package com.nortafen.user.register.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface RegisterStep2View extends IBaseView {



    /**
     * 获取电话号码
     * @return
     */
    String getRegisterPhone();


    /**
     * 获取短信验证码
     * @return
     */
    String getRegisterCode();


    /**
     * 获取密码
     * @return
     */
    String getRegisterPassWord();

    /**
     * 获取当前activity
     * @return
     */
    Activity getCurrentActivity();


    /**
     * 获取字符串资源
     * @param resId
     */
    String getString(int resId);


    /**
     * Called by Register2PresentImpl only after a successful registration has cached the login
     * data and token.
     */
    void startToLoginActivity();

}
