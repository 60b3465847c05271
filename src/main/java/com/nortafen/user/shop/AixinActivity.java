/*
 * Shows one shop, taken from a ShopLvData passed in the intent, and handles two taps. One opens
 * the shop's detail screen by its id. The other builds a GPSNavData running from the last cached
 * location to the shop's coordinates. That route goes to MapAgreementActivity while the
 * "isFirstIn" flag in the "jike" preferences is true or absent, and to NaviActivity otherwise.
 * onCreate must fill data and locationData before any click, because both branches read them.
 */
package com.nortafen.user.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.map.GPSNavData;
import com.nortafen.user.map.MapAgreementActivity;
import com.nortafen.user.map.NaviActivity;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;

public class AixinActivity extends CommonActivity {

    /**
     * Default instance that is kept when AppDiskCache has no location, so the field itself is
     * never null.
     */
    private AMapLocationData locationData = new AMapLocationData();
    private ShopLvData data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_xin);
        ButterKnife.bind(this);
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        // Both click branches dereference data, so callers must pass a ShopLvData; any other
        // payload type fails this cast with ClassCastException.
        data= (ShopLvData) getIntentData();

    }

    @OnClick({R.id.ll_shop, R.id.ll_navi})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.ll_shop:
                startAct(this, ShopDetailActivity.class, data.id);
                break;
            case R.id.ll_navi:
                GPSNavData mGPSNavData = new GPSNavData();
                // Coordinates are stored as strings and parsed here; Double.parseDouble throws on
                // null or non-numeric text before any screen starts.
                mGPSNavData.startLat = Double.parseDouble(locationData.lat);
                mGPSNavData.startLng = Double.parseDouble(locationData.log);
                mGPSNavData.endLat = Double.parseDouble(data.lat);
                mGPSNavData.endLng = Double.parseDouble(data.lng);

                SharedPreferences share = getSharedPreferences("jike", Context.MODE_PRIVATE);
                // A missing key defaults to true, so the agreement screen keeps showing until
                // false is stored under this key.
                boolean isFirstIn = share.getBoolean("isFirstIn", true);
                if (isFirstIn) {
                    startAct(this, MapAgreementActivity.class, mGPSNavData);
                } else {
                    startAct(this, NaviActivity.class, mGPSNavData);
                }
                break;
        }
    }

}
