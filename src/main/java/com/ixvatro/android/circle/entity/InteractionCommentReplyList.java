/*
 * One reply as exchanged with the server. reply() sends every field except replyId and created,
 * and fills replayUserId with the current user's id when it is null.
 */
package com.ixvatro.android.circle.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 评论下的一条回复：replayName（replayUserId）回复 receiveName（commentUserId）
 */
public class InteractionCommentReplyList implements Serializable {
    @Expose
    public String replyId;
    @Expose
    public String commentId;
    @Expose
    public String commentUserId;
    @Expose
    public String commentHeadPicture;
    @Expose
    public String receiveName;
    @Expose
    public String replayUserId;
    @Expose
    public String replayName;
    @Expose
    public String replayContent;
    @Expose
    public String created;
}
