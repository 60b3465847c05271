/*
 * Holds one exchange record as plain string fields. @Expose keeps each field for a Gson instance
 * that skips unannotated fields, and Serializable lets the record travel in Intent extras.
 */
package com.nortafen.user.home.integralShop.exchangeLv.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ExchangeLvData implements Serializable {

    @Expose
    public String marketPrice;
    @Expose
    public String count;
    @Expose
    public String score;
    @Expose
    public String created;
    @Expose
    public String scoreGoodsName;
    @Expose
    public String goodsPic;

    @Expose
    public String listPic;
}
