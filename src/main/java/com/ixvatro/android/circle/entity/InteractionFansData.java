/*
 * One entry of the getFans and findFollow pages. hostUserId identifies the user, and every value
 * is a string, sex included.
 */
package com.ixvatro.android.circle.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 粉丝 / 关注列表中的一个用户
 */
public class InteractionFansData implements Serializable {
    @Expose
    public String hostUserId;
    @Expose
    public String name;
    @Expose
    public String headPicpath;
    @Expose
    public String sex;
}
