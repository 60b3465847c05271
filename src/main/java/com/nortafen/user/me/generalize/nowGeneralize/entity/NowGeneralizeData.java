/*
 * Holds one promotion record as a serializable bean whose public string fields are all marked
 * @Expose, so Gson includes each of them when it is set to honor that annotation. The list request
 * in this feature delivers these objects, and the presenter passes the id of a tapped one to the
 * detail screen.
 */
package com.nortafen.user.me.generalize.nowGeneralize.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 立即推广
 */

public class NowGeneralizeData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String waiterName;// 服务者/店铺姓名
    @Expose
    public String waiterType;// 服务者类型
    @Expose
    public String waiterAdress;// 服务者/店铺地址
    @Expose
    public String price;// 期望价格
    @Expose
    public String listPic;//列表展示图片
    @Expose
    public String picture;//多张图片说明
    @Expose
    public String remark;//问题描述
    @Expose
    public String cityId;//城市id
    @Expose
    public String regionId;//区域id
    @Expose
    public String lat;
    @Expose
    public String lng;
    @Expose
    public String personalPic;//个人展示二维码
    @Expose
    public String businessPic;//店铺展示二维码
    @Expose
    public String ifPayment;//是否付款，1免费，2付款
    @Expose
    public String status;//服务者状态，1待支付，2可使用，3不能使用
    @Expose
    public String minCityId;// 中心城市id
    @Expose
    public String provincesId;
    @Expose
    public String state;
}
