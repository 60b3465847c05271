/*
 * Shows a location received as a chat LocationMessage on an AMap map, places a marker and centres
 * the camera on it, and offers navigation there from the cached current position. The MapView must
 * get the activity's lifecycle calls, so each override forwards to it after calling super.
 */
package com.nortafen.user.map;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;

import io.rong.message.LocationMessage;

public class FriendMapActivity extends CommonActivity {
    @BindView(R.id.friend_map)
    MapView mMapView;
    private AMap aMap;
    LocationMessage mMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_map);
        ButterKnife.bind(this);
        // MapView needs onCreate with the saved state before getMap is used, so this comes before
        // initView.
        mMapView.onCreate(savedInstanceState);  //加载
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        initView();
    }

    private void initView() {
        // Any failure while reading the extra or placing the marker is logged and leaves an empty
        // map.
        try {
            mMsg = getIntent().getParcelableExtra("location");
            // Without a "location" extra nothing is drawn, and the camera stays where the map
            // starts.
            if (mMsg != null) {
                LatLng latlng = new LatLng(mMsg.getLat(), mMsg.getLng());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.title(mMsg.getPoi());
                markerOptions.position(latlng);
                markerOptions.draggable(true);
                aMap.addMarker(markerOptions).showInfoWindow();

                // Zoom 14 with no tilt or bearing, moved without animation.
                CameraPosition mCameraPosition = new CameraPosition(latlng, 14f, 0, 0);
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(mCameraPosition);
                aMap.moveCamera(update);
            }
        } catch (Exception e) {
            Log.e("FriendMapActivity", "initView failed", e);
        }

    }

    @OnClick(R.id.friend_map_tv_nav)
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.friend_map_tv_nav:
                // If no location has been cached, the tap does nothing.
                AMapLocationData aMapLocationData = AppDiskCache.getLocation();
                if (aMapLocationData == null) return;
                GPSNavData data = new GPSNavData();
                // The cached coordinates are strings and are parsed here; the destination comes
                // from the message shown on the map.
                data.startLat = Double.parseDouble(aMapLocationData.lat);
                data.startLng = Double.parseDouble(aMapLocationData.log);
                data.endLat = mMsg.getLat();
                data.endLng = mMsg.getLng();
                // The route data goes to NaviActivity through startAct.
                startAct(this, NaviActivity.class, data);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();//销毁
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();  //重新绘制
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause(); //暂停绘制
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState); //保存地图当前的状态
    }
}
