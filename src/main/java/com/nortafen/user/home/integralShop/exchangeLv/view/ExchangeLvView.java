/*
 * View contract that also supplies the Activity used to load images and send requests.
 */
package com.nortafen.user.home.integralShop.exchangeLv.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface ExchangeLvView extends IBaseView {
    Activity getCurrentActivity();
}
