/*
 * One invited user record with ids, level, reward, display name, avatar, activation flag and a
 * creation time string.
 */
package com.nortafen.user.me.invite.entity;

public class InviteUser {
    public int id;
    public String trendsUserId;
    public int userId;
    public int apprenticeId;
    //用户等级
    public int level;
    //奖励提成
    public float reward;
    public String userName;
    public String userHeadPic;
    //是否激活：1-是，0-否
    public int isWake;
    public String created;
}
