/*
 * Serializable holder for a friend's id, nickname, region, phone number and portrait URI, with
 * public fields, an empty constructor and one that sets all five.
 */
package com.nortafen.user.common;

import java.io.Serializable;

public class friendBean implements Serializable {
    public String id;       //id
    public String nickname; //昵称
    public String region;   //地区
    public String phone;    //电话号码
    public String portraitUri;  //头像

    public friendBean() {
    }

    public friendBean(String id, String nickname, String region, String phone, String portraitUri) {
        this.id = id;
        this.nickname = nickname;
        this.region = region;
        this.phone = phone;
        this.portraitUri = portraitUri;
    }
}
