/*
 * Serializable profile record with Gson-exposed public fields. Apart from the two int flags, every
 * value, including score and the VIP times, is a String that callers must parse themselves.
 */
package com.nortafen.user.me.info.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MeInfoData implements Serializable{
    @Expose
    public String pension;
    @Expose
    public String backgroundImage;
    @Expose
    public String headPic;
    @Expose
    public String name;
    @Expose
    public String account;
    @Expose
    public String id;
    @Expose
    public String score;
    @Expose
    public String vipType;
    @Expose
    public String vipStartTime;
    @Expose
    public String vipEndTime;
    @Expose
    public String vipLevel;
    @Expose
    public String sex;
    @Expose
    public int isCertificate;
    @Expose
    public String isVip;
    @Expose
    public int isCertification;
}
