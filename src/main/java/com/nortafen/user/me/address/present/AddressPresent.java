package com.nortafen.user.me.address.present;

import android.widget.ListView;

import com.ixvatro.android.common.IBasePresent;

/**
 * Presenter for the address list, which it sets up on the given ListView.
 */
public interface AddressPresent extends IBasePresent {

    void initLvAddress(ListView addressListView);
}
