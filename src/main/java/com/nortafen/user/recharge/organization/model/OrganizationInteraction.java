/*
 * Declares the single request for payable organizations, filtered by city, user, search text and
 * type, answered through a BaseListener.
 */
package com.nortafen.user.recharge.organization.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.recharge.organization.entity.OrganizationData;

public interface OrganizationInteraction extends IBaseInteraction {
    void getOrganization(String city,String userId,String itemName,String type, Activity aty,BaseListener<OrganizationData> listener);
}
