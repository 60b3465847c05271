package com.nortafen.user.forget.present;

import com.ixvatro.android.common.IBasePresent;

/**
 * 忘记密码第一步，验证短信验证码
 */
public interface ForgetStep1Present extends IBasePresent {
    /**
     * 获取验证码
     */
    void getCode();
    /**
     * 验证码验证
     */
    void checkCode();
}
