/*
 * Contract for an address-entry screen: getters read each form field (contact, city and area ids,
 * address, door number, default flag, coordinates) and setters fill them back in, including a
 * province id that has no getter.
 */
package com.nortafen.user.me.address.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface AddressAddView extends IBaseView {

    String getName();

    String getPhone();

    String getCity();

    String getCityId();

    String getAreaId();

    String getCityName();

    String getAddress();

    String getDoorNumber();

    String getString(int resId);

    String getIsDefault();

    String getUlat();

    String getUlng();

    Activity getCurrentActivity();

    void setName(String name);

    void setPhone(String phone);

    void setCity(String city);

    void setCityId(String cityId);

    void setAreaId(String areaId);

    void setProvinceId(String provinceId);

    void setCityName(String cityName);

    void setAddress(String address);

    void setDoorNumber(String doorNumber);

    /**
     * Accepts a Boolean, while getIsDefault returns the value as a String.
     */
    void setIsDefault(Boolean isDefault);

    void setUlat(String ulat);

    void setUlng(String longitude);

}
