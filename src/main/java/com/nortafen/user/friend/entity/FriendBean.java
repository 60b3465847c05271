package com.nortafen.user.friend.entity;

import com.google.gson.annotations.Expose;

/**
 * One side of a friend request; AddFriendActivity sends it as JSON ("user" / "friend").
 */
public class FriendBean {
    @Expose
    public String id;
    @Expose
    public String nickname;
    @Expose
    public String phone;
    @Expose
    public String region;
    @Expose
    public String portraitUri;
}
