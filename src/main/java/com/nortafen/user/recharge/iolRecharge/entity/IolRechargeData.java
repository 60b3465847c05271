/*
 * Response body holding the gas card list, which starts empty rather than null.
 */
package com.nortafen.user.recharge.iolRecharge.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IolRechargeData implements Serializable {
    @Expose
    public List<GasCardList> gasCardList = new ArrayList<>();

}
