/*
 * Holds a version-check result whose Gson-exposed fields, all kept as strings, give the platform,
 * version, URL, update notes, force flag and update time.
 */
package com.nortafen.user.me.fragment.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

//升级
public class CheckVersionData implements Serializable{

    @Expose
    public String id;
    @Expose
    public String platform;
    @Expose
    public String version;
    @Expose
    public String url;
    @Expose
    public String updateInfo;
    @Expose
    public String isForce;//是否强制更新
    @Expose
    public String updated;//更新时间
}
