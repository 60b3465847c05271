/*
 * Invite totals: an overall count and money, plus counts and money split between son and grandson.
 */
package com.nortafen.user.me.invite.entity;

public class InviteUserInfo {
    public int allNumber;
    public double money;
    public int son;
    public int grandson;
    public double allMoney;
    public double sonMoney;
    public double grandsonMoney;
}
