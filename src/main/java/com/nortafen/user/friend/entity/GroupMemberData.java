/*
 * Gson-filled member list of a group; each member has an id, a nickname and an in-group display
 * name.
 */
package com.nortafen.user.friend.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Members of a group (groupchat/queryUsers).
 */
public class GroupMemberData {
    @Expose
    public List<Member> userList;

    public static class Member {
        @Expose
        public String id;
        @Expose
        public String nickName;
        //群昵称
        @Expose
        public String displayName;
    }
}
