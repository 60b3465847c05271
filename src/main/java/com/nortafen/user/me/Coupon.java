/*
 * Models one page of coupons as Gson reads it: the rows, the page number and the total count. Each
 * CouponList holds one coupon's fields as strings plus a boolean isSelect flag.
 */
package com.nortafen.user.me;

import com.google.gson.annotations.Expose;

import java.util.List;

public class Coupon {
    @Expose
    public List<CouponList> rows;
    @Expose
    public int pageNumber;
    @Expose
    public int total;

    class CouponList {
        @Expose
        public String status;
        @Expose
        public String name;
        @Expose
        public String subMoney;
        @Expose
        public String startTime;
        @Expose
        public String userId;
        @Expose
        public String id;
        @Expose
        public String endTime;
        @Expose
        public String minMoney;
        @Expose
        public String created;
        @Expose
        public String type;
        @Expose
        public boolean isSelect;

    }
}
