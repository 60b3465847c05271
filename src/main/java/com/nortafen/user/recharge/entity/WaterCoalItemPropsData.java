/*
 * Gson model pairing an item id and a city id with that item's list of ItemProps.
 */
package com.nortafen.user.recharge.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class WaterCoalItemPropsData implements Serializable {
    @Expose//项目id
    public String itemId;
    @Expose//城市id
    public String cid;
    @Expose
    public List<ItemProps> itemProps;


}
