/*
 * Gson-mapped business record holding lng, lat, id, logo, name, city and area ids and dispatching,
 * all as strings; it is Serializable.
 */
package com.nortafen.user.home.fragment.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BizShopData implements Serializable {
    @Expose
    public String lng;
    @Expose
    public String lat;
    @Expose
    public String id;
    @Expose
    public String bussLogo;
    @Expose
    public String busName;
    @Expose
    public String cityId;
    @Expose
    public String areaId;
    @Expose
    public String dispatching;

}
