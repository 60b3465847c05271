/*
 * Model contract for fetching recharge options, with the result handed back later through a
 * BaseListener callback.
 */
package com.nortafen.user.recharge.iolRecharge.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.recharge.iolRecharge.entity.IolRechargeData;

public interface IolRechargeInteraction extends IBaseInteraction {

    void getIolRecharge(String isHome, Activity activity, BaseListener<IolRechargeData> listener);
}
