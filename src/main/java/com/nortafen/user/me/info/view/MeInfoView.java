/*
 * Lists the display calls the profile presenter makes, plus the Activity it uses for dialogs,
 * inflation and requests.
 */
package com.nortafen.user.me.info.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;
import com.nortafen.user.me.info.entity.MeInfoData;

public interface MeInfoView extends IBaseView {
    public void setRoundedImageView(String path);
    public void setBgImageView(String path);
    public void setName(String name);
    public void setPhone(String phone);
    public void setSex(String sex);
    public void setPoint(String point);
    public Activity getCurrentActivity();
    void setMeInfoData(MeInfoData meInfoData);
}
