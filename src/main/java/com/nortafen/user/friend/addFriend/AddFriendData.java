/*
 * One user entry from the friend lookup reply, holding the fields that the list and click handling
 * read; each is marked @Expose for Gson.
 */
package com.nortafen.user.friend.addFriend;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AddFriendData implements Serializable {
    @Expose
    public String id;
    @Expose
    public String type;
    @Expose
    public String status;
    @Expose
    public boolean isFriend;
    @Expose
    public String friendId;
    @Expose
    public String name;
    @Expose
    public String account;
    @Expose
    public String token;
    @Expose
    public String headPicpath;
}
