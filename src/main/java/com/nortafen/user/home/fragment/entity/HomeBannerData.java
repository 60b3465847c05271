/*
 * Gson-mapped carousel entry returned by both banner queries in HomeInteractionImpl, whether the
 * request type is 1 or 5. Every field, including the times, coordinates, juli and the link fields,
 * is a String, and the class is Serializable so an instance can be put into a Bundle or Intent.
 */
package com.nortafen.user.home.fragment.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HomeBannerData implements Serializable {
    @Expose
    public String juli;
    @Expose
    public String id;
    @Expose
    public String url;
    @Expose
    public String refuseReason;
    @Expose
    public String areaId;
    @Expose
    public String linkType;
    @Expose
    public String status;
    @Expose
    public String companyId;
    @Expose
    public String orderNum;
    @Expose
    public String pass;
    @Expose
    public String picPath;
    @Expose
    public String cityId;
    @Expose
    public String lat;
    @Expose
    public String link;
    @Expose
    public String created;
    @Expose
    public String startTime;
    @Expose
    public String lng;
    @Expose
    public String endTime;
    @Expose
    public String jumpType;
}
