/*
 * One dividend entry for a user, with the order amount and bonus kept as strings exactly as Gson
 * reads them.
 */
package com.nortafen.user.me.invite.entity;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DividendList implements Serializable {
    @Expose
    public String trends_user_id;

    @Expose
    public String orderMoney;

    @Expose
    public String bonus;

    @Expose
    public String head_pic;

    @Expose
    public String nick_name;
}
