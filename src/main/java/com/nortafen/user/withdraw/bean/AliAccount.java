/*
 * Gson-mapped payout account; only @Expose fields take part when Gson honours that annotation, and
 * Serializable lets it travel in intents.
 */
package com.nortafen.user.withdraw.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 提现账户：type 1 支付宝 2 微信，isDefault 1 默认账户
 */
public class AliAccount implements Serializable {
    @Expose
    public int id;
    @Expose
    public int type;
    @Expose
    public String realName;
    @Expose
    public String payAccount;
    @Expose
    public int isDefault;
}
