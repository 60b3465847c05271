/*
 * Contract for the phone-change requests: ask for an SMS code, check a code in two variants, and
 * change the number. Each result arrives later through a BaseListener<Boolean> instead of a return
 * value.
 */
package com.nortafen.user.me.changePhone.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;

public interface ChangePhoneInteraction extends IBaseInteraction {
    void getCodeForChangePhone(String phone, Activity activity, BaseListener<Boolean> listener);


    void getCheckCodeTrue(String phone, String code, Activity activity, BaseListener<Boolean> listener);

    void getCheckCodeTrue2(String phone, String code, Activity activity, BaseListener<Boolean> listener);

    void changePhone(String phone, String userId, BaseListener<Boolean> listener);

}
