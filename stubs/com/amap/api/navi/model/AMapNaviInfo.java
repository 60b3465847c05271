// Stand-in for the Amap navigation model type AMapNaviInfo (only used as a listener argument).
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
