/*
 * View contract for a user's home page. InteractionInfoPresentImpl uses getContext to build lists,
 * start activities and show dialogs, and fills the header with the name, photo, counts and follow
 * state after each user-info load.
 */
package com.ixvatro.android.circle.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;

import com.ixvatro.android.common.IBaseView;

/**
 * 用户主页的视图
 */
public interface InteractionMeView extends IBaseView {

    Activity getContext();

    FragmentManager getManager();

    void setUserId(String id);

    void setAvatar(Drawable drawable);

    void setBackground(Drawable drawable);

    void setBusinessVisitState(boolean visible);

    void setFans(String fans);

    void setFollow(boolean follow);

    void setFollows(String follows);

    void setIdTxt(String id);

    void setPhotoPath(String photoPath);

    void setPraise(String praise);

    void setUserName(String userName, String sex);
}
