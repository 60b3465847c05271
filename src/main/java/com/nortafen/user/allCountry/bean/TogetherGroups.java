/*
 * One group row for TuanAdapter: endtime drives its countdown, headPic the avatar, nick_name the
 * name and chajiren the remaining-count text.
 */
package com.nortafen.user.allCountry.bean;

import com.google.gson.annotations.Expose;

public class TogetherGroups {
    @Expose
    public String timedifference;
    @Expose
    public String headPic;
    @Expose
    public String nick_name;
    @Expose
    public String endtime;
    @Expose
    public String id;
    @Expose
    public String chajiren;
    @Expose
    public String user_id;
}
