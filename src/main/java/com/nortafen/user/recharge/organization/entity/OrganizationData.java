/*
 * Holds the response of the organization query, a list of payable items and a list of account
 * records, each field a string mapped by Gson. @Expose on every field matters when Gson is set to
 * skip unexposed fields.
 */
package com.nortafen.user.recharge.organization.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrganizationData implements Serializable{

    public class Items{
        @Expose
        public String itemName;
        @Expose
        public String itemId;
        @Expose
        public String inPrice;
    }
    public class Account{
        @Expose
        public String created;
        @Expose
        public String account;
        @Expose
        public String userId;
        @Expose
        public String accountType;
        @Expose
        public String userAccount;
        @Expose
        public String payment_unit;
        @Expose
        public String recharge_type;
        @Expose
        public String item_id;
        @Expose
        public String id;
    }

    /**
     * Starts empty, so it stays a list when the response omits it; account has no default.
     */
    @Expose
    public List<Items> items = new ArrayList<>();
    @Expose
    public List<Account> account;
}
