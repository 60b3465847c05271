package com.nortafen.user.forget.present;

import com.ixvatro.android.common.IBasePresent;

/**
 * 忘记密码第二步，修改账户密码
 */
public interface ForgetStep2Present extends IBasePresent {
    /**
     * 密码修改
     */
    void foreignPwd();
}
