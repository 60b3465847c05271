/*
 * Gson model for one page of withdrawal history: paging counters plus a rows list of WithCash
 * entries. Only fields marked @Expose take part when Gson is set to require that annotation.
 */
package com.nortafen.user.withdraw;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WithCashRecord {

    @Expose
    public int nowPage;
    @Expose
    public int pageNumber;
    @Expose
    public int pageSize;
    @Expose
    public List<WithCash> rows;

    /**
     * Non-static inner class. The adapter reads amount, created, outBizNo, payType, status and
     * remark from it.
     */
    class WithCash {
        @Expose
        public String amount;
        @Expose
        public String created;
        @Expose
        public String userId;
        @Expose
        public String orderId;
        @Expose
        public int payType;
        @Expose
        public String payerShowName;
        @Expose
        public String payeeRealName;
        @Expose
        public int status;
        @Expose
        public int id;
        @Expose
        public String dealCreated;
        @Expose
        public String outBizNo;
        @Expose
        public String payeeAccount;
        @Expose
        public String remark;
    }
}
