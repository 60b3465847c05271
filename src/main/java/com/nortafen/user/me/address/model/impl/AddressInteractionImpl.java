/*
 * Carries out the address operations over HTTP through the APIWrapper singleton. Each method
 * either builds a parameter map from its arguments or takes the caller's map unchanged, then calls
 * the matching endpoint. It applies HttpSubscriber's Activity-based schedulers and subscribes with
 * an HttpSubscriber whose success handler passes the response straight to the caller's
 * BaseListener. Only success results are forwarded, and this class passes nothing else to
 * baseListener.
 */
package com.nortafen.user.me.address.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.idle.push.entity.AreaData;
import com.nortafen.user.me.address.entity.AddressData;
import com.nortafen.user.me.address.model.AddressInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressInteractionImpl implements AddressInteraction {
    @Override
    public void cancel(int taskId) {

    }

    @Override
    public void getAddressData(String userId, Activity activity, BaseListener<List<AddressData>> baseListener) {
        // The list request sends only the userId key. The returned list is handed over exactly as
        // received, with no filtering or sorting.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        APIWrapper.getInstance()
                .findAllDeliveryAddress(map)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<AddressData>>() {
                    @Override
                    public void success(List<AddressData> addressData) {
                        baseListener.success(addressData);
                    }
                }));
    }

    @Override
    public void updateDefaultAddress(String userId, String id, Activity activity, BaseListener<Boolean> baseListener) {
        // Both userId and the address id are sent. The server's Boolean is passed on unchanged, so
        // a false result still arrives through success.
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("id", id);
        APIWrapper.getInstance()
                .updateDefaultAddress(map)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean isSuccess) {
                        baseListener.success(isSuccess);
                    }
                }));
    }
    @Override
    public void deleteDeliveryAddressById(String userId, String id, Activity activity, BaseListener<Boolean> baseListener) {
        Map<String, String> map = new HashMap<>();
        // This uses the same userId and id keys as updateDefaultAddress.
        map.put("userId", userId);
        map.put("id", id);
        APIWrapper.getInstance()
                .deleteDeliveryAddressById(map)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean isSuccess) {
                        baseListener.success(isSuccess);
                    }
                }));
    }

    @Override
    public void addDeliveryAddress(Map<String, String> map, Activity activity, BaseListener<Boolean> baseListener) {
        // The caller's map is sent as it is, so it must already hold every field the endpoint
        // expects. Nothing is added or checked here.
        APIWrapper.getInstance()
                .addDeliveryAddress(map)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean isSuccess) {
                        baseListener.success(isSuccess);
                    }
                }));
    }

    @Override
    public void updateDeliveryAddress(Map<String, String> map,Activity activity, BaseListener<Boolean> baseListener) {
        // The map is forwarded unchanged, as in addDeliveryAddress; only the endpoint is
        // different.
        APIWrapper.getInstance()
                .updateDeliveryAddress(map)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean isSuccess) {
                        baseListener.success(isSuccess);
                    }
                }));
    }

    @Override
    public void getCityByPid(Map<String, String> map,Activity activity, BaseListener<List<AreaData>> baseListener) {
        // The area list is fetched for whatever parent value the caller put in the map, and no
        // keys are added here.
        APIWrapper.getInstance()
                .getCityByPid(map)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<AreaData>>() {
                    @Override
                    public void success(List<AreaData> areaData) {
                        baseListener.success(areaData);
                    }
                }));
    }
}
