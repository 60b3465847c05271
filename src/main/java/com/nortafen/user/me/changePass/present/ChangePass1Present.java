/*
 * Adds one action, Next, to the IBasePresent contract.
 */
package com.nortafen.user.me.changePass.present;

import com.ixvatro.android.common.IBasePresent;

public interface ChangePass1Present extends IBasePresent {

    void Next();
}
