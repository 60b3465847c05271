/*
 * One saved bank card from the card list request. The adapter shows bankTypeName and a masked
 * cardNumber, and the presenter sends id as the bankId when unbinding.
 */
package com.nortafen.user.me.card.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MeCardLvData implements Serializable {

    @Expose
    public String id;

    @Expose
    public String bankTypeName;

    @Expose
    public String cardNumber;

    @Expose
    public String cardholder;

    @Expose
    public String bank_type;

    @Expose
    public String bank_logo;
}
