/*
 * Runs the gas-card recharge screen. attachRecyclerView sets up a three-column, non-scrolling grid
 * and the adapter, onStart requests the options, and success filters them and shows them. Tapping
 * an option either calls startTel for the appended "客服" entry or pushes its price, id, name and
 * the digits of its name to the view. attachRecyclerView must run before a response arrives,
 * because success writes into the adapter it creates.
 */
package com.nortafen.user.recharge.iolRecharge.present.impl;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.recharge.iolRecharge.adapter.IolRechargeAdapter;
import com.nortafen.user.recharge.iolRecharge.entity.GasCardList;
import com.nortafen.user.recharge.iolRecharge.entity.IolRechargeData;
import com.nortafen.user.recharge.iolRecharge.model.IolRechargeInteraction;
import com.nortafen.user.recharge.iolRecharge.model.impl.IolRechargeInteractionImpl;
import com.nortafen.user.recharge.iolRecharge.present.IolRechargePresent;
import com.nortafen.user.recharge.iolRecharge.view.IolRechargeView;
import com.nortafen.user.utils.ScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IolRechargePresentImpl implements IolRechargePresent, IBaseInteraction.BaseListener<IolRechargeData> {

    private IolRechargeView mView;
    private IolRechargeInteraction mInteraction;
    private IolRechargeAdapter mAdapter;
    private List<GasCardList> mList;

    public IolRechargePresentImpl(IolRechargeView view) {
        mView = view;
        mInteraction = new IolRechargeInteractionImpl();
    }

    @Override
    public void onStart() {
        mInteraction.getIolRecharge("140", mView.getCurrentActivity(), this);
    }

    @Override
    public void success(IolRechargeData data) {
        mList = new ArrayList<>();
        // Options without an inPrice are dropped, and the contact entry is always appended last,
        // so the list is never empty and get(0) below has an element.
        for (GasCardList bean : data.gasCardList) {
            if (!TextUtils.isEmpty(bean.inPrice)) {
                mList.add(bean);
            }
        }
        mList.add(new GasCardList("", "", "客服"));
        mAdapter.setData(mList);
        //默认第一项  展现过划线的
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(mList.get(0).itemName);
        mView.setOldPrice(m.replaceAll("").trim());
    }

    @Override
    public void error(String msg) {
        mView.showMsg(msg);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void attachRecyclerView(RecyclerView rv) {
        // Three columns, with scrolling turned off on the layout manager.
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(mView.getCurrentActivity(), 3);
        gridLayoutManager.setScrollEnabled(false);
        rv.setLayoutManager(gridLayoutManager);
        mAdapter = new IolRechargeAdapter(mView.getCurrentActivity(), rv);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemDetailClickListener(new IolRechargeAdapter.onItemDetailClickListener() {
            @Override
            public void OnClick(GasCardList rechargeInfo) {
                // The contact entry is matched by name, so it starts a call instead of filling the
                // price fields.
                if (rechargeInfo.itemName.equals("客服")) {
                    mView.startTel();
                } else {
                    mView.setPrice(rechargeInfo.inPrice);
                    mView.setItemId(rechargeInfo.itemId);
                    mView.setName(rechargeInfo.itemName);
                    // Same digit extraction as in success, so the old price follows the tapped
                    // item.
                    Pattern p = Pattern.compile("[^0-9]");
                    Matcher m = p.matcher(rechargeInfo.itemName);
                    mView.setOldPrice(m.replaceAll("").trim());
                }

            }
        });
    }
}
