// Stand-in for the Amap navigation model type AMapNaviLocation (only used as a listener argument).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
