/*
 * Holds one goods item as Gson maps it, with every field kept as a String and marked @Expose so a
 * Gson built to skip unannotated fields still reads and writes it.
 */
package com.nortafen.user.redPacket.entity;

import com.google.gson.annotations.Expose;

public class GoodsBean {
    @Expose
    public String companyId;
    @Expose
    public String name;
    @Expose
    public String price;
    @Expose
    public String id;
    @Expose
    public String headPic;
    @Expose
    public String goodsTypeId;
    @Expose
    public String isSpecial;
    @Expose
    public String discountNumber;
    @Expose
    public String discountMoney;
    @Expose
    public String status;
    @Expose
    public String unit;
    @Expose
    public String tsdPrice;

}
