package com.nortafen.user.me.address.present;

import android.view.View;
import android.widget.TextView;

import com.ixvatro.android.common.IBasePresent;
import com.nortafen.user.me.address.entity.AddressData;

/**
 * Presenter for the address form: it fills the form from an AddressData, writes a chosen area into
 * the given views, then adds or updates an address.
 */
public interface AddressAddPresent extends IBasePresent{
    void initView(AddressData addressData);
    void getArea(TextView addressTvArea, View areaView);
    void addDeliveryAddress();
    void updateDeliveryAddress(AddressData addressData);
}
