/*
 * Gson-filled summary of the ten-person red packet: a pending flag and the total amount.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 十人红包：hasFansRed 1 有待领取的红包
 */
public class VipFansRedpacket implements Serializable {
    @Expose
    public int hasFansRed;
    @Expose
    public String totalMoney;
}
