/*
 * Holds the account and session returned by the login call, together with the phone and password
 * that were typed in, and is handed whole to AppDiskCache.setLogin.
 */
package com.nortafen.user.login.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LoginData implements Serializable {
    @Expose
    public int userId;
    public String phone;
    public String pwd;
    @Expose
    public String backgroundImage;//个人中心背景图
    @Expose
    public String cashPwd;
    @Expose
    public String cardName;
    @Expose
    public String isVip;
    @Expose
    public String vipType;
    @Expose
    public String vipLevel;
    @Expose
    public String vipStartTime;
    @Expose
    public String vipEndTime;
    @Expose
    public String userName;
    @Expose
    public String reminderTime;
    @Expose
    public String headPic;
    @Expose
    public String hander;
    @Expose
    public String token;
    @Expose
    public String RyUserId;
    @Expose
    public String RyToken;
    @Expose
    public String loginToken;
    @Expose
    public String trendsUserId;
    @Expose
    public int isNew;
    @Expose
    public int newRedPacket;

}
