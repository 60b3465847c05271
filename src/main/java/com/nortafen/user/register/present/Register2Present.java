/*
 * Presenter contract for registration step two, which submits the account.
 */
package com.nortafen.user.register.present;

import com.ixvatro.android.common.IBasePresent;

public interface Register2Present extends IBasePresent {

    /**
     * 注册
     */
    void register();

}
