/*
 * A serializable holder for one item name, exposed to Gson.
 */
package com.nortafen.user.pay.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MobileBillData implements Serializable {
    @Expose
    public String itemName;
}
