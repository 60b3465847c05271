/*
 * Invitation statistics read through Gson: commission totals, invited and settled company counts,
 * and ableWithdrawMoney.
 */
package com.nortafen.user.me.invite.entity;

import com.google.gson.annotations.Expose;

public class InviteCountData {
    //总金额(提成总额)
    @Expose
    public double totalMoney;
    //今日金额(提成今天总额)
    @Expose
    public double todayMoney;
    //邀请的公司(分享的公司数)
    @Expose
    public int companyCount;
    //入住的公司(分享成功的公司数)
    @Expose
    public int validCompanyCount;
    @Expose
    public double ableWithdrawMoney;
}
