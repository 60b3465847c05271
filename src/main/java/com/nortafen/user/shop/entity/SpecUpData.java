/*
 * Carries one chosen specification with its prices and image, built either empty or from all six
 * values at once.
 */
package com.nortafen.user.shop.entity;

import java.io.Serializable;

public class SpecUpData implements Serializable{

    private String id;
    public String tsdPrice;
    public String price;
    public String specValues;
    public String specName;
    public String specImage;

    public SpecUpData(){

    }
    public SpecUpData(String id, String price, String tsdPrice, String specValues,String specName,String specImage){
        this.id=id;
        this.tsdPrice=tsdPrice;
        this.price=price;
        this.specValues=specValues;
        this.specName=specName;
        this.specImage=specImage;
    }

    /**
     * Equality rests on specName alone: two entries named "Red" with different prices are equal,
     * so List.contains or indexOf match by name; a null specName on this side throws.
     */
    @Override
    public boolean equals(Object obj) {
        SpecUpData data = (SpecUpData) obj;
        return this.specName.equals(data.specName);
    }

    /**
     * Debug text with id, both prices, values and name; specImage is left out.
     */
    @Override
    public String toString() {
        return "id:"+id+"price: "+price+" tsdPrice:"+tsdPrice+" specValues: "+specValues+" specName:"+specName+"";
    }
}
