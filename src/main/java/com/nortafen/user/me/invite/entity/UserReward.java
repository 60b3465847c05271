/*
 * One reward record tied to a user, a company and an order, with its amount, type and a creation
 * time string.
 */
package com.nortafen.user.me.invite.entity;

public class UserReward {
    public int id;
    public int userId;
    public double reward;
    //type 1提成   2红包奖励
    public int type;
    public String userName;
    public String userHeadPic;
    public int userType;
    public int companyId;
    public String orderNumber;
    public String created;
    public String trendUserId;
}
