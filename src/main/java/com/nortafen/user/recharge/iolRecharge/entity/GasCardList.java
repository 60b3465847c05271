/*
 * One recharge option from the server response, with id, price and name marked @Expose for Gson,
 * plus an unmarked isSelected flag that the adapter toggles.
 */
package com.nortafen.user.recharge.iolRecharge.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GasCardList implements Serializable {
    @Expose
    public String itemId;
    @Expose
    public String inPrice;
    @Expose
    public String itemName;
    public boolean isSelected;

    public GasCardList(String itemId, String inPrice, String itemName) {
        this.itemId = itemId;
        this.inPrice = inPrice;
        this.itemName = itemName;
    }
}
