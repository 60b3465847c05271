/*
 * Serializable, so all four coordinates can travel together as one Intent extra.
 */
package com.nortafen.user.map;

import java.io.Serializable;

/**
 * 导航的起点和终点坐标
 */
public class GPSNavData implements Serializable {
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;
}
