/*
 * Holds one date group of recharge history as read from JSON. The group holds the date label and
 * the records for that date, and each record keeps its fields as strings.
 */
package com.nortafen.user.recharge.lifeRecord.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LifeRecordData implements Serializable {

    @Expose
    public String date;

    @Expose
    public List<mList> list = new ArrayList<>();

    public class mList {

        @Expose
        public String account;
        @Expose
        public String orderNumber;
        @Expose
        public String accountType;
        @Expose
        public String amount;
        @Expose
        public String id;
        @Expose
        public String created;
        @Expose
        public String rechargeType;
        @Expose
        public String paymentUnit;
    }

}
