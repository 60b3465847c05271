/*
 * Defines what the approval screen gives its presenter: the current activity, the typed name and
 * ID number, and the three photo paths, plus setters to show values back.
 */
package com.nortafen.user.me.pension.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface MeApproveView extends IBaseView {

    Activity getCurrentActivity();

    String getName();

    String getNumber();

    String getHandImagePath();

    String getFrontImagePath();

    String getReverseImagePath();

    void setName(String nameText);

    void setNumber(String numberText);

    void setImageHand(String handImagePath);

    void setImageFront(String frontImagePath);

    void setImageReverse(String reverseImagePath);
}
