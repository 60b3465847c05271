/*
 * Serializable data holder for one entry of the user's own evaluation list: an order and goods
 * review with its score, images, merchant reply and times. Every field is public and marked
 * @Expose, so a Gson instance set to skip unexposed fields still maps all of them.
 */
package com.nortafen.user.me.meEvaluate.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 我的评价 entity
 */

public class MeEvaluateData implements Serializable{

    @Expose
    public String orderNumber;
    /**
     * Times are kept as the server's text and are never parsed here.
     */
    @Expose
    public String created;
    //订单及商品评价id
    @Expose
    public int id;
    //商品规格json列表
    @Expose
    public String specJson;
    @Expose
    public String reviewReply;
    @Expose
    public String reviewReplyTime;
    @Expose
    public String content;
    //回复内容
    @Expose
    public String contentReply;
    //回复时间
    @Expose
    public String contentReplyTime;
    @Expose
    public String unit;
    //商家id
    @Expose
    public int busId;
    //用户id
    @Expose
    public int userId;
    //商品id
    @Expose
    public int goodsId;
    //评分
    @Expose
    public int starNum;
    //评论图片
    @Expose
    public String images;
    //商品图片
    @Expose
    public String goodsPic;
    @Expose
    public String reviewTime;
    //商品名字
    @Expose
    public String goodsName;
    //评论
    @Expose
    public String review;
    //评论图片
    @Expose
    public String reviewImg;

}
