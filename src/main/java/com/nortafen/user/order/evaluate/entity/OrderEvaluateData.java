/*
 * Holds one ordered item's fields and the evaluation entered for it. The constructor builds the
 * record that is used for submission.
 */
package com.nortafen.user.order.evaluate.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderEvaluateData implements Serializable {

    @Expose
    public String companyId;
    @Expose
    public String count;
    @Expose
    public String goodsId;
    @Expose
    public String goodsSpec;
    @Expose
    public String goodsName;
    @Expose
    public String isFree;
    @Expose
    public String price;
    @Expose
    public String headPic;
    @Expose
    public String univalent;
    @Expose
    public String orderNumber;
    /**
     * Photo paths for the item; starts empty, and EvaluateAdapter.setData replaces a null list
     * with one that holds "-1".
     */
    public List<String> list = new ArrayList<>();
    public String content = "";
    public String picture;
    public String id;
    public String spec;
    public String score = "5";
    /**
     * Called by EvaluateAdapter.getOrderList, which passes goodsId as id and the comma-joined
     * photo paths as picture.
     */
    public OrderEvaluateData(String id, String content, String picture, String spec,String score){
        super();
        this.id = id;
        this.content = content;
        this.picture = picture;
        this.spec = spec;
        this.score = score;
    }

}
