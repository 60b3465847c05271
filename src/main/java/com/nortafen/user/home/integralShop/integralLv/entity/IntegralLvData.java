/*
 * Gson-mapped response for the score goods list: the user's score plus one page of goods records,
 * all of it Serializable.
 */
package com.nortafen.user.home.integralShop.integralLv.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class IntegralLvData implements Serializable {

    @Expose
    public String score;

    @Expose
    public List<MapList> mapList;

    /**
     * stock is numeric and picks the adapter's action view, and id is what a row tap passes on to
     * open the detail screen.
     */
    public class MapList implements Serializable {
        @Expose
        public String scoreGoodsName;

        @Expose
        public String needScore;

        @Expose
        public int stock;

        @Expose
        public String listPic;

        @Expose
        public int id;

        @Expose
        public String goodsPic;
    }
}
