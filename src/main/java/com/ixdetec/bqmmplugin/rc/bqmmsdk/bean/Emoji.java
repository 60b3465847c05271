package com.ixdetec.bqmmplugin.rc.bqmmsdk.bean;

/**
 * One emoji. The fields are the table's columns (DbHelper maps them by name).
 */
public class Emoji {
    private Integer id;
    private String guid;
    private String packageId;
    private String emoCode;
    private String emoText;
    private String mainImage;
    private String thumbail;
    private String pathofImage;
    private String isDefaultEmoji;
    private int isEmoji;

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
