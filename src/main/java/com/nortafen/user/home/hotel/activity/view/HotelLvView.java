/*
 * Screen contract that supplies query values and an Activity, and opens the detail screen by id.
 */
package com.nortafen.user.home.hotel.activity.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface HotelLvView extends IBaseView {
    Activity getCurrentActivity();

    void startToDetailActivity(String id);

    /**
     * The value "0" makes the presenter send area "0"; any other value is sent as the area id.
     */
    String getHotelId();

    String getTypeId();

    String getKey();
}
