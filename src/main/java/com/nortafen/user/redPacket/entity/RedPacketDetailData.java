/*
 * Gson holder for one red packet's detail view: the packet's totals and text, the attached
 * GoodsBean, and the list of per-user claim records.
 */
package com.nortafen.user.redPacket.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RedPacketDetailData implements Serializable {


    @Expose
    public String userGetMoney;
    @Expose
    public String allNumber;
    @Expose
    public String number;
    @Expose
    public String allMoney;
    @Expose
    public GoodsBean goods;
    @Expose
    public String companyId;
    @Expose
    public String content;
    @Expose
    public String timeLength;
    @Expose
    public String companyHeadPic;
    @Expose
    public String bussName;
    /**
     * Starts empty, so when Gson builds the object through its no-arg constructor and the key is
     * absent, callers get an empty list instead of null.
     */
    @Expose
    public List<RedPacketDetailList> redPacketListHistory = new ArrayList<>();


}
