/*
 * Declares the two server calls behind a points-exchange screen: one submits an exchange with its
 * delivery details, the other fetches a user's default address. Results come back through the
 * supplied listener.
 */
package com.nortafen.user.home.integralShop.integralNext.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.shop.order.entity.DefaultAddressData;

public interface IntegralNextInteraction extends IBaseInteraction {

    void getScoreGoodsById(String id, String num, String score, String addressUserPhone, String addressUserName, String address, String adderssId, String userId, Activity activity, BaseListener<Boolean> linstener);

    void getDefaultAddress(String usreId, Activity activity, BaseListener<DefaultAddressData> linstener);
}
