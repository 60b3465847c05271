/*
 * Declares the profile presenter contract: avatar upload, name edit, sex update, and a three-state
 * certification code with its constant values.
 */
package com.nortafen.user.me.info.present;

import com.ixvatro.android.common.IBasePresent;

public interface MeInfoPresent extends IBasePresent {

    public static final int CERTIFICATING = 0;
    public static final int CERTIFICATE = 1;
    public static final int NO_CERTIFICATION = 2;

    public void uploadIcon(String path);

    public void updateMeInfo();

    void uploadSex(String sex);

    int getCertification();
}
