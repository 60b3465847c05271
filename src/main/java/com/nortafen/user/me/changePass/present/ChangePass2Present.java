/*
 * Adds one action, updateUserPwd, to the IBasePresent contract.
 */
package com.nortafen.user.me.changePass.present;

import com.ixvatro.android.common.IBasePresent;

public interface ChangePass2Present extends IBasePresent {

    void updateUserPwd();
}
