/*
 * Dividend summary read through Gson, with the overall and current bonus as numbers and the reward
 * counts and total kept as strings.
 */
package com.nortafen.user.me.invite.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DividendData implements Serializable {

    @Expose
    public double totalBonus;

    @Expose
    public double bonus;//当前分润百分比

    @Expose
    public String totalRewardCount;//奖励的人数统计

    @Expose
    public String totalRewardCastCount;//确认收货的人数统计

    @Expose
    public String totalCast;//总额
}
