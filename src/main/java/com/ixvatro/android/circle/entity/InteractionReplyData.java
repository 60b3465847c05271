/*
 * One row of the getReply page. replyId and commentId are the pair deleteReply takes, and trendId
 * names the trend that holds the reply.
 */
package com.ixvatro.android.circle.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 我的回复：我发出的一条回复和它所在的动态
 */
public class InteractionReplyData implements Serializable {
    @Expose
    public String replyId;
    @Expose
    public String commentId;
    @Expose
    public String trendId;
    @Expose
    public String receiveName;
    @Expose
    public String replayContent;
    @Expose
    public String created;
}
