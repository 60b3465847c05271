/*
 * One pension record, read through Gson's @Expose fields. It is Serializable, so MyPensionAdapter
 * can pass it whole as an Intent extra to the detail screen.
 */
package com.nortafen.user.me.pension.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PensionData implements Serializable {

    @Expose
    public String created;
    @Expose
    public String name;
    @Expose
    public String goodsPic;
    @Expose
    public String value;
    /**
     * MyPensionAdapter shows 1 as a goods entry and any other value as a phone top-up; 2 also
     * blocks opening the detail screen.
     */
    @Expose
    public int type;
    @Expose
    public String address;
    @Expose
    public String companyName;
    @Expose
    public String pension;
    @Expose
    public String monetary;
    @Expose
    public double money;
    @Expose
    public String orderNumber;
    @Expose
    public int id;
    @Expose
    public int orderType;
    @Expose
    public double redPacket;
    @Expose
    public int payType;
    @Expose
    public int companyId;
    @Expose
    public String companyPic;
    @Expose
    public String userId;

}
