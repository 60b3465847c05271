// Stand-in for the Amap navigation model type AMapNaviCameraInfo (only used as a listener argument).
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
