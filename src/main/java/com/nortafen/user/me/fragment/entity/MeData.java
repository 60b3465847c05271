/*
 * Serializable holder of Gson-exposed profile fields; the score and the follow and collection
 * counts arrive as strings, not numbers.
 */
package com.nortafen.user.me.fragment.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MeData implements Serializable {

    @Expose
    public String headPic;//头像
    @Expose
    public String name;//昵称
    @Expose
    public String score;
    @Expose
    public String attentionNum;// 我的关注
    @Expose
    public String collectionNum;// 我的收藏


}
