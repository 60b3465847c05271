/*
 * Contract for profile network calls. Each method reports its result later through a BaseListener
 * instead of returning it. checkIsCertification is the only method that takes neither a user id
 * nor an Activity.
 */
package com.nortafen.user.me.info.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.me.fragment.entity.PensionCertificationData;
import com.nortafen.user.me.info.entity.MeInfoData;

import java.util.List;
import java.util.Map;

public interface MeInfoInteraction extends IBaseInteraction {
    void uploadIcon(String path, Activity activity, BaseListener<List<String>> baseListener);

    void getUserInfo(String userId, Activity activity, BaseListener<MeInfoData> baseListener);

    void updateUserInfo(Map<String, String> map, Activity activity, BaseListener<Boolean> baseListener);

    void checkIsCertification(BaseListener<PensionCertificationData> baseListener);
}
