/*
 * Drives the organization list screen: it asks the interaction for items and pushes the results
 * into the adapter it owns. The constructor reads the activity from the view, so the view must be
 * ready when this is built, and attachRecyclerView then shows the adapter. onStart and search send
 * the same request using cached location and login data. A success swaps in the new items, errors
 * go to showMsg on the view, and row taps return to the view through gotoDetail.
 */
package com.nortafen.user.recharge.organization.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.recharge.organization.adapter.OrganizationAdapter;
import com.nortafen.user.recharge.organization.entity.OrganizationData;
import com.nortafen.user.recharge.organization.model.OrganizationInteraction;
import com.nortafen.user.recharge.organization.model.impl.OrganizationInteractionImpl;
import com.nortafen.user.recharge.organization.present.OrganizationPresent;
import com.nortafen.user.recharge.organization.view.OrganizationView;

public class OrganizationPresentImpl implements OrganizationPresent,IBaseInteraction.BaseListener<OrganizationData>, OrganizationAdapter.onItemDetailClickListener {

    private OrganizationInteraction mInteraction;
    private OrganizationView mView;
    private OrganizationAdapter mAdapter;
    /**
     * These default empty objects are replaced by the cached location and login when the cache has
     * them.
     */
    private AMapLocationData locationData=new AMapLocationData();
    private LoginData loginData=new LoginData();

    public OrganizationPresentImpl(OrganizationView view) {
        this.mView = view;
        mInteraction = new OrganizationInteractionImpl();
        mAdapter = new OrganizationAdapter(this.mView.getCurrentActivity());
        mAdapter.setOnItemDetailClickListener(this);
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
    }

    @Override
    public void attachRecyclerView(RecyclerView view) {
        view.setAdapter(mAdapter);
    }

    @Override
    public void search() {
        // The city name has every 市 removed before sending, so "X市" becomes "X"; the key and type
        // are read from the view at call time.
        mInteraction.getOrganization(locationData.cityName.replaceAll("市",""),String.valueOf(loginData.userId),mView.getKey(),mView.getType(),mView.getCurrentActivity(), this);
    }

    @Override
    public void onStart() {
        mInteraction.getOrganization(locationData.cityName.replaceAll("市",""),String.valueOf(loginData.userId),mView.getKey(),mView.getType(),mView.getCurrentActivity(), this);

    }

    @Override
    public void success(OrganizationData organizationData) {
        // Hands the whole items list of each response to the adapter.
        mAdapter.setData(organizationData.items);
    }

    @Override
    public void error(String msg) {
        mView.showMsg(msg);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void detailOnClick(String itemId,String itemName) {
        mView.gotoDetail(itemId,itemName);
    }
}
