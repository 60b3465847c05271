package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

/**
 * A cached image, keyed by the hash of its url.
 */
public class ImageRecord {
    private Integer id;
    private int urlHash;
    private String stance;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getUrlHash() {
        return urlHash;
    }
}
