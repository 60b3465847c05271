/*
 * The screen side of the exchange flow. Getters supply the form values the presenter sends, and
 * setters fill in or toggle the address section.
 */
package com.nortafen.user.home.integralShop.integralNext.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface  IntegralNextView  extends IBaseView {

    String getAddressUserName();

    String getAddressUserPhone();

    String getAddress();

    String getNumber();

    Activity getCurrentActivity();

    String getScoreId();

    String getScore();

    String getAddressId();

    void setName(String name);

    void setPhone(String phone);

    void setCity(String city);

    /**
     * Both setters take an Android View visibility constant (VISIBLE or GONE). The presenter
     * always gives these two opposite values.
     */
    void setAddress(int visibility);

    void setAddressState(int visibility);

}
