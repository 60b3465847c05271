/*
 * What the list presenter needs from its screen: the activity, navigation to the detail or login
 * screen, and a place to show the user's score.
 */
package com.nortafen.user.home.integralShop.integralLv.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface IntegralLvView extends IBaseView {
    Activity getCurrentActivity();

    void startToDetailActivity(String id);

    void setScore(String score);

    void startLoginAty();
}
