/*
 * Describes one specification, named specName, with its values list; isPrice and isImages are int
 * flags. There is no no-argument constructor, and this constructor sets every field except
 * companyId and goodsTypeId, which stay null.
 */
package com.nortafen.user.shop.shopDetail.detail.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsSpecData implements Serializable{
    @Expose
    public String companyId;
    @Expose
    public String goodsTypeId;
    @Expose
    public List<GoodsSpecValuesData> values=new ArrayList<>();
    @Expose
    public String id;
    @Expose
    public String specName;
    @Expose
    public int isPrice;
    @Expose
    public String tsdPrice;
    public GoodsSpecData(String id,String specName, int isPrice,String tsdPrice, int isImages, List<GoodsSpecValuesData> values) {
        this.id=id;
        this.specName=specName;
        this.isPrice=isPrice;
        this.tsdPrice=tsdPrice;
        this.isImages=isImages;
        this.values=values;
    }

    @Expose
    public int isImages;
}
