/*
 * Declares the calls a phone top-up screen offers on top of IBaseView: reading the mobile number
 * and the old and new prices, setting prices, startTel, giving its Activity, and starting payment
 * for a chosen MobileItemInfoData.
 */
package com.nortafen.user.recharge.phoneRecharge.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;
import com.nortafen.user.recharge.phoneRecharge.entity.MobileItemInfoData;

/**
 * description : 话费充值 数据输出大接口
 */

public interface PhoneRechargeView extends IBaseView{

    public String getmobileNo();
    public void startTel();
    public String getOldPrice();
    public void setOldPrice(String oldPrice);
    public void setPrice(String price);
    public String getnewPrice();
    Activity getCurrentActivity();
    public void startPay(MobileItemInfoData mobileItemInfoData);
}
