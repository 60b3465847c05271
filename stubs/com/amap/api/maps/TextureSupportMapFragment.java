// Stand-in for the Amap texture map fragment: its view is a MapView stand-in and its AMap keeps
// markers and camera as plain state.
package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TextureSupportMapFragment extends Fragment {
    private MapView mMapView;

    public AMap getMap() {
        if (mMapView == null && getActivity() != null) mMapView = new MapView(getActivity());
        return mMapView == null ? null : mMapView.getMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mMapView == null) mMapView = new MapView(inflater.getContext());
        return mMapView;
    }
}
