/*
 * Income figures: the total and red packet are strings, while cutProfit and reward are doubles.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 我的收益：总额、返现、红包、奖励
 */
public class IncomeInfo implements Serializable {
    @Expose
    public String totalMoney;
    @Expose
    public double cutProfit;
    @Expose
    public String redPacket;
    @Expose
    public double reward;
}
