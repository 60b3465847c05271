package com.nortafen.user.me.address.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.idle.push.entity.AreaData;
import com.nortafen.user.me.address.entity.AddressData;

import java.util.List;
import java.util.Map;

/**
 * Declares the asynchronous address operations: listing, setting the default, deleting, adding,
 * updating, and loading areas by parent. Each one takes the Activity used to schedule the request
 * and a BaseListener that receives the result.
 */
public interface AddressInteraction extends IBaseInteraction {
    void getAddressData(String userId, Activity activity, BaseListener<List<AddressData>> baseListener);

    void updateDefaultAddress(String userId, String id, Activity activity, BaseListener<Boolean> baseListener);
    void deleteDeliveryAddressById(String userId, String id, Activity activity, BaseListener<Boolean> baseListener);


    /**
     * Add and update take the complete request parameters as a map built by the caller.
     */
    void addDeliveryAddress(Map<String, String> map, Activity activity, BaseListener<Boolean> baseListener);
    void updateDeliveryAddress(Map<String, String> map, Activity activity, BaseListener<Boolean> baseListener);

    void getCityByPid(Map<String, String> map , Activity activity, BaseListener<List<AreaData>> baseListener);
}
