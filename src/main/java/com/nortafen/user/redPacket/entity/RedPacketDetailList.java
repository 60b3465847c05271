/*
 * One claim entry in a red packet's history list, as Gson fills it; all fields are @Expose
 * Strings, including flags such as isFirst and isMax, and the class is Serializable like the
 * detail data that holds it.
 */
package com.nortafen.user.redPacket.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RedPacketDetailList implements Serializable {


    @Expose
    public String isFirst;
    @Expose
    public String userId;
    @Expose
    public String id;
    @Expose
    public String userMoney;
    @Expose
    public String companyId;
    @Expose
    public String userHeadPic;
    @Expose
    public String userTime;
    @Expose
    public String userName;
    @Expose
    public String isMax;
    @Expose
    public String redId;
    @Expose
    public String companyName;
    @Expose
    public String trendsUserId;
    @Expose
    public String companyHeadPic;

}
