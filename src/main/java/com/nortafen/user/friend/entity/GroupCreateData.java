package com.nortafen.user.friend.entity;

import com.google.gson.annotations.Expose;

/**
 * Answer of groupchat/create: the new group's id.
 */
public class GroupCreateData {
    @Expose
    public String groupId;
}
