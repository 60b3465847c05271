/*
 * Gson-mapped authorization reply, Serializable so it can be passed between app components.
 */
package com.nortafen.user.wxapi;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 微信授权结果：errcode 0 成功，openid 为用户在本应用的标识
 */
public class WechatAuth implements Serializable {
    @Expose
    public int errcode;
    @Expose
    public String openid;
}
