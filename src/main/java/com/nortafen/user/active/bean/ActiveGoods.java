/*
 * Maps one goods entry to and from JSON; every field carries Gson's @Expose, so it stays included
 * when a Gson instance drops fields lacking that annotation.
 */
package com.nortafen.user.active.bean;

import com.google.gson.annotations.Expose;
import com.nortafen.user.shop.entity.SpecUpData;

import java.util.List;

public class ActiveGoods {
    @Expose
    public String id;
    @Expose
    public String companyId;
    @Expose
    public String goodsName;
    @Expose
    public String yiyuan;
    @Expose
    public String headPic;
    @Expose
    public String monthSales;
    @Expose
    public float price;
    @Expose
    public String darenbi;
    @Expose
    public String discountNumber;
    @Expose
    public List<SpecUpData> specValues;
}
