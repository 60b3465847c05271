/*
 * One recharge amount in the grid: the face value in oldPrice, the discounted price in newPrice,
 * and whether its row is selected.
 */
package com.nortafen.user.recharge.phoneRecharge.entity;

import java.io.Serializable;

public class PhoneRechargeData implements Serializable {
    public String newPrice;
    public String oldPrice;
    public boolean isSelected;

    public PhoneRechargeData(String oldPrice, String newPrice) {
        this.oldPrice = oldPrice;
        this.newPrice = newPrice;
    }
}
