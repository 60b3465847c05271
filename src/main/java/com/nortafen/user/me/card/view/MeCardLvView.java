/*
 * Screen callbacks for the card list: the host activity, and the visibility of the list view
 * (setYes) and the empty view (setNO), given as View visibility constants.
 */
package com.nortafen.user.me.card.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface MeCardLvView extends IBaseView {
    Activity getCurrentActivity();

    void setYes(int visible);

    void setNO(int visible);
}
