// Stand-in for the Amap navigation model type AMapNaviRouteNotifyData (only used as a listener argument).
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
