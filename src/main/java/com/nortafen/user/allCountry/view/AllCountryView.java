/*
 * Screen contract beyond IBaseView: exposes the activity, hides a category area, and opens
 * equipment, shop-by-id and web pages.
 */
package com.nortafen.user.allCountry.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface AllCountryView extends IBaseView {

    Activity getCurrentActivity();

    void hideCategrey();

    void startEquipActivity();

    void startBizShopActivity(String bizId);

    void startWebActivity(String url);
}
