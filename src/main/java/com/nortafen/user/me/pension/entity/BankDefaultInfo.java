/*
 * Data holding a cash time and a default bank card with its owner, number, state and bank type,
 * all fields marked @Expose for Gson.
 */
package com.nortafen.user.me.pension.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BankDefaultInfo implements Serializable {
    @Expose
    public String cashTime;
    @Expose
    public BankCard bankCard;
    public class BankCard {
        @Expose
        public String id;
        @Expose
        public String cardNumber;
        @Expose
        public String created;
        @Expose
        public String userName;
        @Expose
        public String state;
        @Expose
        public String bankTypeName;
    }
}
