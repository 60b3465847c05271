/*
 * Goods entry read through Gson; every field, including the prices moneyOld and moneyNew, is a
 * string, so any arithmetic on them needs parsing first.
 */
package com.nortafen.user.allCountry.bean;

import com.google.gson.annotations.Expose;

public class Goods {
    @Expose
    public String id;
    @Expose
    public String userHeadPic;
    @Expose
    public String bussId;
    @Expose
    public String moneyOld;
    @Expose
    public String typeName;
    @Expose
    public String moneyNew;
    @Expose
    public String goodsId;
    @Expose
    public String goodsName;
    @Expose
    public String headPic;
    @Expose
    public String typeId;
}
