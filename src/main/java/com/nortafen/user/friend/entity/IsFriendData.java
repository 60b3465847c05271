package com.nortafen.user.friend.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A user as seen by the logged-in user (friendship/getUserInfoByUserId, checkIsFriend, invite).
 * Serializable: BookDetailActivity hands it to RemarkSetActivity as "Data".
 */
public class IsFriendData implements Serializable {
    @Expose
    public boolean isFriend;
    //invite 的结果，"Added" = 申请已发出
    @Expose
    public String action;
    @Expose
    public String userName;
    //备注名
    @Expose
    public String displayName;
    @Expose
    public String sex;
    @Expose
    public String userPortrait;
    //圈子用户id
    @Expose
    public String trendsUserId;
}
