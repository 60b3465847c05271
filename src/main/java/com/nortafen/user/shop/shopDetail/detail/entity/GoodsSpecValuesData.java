/*
 * Holds one value of a specification, tied back to it by specId, with its own price, tsdPrice and
 * image.
 */
package com.nortafen.user.shop.shopDetail.detail.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GoodsSpecValuesData implements Serializable {
    @Expose
    public String valueName;
    @Expose
    public String id;
    @Expose
    public String tsdPrice;
    @Expose
    public String price;
    @Expose
    public String specId;
    @Expose
    public String image;
    @Expose
    public String created;

    /**
     * specValue is stored as valueName; created is left null here.
     */
    public GoodsSpecValuesData(String specValue, String id, String price,String tsdPrice,String specId,String image) {
        this.valueName=specValue;
        this.id=id;
        this.tsdPrice=tsdPrice;
        this.price=price;
        this.specId=specId;
        this.image=image;
    }
}
