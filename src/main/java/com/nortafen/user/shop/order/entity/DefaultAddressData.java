/*
 * Holds one delivery address as read from JSON: contact, region, street, related ids and
 * coordinates, with every value kept as a String.
 */
package com.nortafen.user.shop.order.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DefaultAddressData implements Serializable {

    @Expose
    public String address;
    @Expose
    public String area;
    @Expose
    public String areaId;
    @Expose
    public String cityId;
    @Expose
    public String houseNumber;
    @Expose
    public String id;
    @Expose
    public String isDefault;
    @Expose
    public String name;
    @Expose
    public String province;
    @Expose
    public String state;
    @Expose
    public String telephone;
    /**
     * The coordinates are Strings, so they must be parsed before any numeric use.
     */
    @Expose
    public String ulat;
    @Expose
    public String ulng;
    @Expose
    public String userId;
}
