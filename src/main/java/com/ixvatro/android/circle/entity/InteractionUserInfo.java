/*
 * The profile counters arrive as strings, not numbers, so callers parse fansCount, followCount and
 * praiseCount themselves. getUserInfo fills this object for the profile owner and also passes the
 * viewer's id.
 */
package com.ixvatro.android.circle.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 用户主页的统计：昵称、头像、性别、粉丝数、关注数、获赞数，isFollow 为 "1" 表示当前用户已关注
 */
public class InteractionUserInfo implements Serializable {
    @Expose
    public String userId;
    @Expose
    public String nickName;
    @Expose
    public String headPicture;
    @Expose
    public String sex;
    @Expose
    public String fansCount;
    @Expose
    public String followCount;
    @Expose
    public String praiseCount;
    @Expose
    public String isFollow;
}
