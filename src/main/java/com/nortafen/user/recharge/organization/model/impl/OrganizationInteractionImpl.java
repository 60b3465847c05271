/*
 * Sends the organization search to the server and passes the decoded OrganizationData to the
 * caller's listener. getOrganization turns its arguments into a form map, then subscribes to the
 * APIWrapper call with schedulers bound to the given activity.
 */
package com.nortafen.user.recharge.organization.model.impl;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.recharge.organization.entity.OrganizationData;
import com.nortafen.user.recharge.organization.model.OrganizationInteraction;

import java.util.HashMap;
import java.util.Map;

public class OrganizationInteractionImpl implements OrganizationInteraction {
    @Override
    public void getOrganization(String city, String userId,String itemName,String type, Activity aty, final IBaseInteraction.BaseListener<OrganizationData> listener) {
        Map<String, String> param = new HashMap<>();
        // Always asks for the first page of 20 entries, so results past 20 are not fetched.
        param.put("pageNo","1");
        param.put("pageSize","20");
        param.put("userId",userId);
        param.put("city",city);
        param.put("itemName",itemName);
        // type picks a fixed projectId; for a type other than "1", "2" or "3", no projectId is
        // sent.
        if(type.equals("1")){
            param.put("projectId","c2670");
        }else if(type.equals("2")){
            param.put("projectId","c2680");
        }else if(type.equals("3")){
            param.put("projectId","c2681");
        }

        APIWrapper.getInstance().getOrganization(param)
                .compose(HttpSubscriber.<OrganizationData>applySchedulers(aty))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<OrganizationData>() {

                    @Override
                    public void success(OrganizationData organizationData) {
                        // Only the success result is forwarded to the listener here.
                        listener.success(organizationData);
                    }
                }));
    }

    @Override
    public void cancel(int requestTag) {

    }
}
