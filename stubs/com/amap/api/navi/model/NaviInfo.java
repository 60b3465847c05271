// Stand-in for the Amap navigation model type NaviInfo (only used as a listener argument).
package com.amap.api.navi.model;

public class NaviInfo {
}
