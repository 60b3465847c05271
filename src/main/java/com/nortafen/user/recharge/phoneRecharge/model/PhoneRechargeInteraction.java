/*
 * Declares the model call that looks up mobile recharge item information from a map of request
 * parameters and reports the result through a BaseListener.
 */
package com.nortafen.user.recharge.phoneRecharge.model;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.recharge.phoneRecharge.entity.MobileItemInfoData;

import java.util.Map;

public interface PhoneRechargeInteraction extends IBaseInteraction {
    void getMobileItemInfo(Map<String,String> map,BaseListener<MobileItemInfoData> listener);
}
