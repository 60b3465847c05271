/*
 * A product specification read through Gson: its name and owning ids, plus the list of allowed
 * values, each wrapped in the inner SpecValues class.
 */
package com.nortafen.user.shop.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class Spec implements Serializable {

    @Expose
    public  String goodsTypeId;
    @Expose
    public  String specName;
    @Expose
    public  String bussId;
    @Expose
    public  String id;

    @Expose
    public List<SpecValues> goodsSpecValues;
    public class SpecValues implements Serializable{
        @Expose
         public String specValues;
    }

}
