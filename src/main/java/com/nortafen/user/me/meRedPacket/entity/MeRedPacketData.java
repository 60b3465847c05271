/*
 * Holds a red packet summary as String fields marked @Expose for Gson, covering totals, counts, an
 * amount and the user's name, head picture and red packet value. All of these values, including
 * counts and amounts, stay as Strings.
 */
package com.nortafen.user.me.meRedPacket.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MeRedPacketData implements Serializable {
    @Expose
    public String allMoney;
    @Expose
    public String allNumber;
    @Expose
    public String firstNumber;
    @Expose
    public String maxNumber;
    @Expose
    public String money;
    @Expose
    public String userHeadPic;
    @Expose
    public String userName;
    @Expose
    public String userRedPacket;

}
