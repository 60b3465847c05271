/*
 * One comment as exchanged with the server. comment() sends trendId plus this object's userId,
 * nickName, headPicture and comment, and findCommentList delivers lists of these.
 */
package com.ixvatro.android.circle.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 一条评论及其下的回复
 */
public class InteractionCommentList implements Serializable {
    @Expose
    public String commentId;
    @Expose
    public String userId;
    @Expose
    public String nickName;
    @Expose
    public String headPicture;
    @Expose
    public String comment;
    @Expose
    public String createTime;
    @Expose
    public List<InteractionCommentReplyList> replyList;
}
