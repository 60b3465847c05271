package com.nortafen.user.friend.entity;

import com.google.gson.annotations.Expose;

/**
 * Answer of the group changes (groupImage, groupName, groupNotice, quit, join, dismiss).
 */
public class ResultData {
    @Expose
    public String result;
}
