/*
 * Presenter contract for registration step one: requesting an SMS code, then checking it.
 */
package com.nortafen.user.register.present;

import com.ixvatro.android.common.IBasePresent;

public interface RegisterPresent extends IBasePresent {

    /**
     * 获取验证码
     */
    void getCode();


    /**
     * 检查验证码
     */
    void checkCode();

}
