/*
 * One review entry parsed by Gson, with every value, including created, both star counts and
 * images, kept as a raw string.
 */
package com.nortafen.user.allCountry.bean;

import com.google.gson.annotations.Expose;

public class Comments {
    @Expose
    public String nick_name;
    @Expose
    public String headPic;
    @Expose
    public String star_num2;
    @Expose
    public String created;
    @Expose
    public String star_num;
    @Expose
    public String content;
    @Expose
    public String images;
}
