/*
 * Gson-mapped order record with buyer, business, address, money, invoice and payment fields, all
 * as strings, plus a members list of Member nick names and head pictures.
 */
package com.nortafen.user.allCountry.bean;

import com.google.gson.annotations.Expose;

import java.util.List;

public class TogetherOrder {

    @Expose
    public String phone;
    @Expose
    public String is_complete;
    @Expose
    public String created;
    @Expose
    public String goods;
    @Expose
    public String user_id;
    @Expose
    public String order_number;
    @Expose
    public String goods_address;
    @Expose
    public String money_new;
    @Expose
    public String ulng;
    @Expose
    public String ulat;
    @Expose
    public String user_name;
    @Expose
    public String buss_head_pic;
    @Expose
    public String buss_id;
    @Expose
    public String id;
    @Expose
    public String remark;
    @Expose
    public String all_money;
    @Expose
    public String buss_name;
    @Expose
    public String invoice_number;
    @Expose
    public String return_money;
    @Expose
    public String redpacket_money;
    @Expose
    public String dispatching;
    @Expose
    public String pay_type;
    @Expose
    public String group_id;
    @Expose
    public String invoice_head;
    @Expose
    public String chajiren;
    /**
     * members is the only nested list; it stays null when the JSON omits it, so readers must allow
     * for that before iterating.
     */
    @Expose
    public List<Member> members;
    @Expose
    public String goods_name;
    @Expose
    public String goods_head_pic;
}
