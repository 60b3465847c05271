package com.nortafen.user.me.address.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AddressData implements Serializable {

    @Expose
    public String id;//地址ID
    @Expose
    public String userId;//用户id
    @Expose
    public String name; //收货人姓名
    @Expose
    public String telephone;//手机号码
    /**
     * Kept as a string; the list adapter treats only "1" as default.
     */
    @Expose
    public String isDefault;//是否默认（0 否，1是）
    @Expose
    public String address;//地区
    @Expose
    public String houseNumber;//门牌号
    @Expose
    public String cityId;//城市编号
    @Expose
    public String area;//地址
    @Expose
    public String province;//省里编号
    @Expose
    public String areaId;//县省编号
    @Expose
    public String ulat;//纬度
    @Expose
    public String ulng;//经度
}
