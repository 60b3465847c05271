// Stand-in for the Amap navigation traffic-facility type (only used as a listener argument).
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
