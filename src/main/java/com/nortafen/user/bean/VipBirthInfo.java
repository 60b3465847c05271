/*
 * Gson-filled state of one birthday or login red packet, with its id, claimed flag and amount.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 生日/登录红包：isReceived 0 未领取
 */
public class VipBirthInfo implements Serializable {
    @Expose
    public String fansRedPacketId;
    @Expose
    public int isReceived;
    @Expose
    public String redPacket;
}
