/*
 * Keeps one static AMap location client shared by all callers. initLocation creates it on first
 * use, applies a fresh high-accuracy option with address lookup, installs the listener and starts.
 * stopLocation pauses it, and destroyLocation releases it so the next initLocation builds a new
 * one.
 */
package com.ixvatro.android.circle.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：一个共用的定位客户端
 */
public class AmapLocationUils {
    private static AMapLocationClient mLocationClient;

    /**
     * 开始定位，结果回调给 listener（带地址信息）
     */
    public static void initLocation(Context context, AMapLocationListener listener) {
        if (mLocationClient == null) {
            // Built on the application context, so the static client does not hold on to the
            // calling activity.
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        // Each call replaces the earlier listener, so only the latest caller receives fixes.
        mLocationClient.setLocationListener(listener);
        mLocationClient.startLocation();
    }

    public static void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    public static void destroyLocation() {
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
