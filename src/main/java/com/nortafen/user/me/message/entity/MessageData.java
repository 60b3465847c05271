/*
 * Plain serializable record for one message: every field is a public String marked @Expose, so
 * Gson includes it when it is set to serialize only exposed fields.
 */
package com.nortafen.user.me.message.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MessageData implements Serializable {

    @Expose
    public String createTime;
    @Expose
    public String users;
    @Expose
    public String remark;
    @Expose
    public String picture;
    @Expose
    public String title;
    @Expose
    public String id;
    @Expose
    public String content;

    @Expose
    public String link;
}
