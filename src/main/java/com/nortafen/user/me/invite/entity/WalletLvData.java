/*
 * One withdrawal record; WalletLvAdapter formats money, masks bankCard and maps state "1", "2" and
 * "3" to status labels.
 */
package com.nortafen.user.me.invite.entity;

import com.google.gson.annotations.Expose;

public class WalletLvData {

    @Expose
    public double money; //提现金额
    @Expose
    public String bankName; //	银行名称
    @Expose
    public String bankCard; //	银行卡号
    @Expose
    public String created;//提现时间
    @Expose
    public String state;//提现状态
}
