package com.nortafen.user.friend.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 我的群聊 (groupchat/queryGroups); one Group is also the answer of groupchat/getGroupChat.
 */
public class GroupData implements Serializable {
    @Expose
    public List<Group> groups;

    public static class Group implements Serializable {
        @Expose
        public String groupId;
        @Expose
        public String groupName;
        @Expose
        public String groupImage;
    }
}
