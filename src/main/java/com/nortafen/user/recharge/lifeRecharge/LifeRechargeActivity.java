/*
 * Lists the accounts returned for the user's city and offers shortcut views for starting a
 * payment. On creation it binds views, reads the cached login and location, requests the account
 * list and fills the adapter. Tapping an account copies its fields into a LifePushData and opens
 * NewRechargeUserActivity. Three of the four shortcut views open that activity with a type code,
 * and the fourth opens LifeRecordActivity.
 */
package com.nortafen.user.recharge.lifeRecharge;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.recharge.NewRechargeUserActivity;
import com.nortafen.user.recharge.entity.LifePushData;
import com.nortafen.user.recharge.lifeRecharge.adapter.LifeRechargeAdapter;
import com.nortafen.user.recharge.lifeRecord.LifeRecordActivity;
import com.nortafen.user.recharge.organization.entity.OrganizationData;

import java.util.HashMap;
import java.util.Map;

public class LifeRechargeActivity extends CommonActivity {
    @BindView(R.id.life_recycle)
    RecyclerView lifeRecycle;
    private LifeRechargeAdapter adapter;
    /**
     * Defaults used when nothing is cached, so the request below always has objects to read from.
     */
    private LoginData loginData = new LoginData();
    private AMapLocationData locationData = new AMapLocationData();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_recharge);
        // Binding must come before initView, which uses lifeRecycle.
        ButterKnife.bind(this);
        initView();
    }

    @SuppressWarnings("unchecked")
    private void initView() {
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }

        adapter = new LifeRechargeAdapter(this);
        lifeRecycle.setAdapter(adapter);
        Map<String, String> parameter = new HashMap<>();
        // userId is sent as a string and comes from the default LoginData when no login is cached.
        parameter.put("userId", String.valueOf(loginData.userId));
        // Every "市" is removed from the city name, e.g. "北京市" becomes "北京".
        parameter.put("city", locationData.cityName.replaceAll("市", ""));
        APIWrapper.getInstance().getOrganization(parameter).compose(HttpSubscriber.applySchedulers(this))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<OrganizationData>() {
                    @Override
                    public void success(OrganizationData organizationData) {
                        // An empty account list leaves the adapter untouched.
                        if (organizationData.account.size() > 0) {
                            adapter.setData(organizationData.account);
                        }
                    }
                }));

        adapter.setOnItemDetailClickListener(new LifeRechargeAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(OrganizationData.Account bean) {
                // payment_unit fills both unitName and organizationName.
                LifePushData data = new LifePushData();
                data.type = bean.accountType;
                data.account = bean.userAccount;
                data.itemId = bean.item_id;
                data.unitName = bean.payment_unit;
                data.organizationName = bean.payment_unit;
                startAct(LifeRechargeActivity.this, NewRechargeUserActivity.class, data);
            }
        });

    }


    @OnClick({R.id.tv_water_money, R.id.tv_electricity_money, R.id.tv_water_lv, R.id.tv_fuel_gas_money})
    public void onViewClicked(View view) {
        // Each bill shortcut sends a LifePushData carrying only its type code ("1", "2" or "3");
        // the record shortcut passes no data.
        switch (view.getId()) {
            case R.id.tv_water_money:
                LifePushData data = new LifePushData();
                data.type = "1";
                startAct(this, NewRechargeUserActivity.class, data);
                break;
            case R.id.tv_electricity_money:
                LifePushData data2 = new LifePushData();
                data2.type = "2";
                startAct(this, NewRechargeUserActivity.class, data2);  //缴电费
                break;
            case R.id.tv_water_lv:
                startAct(this, LifeRecordActivity.class);
                break;
            case R.id.tv_fuel_gas_money:
                LifePushData data3 = new LifePushData();
                data3.type = "3";
                startAct(this, NewRechargeUserActivity.class, data3);
                break;
        }
    }
}
