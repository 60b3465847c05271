/*
 * Carries one red packet record as a Gson data holder; every field is a String marked @Expose, so
 * counts and money amounts arrive as text, and Serializable lets the object travel in an Intent or
 * Bundle.
 */
package com.nortafen.user.redPacket.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RedPacketData implements Serializable {


    @Expose
    public String id;
    @Expose
    public String companyId;
    @Expose
    public String content;
    @Expose
    public String created;
    @Expose
    public String number;
    @Expose
    public String allNumber;
    @Expose
    public String allMoney;
    @Expose
    public String isComplete;
    @Expose
    public String status;
    @Expose
    public String type;
    @Expose
    public String timeLength;
    @Expose
    public String companyHeadPic;
    @Expose
    public String companyName;
    @Expose
    public String isHave;
    @Expose
    public String payType;




}
