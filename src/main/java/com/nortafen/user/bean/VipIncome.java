/*
 * Gson-filled page of a VIP partner's income and spending entries, each with text, time, type and
 * amount.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * VIP合伙人收支明细分页：rows 为当前页，pageNumber 为总页数
 */
public class VipIncome implements Serializable {
    @Expose
    public int pageNumber;
    @Expose
    public List<IncomeDetail> rows;

    public static class IncomeDetail implements Serializable {
        @Expose
        public String content;
        @Expose
        public String created;
        /**
         * type and redPacket are kept as the strings received; no mapping of type values happens
         * in this class.
         */
        @Expose
        public String type;
        @Expose
        public String redPacket;
    }
}
