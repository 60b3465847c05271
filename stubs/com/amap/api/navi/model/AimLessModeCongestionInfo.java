// Stand-in for the Amap navigation model type AimLessModeCongestionInfo (only used as a listener argument).
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
