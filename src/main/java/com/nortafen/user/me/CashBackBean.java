/*
 * One cut-profit record read by Gson; every value, money included, is kept as the string received.
 */
package com.nortafen.user.me;

import com.google.gson.annotations.Expose;

public class CashBackBean {
    @Expose
    public String goodsName;
    @Expose
    public String cutProfitMoney;
    @Expose
    public String created;
    @Expose
    public String goodsAllMoney;
    @Expose
    public String orderNumber;
}
