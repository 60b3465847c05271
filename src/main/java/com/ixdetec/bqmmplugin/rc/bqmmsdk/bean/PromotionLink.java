package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

/**
 * A promotion link shown at a location (key) until endTime.
 */
public class PromotionLink {
    private Integer id;
    private int type;
    private String key;
    private long endTime;
}
