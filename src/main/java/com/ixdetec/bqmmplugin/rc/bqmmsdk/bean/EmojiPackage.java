package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

/**
 * One emoji package. The fields are the table's columns (DbHelper maps them by name).
 */
public class EmojiPackage {
    private Integer id;
    private String guid;
    private String isDefaultPackage;
    private String tab_type;
    private String promotion;
    private int is_emoji;
    private String recommend_pic;
    private String preload;
    private String authorGUID;
    private String authorName;
    private String authorIcon;
    private String authorDescription;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }
}
