package com.nortafen.user.register.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

/**
 * View for the phone and code step; timeChange and timeBtnSelect are driven by the 59-second
 * countdown in RegisterPresentImpl.
 */
public interface RegisterStep1View extends IBaseView {

    /**
     * 开启计时器
     */
    void timeChange(long time);


    /**
     * 计时器结束
     */
    void timeBtnSelect();

    /**
     * 获取电话号码
     *
     * @return
     */
    String getRegisterPhone();

    /**
     * 获取短信验证码
     *
     * @return
     */
    String getRegisterCode();


    /**
     * 获取当前activity
     *
     * @return
     */
    Activity getCurrentActivity();


    /**
     * 跳转到第二步注册页面
     */
    void startToNextActivity(String phone);

    /**
     * success
     *
     * @param msg
     */
    void showSuccessMsg(String msg);

    /**
     * error
     *
     * @param msg
     */
    void showErrorMsg(String msg);


    /**
     * 获取字符串资源
     *
     * @param resId
     */
    String getString(int resId);

}
