/*
 * Gson model of a goods evaluation response: a StartNumber summary holding starNum and people, and
 * a list of Content entries, one per evaluation, with every value kept as a String.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class EvaluateData implements Serializable {

    @Expose
    public StartNumber startNumber;

    /**
     * GoodsEvaluateActivity hands this list to the adapter's setData or addData.
     */
    @Expose
    public List<Content> list;

    public class StartNumber{

        @Expose
        public String starNum;

        @Expose
        public String people;
    }

    public class Content{

        @Expose
        public String bus_id;

        @Expose
        public String orderId;

        @Expose
        public String id;

        @Expose
        public String userId;

        @Expose
        public String created;

        @Expose
        public String goodsId;

        @Expose
        public String specJson;

        @Expose
        public String content;

        @Expose
        public String starNum;

        /**
         * The JSON key nickName is read into account.
         */
        @Expose
        @SerializedName("nickName")
        public String account;

        @Expose
        public String headPic;

        @Expose
        public String images;
    }
}
