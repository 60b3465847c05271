// Stand-in for the Amap navigation model type AMapModelCross (only used as a listener argument).
package com.amap.api.navi.model;

public class AMapModelCross {
}
