/*
 * Data for the pension list header: user name, sex, avatar path, age and pension text.
 */
package com.nortafen.user.me.pension.entity;

import com.google.gson.annotations.Expose;

public class PensionInfoData {
    @Expose
    public String cardName;
    @Expose
    public String headPic;
    @Expose
    public String userName;
    @Expose
    public String sex;
    /**
     * When this is 0, the header shows month in place of year.
     */
    @Expose
    public int year;
    @Expose
    public int month;
    @Expose
    public String pension;
    @Expose
    public int isCanSubmitMoney;
}
