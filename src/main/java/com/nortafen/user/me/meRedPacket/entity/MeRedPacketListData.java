/*
 * Holds one red packet record shown as a row by MeRedPacketAdapter, which reads bussName,
 * companyHeadPic, userMoney and userTime. Every field is a String marked @Expose, including flags
 * such as isFirst and isMax.
 */
package com.nortafen.user.me.meRedPacket.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MeRedPacketListData implements Serializable {
    @Expose
    public String bussName ;
    @Expose
    public String companyHeadPic ;
    @Expose
    public String companyId ;
    @Expose
    public String id ;
    @Expose
    public String isFirst ;
    @Expose
    public String isMax ;
    @Expose
    public String redId ;
    @Expose
    public String type ;
    @Expose
    public String userId ;
    @Expose
    public String userMoney ;
    @Expose
    public String userTime ;
}
