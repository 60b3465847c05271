package com.nortafen.user.home.more.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 更多列表数据
 */

public class HomeMoreData implements Serializable {
    //id
    @Expose
    public String id;
    //专业名称
    @Expose
    public String waiterName;
    //专业图片
    @Expose
    public String waierPic;
    //排序
    @Expose
    public String sorting;
    //是否在首页显示
    @Expose
    public String isHome;
    //是否特殊显示
    @Expose
    public String isSpecial;
    //创建时间
    @Expose
    public String creted;
    //状态
    @Expose
    public String state;
}
