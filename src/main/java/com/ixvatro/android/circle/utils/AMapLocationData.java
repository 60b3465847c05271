/*
 * Serializable holder for one location fix, with coordinates kept as strings and address parts;
 * unset fields stay null.
 */
package com.ixvatro.android.circle.utils;

import java.io.Serializable;

/**
 * 当前定位：经纬度（lat / log）、省市区街道和地址，以及按城市名查到的 cityId
 */
public class AMapLocationData implements Serializable {
    public String lat;
    public String log;
    public String province;
    public String cityName;
    public String cityId;
    public String district;
    public String street;
    public String address;
}
