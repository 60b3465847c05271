/*
 * Trend fields inherited from InteractionListData plus the trend's comments, in the form
 * getTrendsDetail delivers.
 */
package com.ixvatro.android.circle.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 动态详情：动态本身和它的评论
 */
public class InteractionDetailData extends InteractionListData {
    @Expose
    public List<InteractionCommentList> commentList;
}
