/*
 * Gson-filled page of fans; each row carries avatar, nickname, partner and wake flags, and
 * last-active time.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 粉丝分页：rows 为当前页，pageNumber 为总页数
 */
public class VipFans implements Serializable {
    @Expose
    public int pageNumber;
    @Expose
    public List<Goods> rows;

    /**
     * One fan row of the page; the two flags below arrive as strings, so compare them with "0" or
     * "1", not with numbers.
     */
    public static class Goods implements Serializable {
        @Expose
        public int apprenticeId;
        @Expose
        public String headPic;
        @Expose
        public String nickName;
        //0 非vip合作人 1 vip合作人
        @Expose
        public String isVipPartner;
        //0 未唤醒 1 已唤醒
        @Expose
        public String isWake;
        @Expose
        public String lastTime;
        @Expose
        public String time_diff;
    }
}
