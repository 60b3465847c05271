/*
 * Gson-mapped entry from the getWaiterType query; its fields are strings apart from the boolean
 * isSelect.
 */
package com.nortafen.user.home.fragment.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ServiceData implements Serializable {
    @Expose
    public String creted;
    @Expose
    public String sorting;
    @Expose
    public String isSpecial;
    @Expose
    public String state;
    @Expose
    public String id;
    @Expose
    public String isHome;
    @Expose
    public String waierPic;
    @Expose
    public String waiterName;
    @Expose
    public boolean isSelect;

    /**
     * Sets only the name and picture; every other String field stays null and isSelect stays
     * false.
     */
    public ServiceData(String waiterName, String waierPic) {
        this.waiterName = waiterName;
        this.waierPic = waierPic;
    }
}
