/*
 * A member's user_nick_name and user_head_pic, as listed in TogetherOrder.members.
 */
package com.nortafen.user.allCountry.bean;

import com.google.gson.annotations.Expose;

public class Member {
    @Expose
    public String user_nick_name;
    @Expose
    public String user_head_pic;
}
