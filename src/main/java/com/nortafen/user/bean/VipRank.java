/*
 * Gson-filled page of the invite leaderboard; each row holds avatar, nickname, invite count and
 * total bonus.
 */
package com.nortafen.user.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 邀请排行分页：rows 为当前页，pageNumber 为总页数
 */
public class VipRank implements Serializable {
    @Expose
    public int pageNumber;
    @Expose
    public List<RankList> rows;

    public static class RankList implements Serializable {
        @Expose
        public String headPic;
        @Expose
        public String nickName;
        /**
         * Unlike VipInfo's bonuses, the count and total here are strings, not numbers.
         */
        @Expose
        public String inviteNumber;
        @Expose
        public String totalBonus;
    }
}
