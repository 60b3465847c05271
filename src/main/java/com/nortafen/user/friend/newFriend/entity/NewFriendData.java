package com.nortafen.user.friend.newFriend.entity;

import com.google.gson.annotations.Expose;

/**
 * A friend request (friendship/all). friendShipStatus as in BookFragment: 11 = waiting for my
 * answer, 20 = friends.
 */
public class NewFriendData {
    @Expose
    public String friendId;
    @Expose
    public String nickName;
    @Expose
    public String headPic;
    @Expose
    public String message;
    @Expose
    public String friendShipStatus;
}
