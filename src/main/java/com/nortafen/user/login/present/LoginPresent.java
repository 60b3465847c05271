/*
 * Declares the presenter action that checks the input and starts a login.
 */
package com.nortafen.user.login.present;

import com.ixvatro.android.common.IBasePresent;

public interface LoginPresent extends IBasePresent {
    void login();
}
