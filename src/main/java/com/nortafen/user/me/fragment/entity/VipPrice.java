/*
 * Describes one package with a Gson-exposed id, level, month count, original price and current
 * price, all as strings.
 */
package com.nortafen.user.me.fragment.entity;

import com.google.gson.annotations.Expose;

public class VipPrice {

    @Expose
    public String id;
    @Expose
    public String level;//'套餐等级'
    @Expose
    public String months;//'套餐月份'
    @Expose
    public String oldPrice;//'套餐原价'
    @Expose
    public String price;//'套餐现价'

}
