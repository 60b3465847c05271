/*
 * Presenter contract for the phone recharge screen: binding the amount grid and starting a
 * payment.
 */
package com.nortafen.user.recharge.phoneRecharge.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface PhoneRechargePresent extends IBasePresent {
    void PhotoPay();
    void attachRecyclerView(RecyclerView mRecyclerView);

}
