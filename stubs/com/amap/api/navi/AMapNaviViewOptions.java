// Stand-in for the Amap navigation view options, kept as state.
package com.amap.api.navi;

/**
 * Options are only stored; the AMapNaviView stub draws nothing, so none take effect.
 */
public class AMapNaviViewOptions {
    private boolean autoChangeZoom, modeCrossDisplay, autoLockCar, autoDrawRoute, autoNightMode, laneInfoShow;
    private int tilt;

    public void setAutoChangeZoom(boolean on) {
        autoChangeZoom = on;
    }

    public void setModeCrossDisplayShow(boolean on) {
        modeCrossDisplay = on;
    }

    public void setAutoLockCar(boolean on) {
        autoLockCar = on;
    }

    public void setAutoDrawRoute(boolean on) {
        autoDrawRoute = on;
    }

    public void setAutoNaviViewNightMode(boolean on) {
        autoNightMode = on;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public void setLaneInfoShow(boolean on) {
        laneInfoShow = on;
    }
}
