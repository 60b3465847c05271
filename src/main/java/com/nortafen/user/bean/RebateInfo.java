/*
 * Gson-filled record of one merchant-invite rebate; the name, amount and time all arrive as
 * strings.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 商家邀请返利记录：商家名、返利金额、时间
 */
public class RebateInfo implements Serializable {
    @Expose
    public String bussName;
    @Expose
    public String money;
    @Expose
    public String created;
}
