/*
 * Bean persisted by DbHelper: each field becomes a column of the same name, id is the
 * autoincrement key, and only lastVisitTime and id can be changed after construction.
 */
package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

/**
 * A web gif, identified by gifGuid and packageGuid.
 */
public class WebGifInfo {
    private Integer id;
    private String gifGuid;
    private String packageGuid;
    private long lastVisitTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGifGuid() {
        return gifGuid;
    }

    public String getPackageGuid() {
        return packageGuid;
    }

    public void setLastVisitTime(long lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }
}
