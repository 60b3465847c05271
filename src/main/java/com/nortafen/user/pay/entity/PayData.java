/*
 * Gson-mapped fields received when a payment is started. Each String defaults to empty, so an
 * absent key reads as "" rather than null.
 */
package com.nortafen.user.pay.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 调用支付时需要收到的数据
 */
public class PayData {
    @Expose
    public String pay = "";
    @Expose
    public String timestamp = "";
    @Expose
    public String sign = "";
    @Expose
    public String noncestr = "";
    @Expose
    public String partnerid = "";
    @Expose
    public String prepayid = "";
    /**
     * Mapped to the JSON key "package", which is a Java keyword.
     */
    @Expose
    @SerializedName("package")
    public String packageValue = "";
    @Expose
    public String appid = "";
    @Expose
    public String out_trade_no = "";
    /**
     * 钱包充值成功的id
     */
    @Expose
    public  String userRechargeId= "";
    @Expose
    public  int redPacketId;

}
