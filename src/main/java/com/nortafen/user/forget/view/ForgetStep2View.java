package com.nortafen.user.forget.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

/**
 * View for step two. The phone comes from step one and is not entered again here.
 */
public interface ForgetStep2View extends IBaseView {
    /**
     * 得到传过来的账号
     *
     * @return
     */
    String getForgetPhone();

    /**
     * 获取新的密码
     *
     * @return
     */
    String getForgetPassWord();

    /**
     * 当前界面
     *
     * @return
     */
    Activity getCurrentActivity();

    /**
     * 获取字符串
     *
     * @param resId
     * @return
     */
    String getString(int resId);

    /**
     * 启动至登录界面
     */
    void startToLoginActivity();
}
