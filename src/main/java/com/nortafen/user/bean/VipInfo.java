/*
 * Gson-filled profile of a VIP partner: avatar, name, partner flag, invite counts, bonuses and
 * rank.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * VIP合伙人信息
 */
public class VipInfo implements Serializable {
    @Expose
    public String headPic;
    @Expose
    public String nickName;
    @Expose
    public String isVipPrtner;
    @Expose
    public String inviteNum;
    /**
     * The two bonus amounts are doubles, while every count and the rank arrive as strings.
     */
    @Expose
    public double totalBonus;
    @Expose
    public double ableWithdrawBonus;
    @Expose
    public String commonNum;
    @Expose
    public String vipPartnerNum;
    @Expose
    public String myRank;
    @Expose
    public String consumedNum;
    @Expose
    public String unConsumedNum;
}
