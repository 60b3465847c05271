/*
 * Operations the presenter calls on the recharge screen: filling price, name, id and old price,
 * plus startTel for the contact entry.
 */
package com.nortafen.user.recharge.iolRecharge.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface IolRechargeView extends IBaseView {
    Activity getCurrentActivity();

    void setPrice(String price);

    void setName(String name);

    void setItemId(String id);

    void setOldPrice(String price);

    void startTel();
}
