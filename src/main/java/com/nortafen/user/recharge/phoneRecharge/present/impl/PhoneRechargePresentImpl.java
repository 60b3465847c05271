/*
 * Drives the phone recharge screen. attachRecyclerView builds the three-column amount grid and its
 * click handling, onStart fills it with fixed amounts, and PhotoPay requests item information
 * before opening payment. attachRecyclerView must run before onStart, because mAdapter is only
 * created there. Prices flow from the tapped item into the view, and PhotoPay reads them back from
 * the view rather than from the adapter.
 */
package com.nortafen.user.recharge.phoneRecharge.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.recharge.phoneRecharge.adapter.PhoneRechargeAdapter;
import com.nortafen.user.recharge.phoneRecharge.entity.MobileItemInfoData;
import com.nortafen.user.recharge.phoneRecharge.entity.PhoneRechargeData;
import com.nortafen.user.recharge.phoneRecharge.model.PhoneRechargeInteraction;
import com.nortafen.user.recharge.phoneRecharge.model.impl.PhoneRechargeInteractionImpl;
import com.nortafen.user.recharge.phoneRecharge.present.PhoneRechargePresent;
import com.nortafen.user.recharge.phoneRecharge.view.PhoneRechargeView;
import com.nortafen.user.utils.ScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneRechargePresentImpl implements PhoneRechargePresent, IBaseInteraction.BaseListener<List<PhoneRechargeData>> {
    private PhoneRechargeView mView;
    private PhoneRechargeInteraction mInteraction;
    private PhoneRechargeAdapter mAdapter;
    private LoginData loginData = new LoginData();

    public PhoneRechargePresentImpl(PhoneRechargeView view) {
        mView = view;
        mInteraction = new PhoneRechargeInteractionImpl();
        // Falls back to the empty LoginData from the field initializer when no login is cached, so
        // loginData is never null.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
    }

    @Override
    public void onStart() {
        // Each entry pairs the face value with the discounted price. The last is the 联系客服 entry
        // with an empty price.
        List<PhoneRechargeData> data = new ArrayList<>();
        data.add(new PhoneRechargeData("10", "10"));
        data.add(new PhoneRechargeData("20", "19.95"));
        data.add(new PhoneRechargeData("30", "29.93"));
        data.add(new PhoneRechargeData("50", "49.80"));
        data.add(new PhoneRechargeData("100", "99.70"));
        data.add(new PhoneRechargeData("200", "199.50"));
        data.add(new PhoneRechargeData("300", "299.30"));
        data.add(new PhoneRechargeData("500", "498.50"));
        data.add(new PhoneRechargeData("联系客服", ""));
        mAdapter.setData(data);

        // These match the first entry, which the adapter preselects after setData, so the view and
        // the highlighted row agree from the start.
        mView.setPrice("10");
        mView.setOldPrice("10");
    }

    @Override
    public void attachRecyclerView(RecyclerView mRecyclerView) {
        // Three columns with scrolling turned off, so the nine amounts lay out as three rows.
        ScrollGridLayoutManager
                scrollGridLayoutManager=new ScrollGridLayoutManager(mView.getCurrentActivity(), 3);
        scrollGridLayoutManager.setScrollEnabled(false);

        mRecyclerView.setLayoutManager(scrollGridLayoutManager );
        mAdapter = new PhoneRechargeAdapter(mView.getCurrentActivity(),mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemDetailClickListener(new PhoneRechargeAdapter.onItemDetailClickListener() {
            @Override
            public void OnClick(PhoneRechargeData data) {
                // The 联系客服 item starts a phone call instead of changing the price. Any other item
                // copies its prices into the view.
                if (data.oldPrice.equals("联系客服")) {
                    mView.startTel();
                } else {
                    mView.setPrice(data.newPrice);
                    mView.setOldPrice(data.oldPrice);
                }
            }
        });
    }

    @Override
    public void PhotoPay() {
        Map<String, String> map = new HashMap<>();
        // rechargeAmount is the face value (oldPrice), not the discounted price; for example, "20"
        // for the 19.95 item.
        map.put("mobileNo", mView.getmobileNo());
        map.put("rechargeAmount", mView.getOldPrice());
        mInteraction.getMobileItemInfo(map, getMobileItemInfo);
    }

    private IBaseInteraction.BaseListener<MobileItemInfoData> getMobileItemInfo = new IBaseInteraction.BaseListener<MobileItemInfoData>() {

        @Override
        public void success(MobileItemInfoData data) {
            // The response is completed with values read back from the view, and isDiscount is set
            // to "1" before the data is handed to startPay.
            data.type = "手机";
            data.mobileNo = mView.getmobileNo();
            data.OldPrice = mView.getOldPrice();
            data.newPrice = mView.getnewPrice();
            data.isDiscount = "1";
            mView.startPay(data);
        }

        @Override
        public void error(String msg) {

        }
    };


    @Override
    public void success(List<PhoneRechargeData> recommends) {

    }

    @Override
    public void error(String msg) {
        mView.showMsg(msg);
    }

    @Override
    public void onDestroy() {

    }


    private IBaseInteraction.BaseListener<Boolean> getPhoneRechargeLin = new IBaseInteraction.BaseListener<Boolean>() {

        @Override
        public void success(Boolean recommends) {

        }

        @Override
        public void error(String msg) {

        }
    };
}
