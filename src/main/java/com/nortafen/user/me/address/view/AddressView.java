/*
 * Contract for an address list screen: exposes a flag, shows the no-address state and opens the
 * add form for a given entry.
 */
package com.nortafen.user.me.address.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;
import com.nortafen.user.me.address.entity.AddressData;

public interface AddressView extends IBaseView {

    String getFlg();

    String getString(int resId);

    void noAddress(int from);

    void startToAddAddressAty(AddressData data);

    Activity getCurrentActivity();

}
