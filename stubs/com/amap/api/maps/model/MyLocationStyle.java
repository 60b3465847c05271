// Stand-in for the Amap "my location" layer style, kept as state.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType;
    private long interval;
    private boolean showMyLocation = true;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }
}
