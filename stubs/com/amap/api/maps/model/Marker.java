// Stand-in for an Amap marker: its position, title, icon and info-window flag kept as state.
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;

public final class Marker {
    private final AMap map;
    private LatLng position;
    private final String title;
    private final BitmapDescriptor icon;
    private boolean infoWindowShown;
    private int pixelX, pixelY;
    private Animation animation;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void remove() {
        infoWindowShown = false;
        map.removeMarker(this);
    }

    /**
     * Only stored; getPosition and the drawn spot stay unchanged.
     */
    public void setPositionByPixels(int x, int y) {
        pixelX = x;
        pixelY = y;
    }

    public void setPositionNotUpdate(LatLng latLng) {
        position = latLng;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /**
     * No animation runs; the result only says whether one was set.
     */
    public boolean startAnimation() {
        return animation != null;
    }
}
