/*
 * Gson model of an account reply holding a list of bills; each bill carries balance, contract,
 * customer, payment, period, penalty and account values, all as strings. @Expose marks the fields
 * Gson reads when it is set to skip unannotated ones.
 */
package com.nortafen.user.recharge.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class AccountInfoData implements Serializable {

    @Expose
    public List<WaterCoalBill> waterCoalBill;


    public class WaterCoalBill {
        @Expose
        public String balance; // 余额
        @Expose
        public String contractNo; //合同号
        @Expose
        public String customerName; //客户姓名
        @Expose
        public String filed1;
        @Expose
        public String customerAddress; //客户地址
        @Expose
        public String payAmount; // 缴费金额

        /**
         * The cycle, begin and end dates are kept as raw strings and are not parsed here.
         */
        @Expose
        public String billCycle;

        @Expose
        public String beginDate;

        @Expose
        public String endDate;
        @Expose
        public String penalty;
        @Expose
        public String month;
        @Expose
        public String accountNo;


    }

}
