/*
 * Gson-filled summary of the current user's invite standing: avatar, total and today's invites,
 * rank, money.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 我的邀请排名信息
 */
public class VipRankMyInfo implements Serializable {
    @Expose
    public String headPic;
    @Expose
    public String totalInviteNum;
    @Expose
    public String myRank;
    @Expose
    public String todayInviteNum;
    @Expose
    public String totalMoney;
}
