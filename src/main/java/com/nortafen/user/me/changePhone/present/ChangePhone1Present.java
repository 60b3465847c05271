/*
 * Presenter actions for the first step: request a code, then verify it.
 */
package com.nortafen.user.me.changePhone.present;

import com.ixvatro.android.common.IBasePresent;

public interface ChangePhone1Present extends IBasePresent {
    void getCode();
    void checkCode();
}
