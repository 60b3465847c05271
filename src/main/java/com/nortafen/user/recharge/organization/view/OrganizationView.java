/*
 * View contract: supplies the search key, the type and the activity, and opens the detail screen
 * for a chosen item.
 */
package com.nortafen.user.recharge.organization.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface OrganizationView extends IBaseView {
    String getKey();

    void gotoDetail(String id, String name);

    Activity getCurrentActivity();

    String getType();
}
