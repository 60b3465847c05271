package com.nortafen.user.forget.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

/**
 * View for step one. The presenter reads input from it and drives the countdown through it.
 */
public interface ForgetStep1View extends IBaseView {
    /**
     * 获取忘记密码的手机号码
     * @return
     */
    String getForgetPhone();

    /**
     * 获取忘记密码的短信验证码
     * @return
     */
    String getForgetCode();

    /**
     * 倒计时改变
     * @param time
     */
    void timeChange(long time);

    /**
     * 倒计时控件切换可选
     */
    void timeBtnSelect();

    /**
     * 当前界面
     * @return
     */
    Activity getCurrentActivity();

    /**
     * 切换界面
     */
    void startToNextActivity();

    /**
     * 获取字符串
     * @param resId
     * @return
     */
    String getString(int resId);
}
