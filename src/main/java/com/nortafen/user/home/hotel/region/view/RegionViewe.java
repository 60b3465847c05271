/*
 * View contract that extends IBaseView and adds access to the hosting Activity.
 */
package com.nortafen.user.home.hotel.region.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface RegionViewe extends IBaseView {


    /**
     * 获取当前Activity的实例
     *
     * @return: android.app.Activity
     */
    Activity getCurrentActivity();
}
