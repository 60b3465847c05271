/*
 * A Serializable Gson-mapped attachment. The presenter plays the url of a VIDEO attachment and
 * uses an IMAGE or CAPTURE url as the share thumbnail.
 */
package com.ixvatro.android.circle.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 动态的附件：enclosureType 为 IMAGE / VIDEO / CAPTURE（视频封面），url 为图片服务器上的相对路径
 */
public class EnclosuresData implements Serializable {
    @Expose
    public String enclosureType;
    @Expose
    public String url;

    public EnclosuresData(String enclosureType, String url) {
        this.enclosureType = enclosureType;
        this.url = url;
    }
}
