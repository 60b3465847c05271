/*
 * Defines what the item-detail presenter needs from its screen: the id of the item to load, text
 * setters for each displayed value, and the host Activity used for dialogs, intents and phone
 * calls.
 */
package com.nortafen.user.home.integralShop.integralDetail.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface IntegralDetailView extends IBaseView {
    String getDetailId();

    void setSale(String s);

    //原价格
    void setOldPrice(String price);

    void setUrl(String info);

    void setImage(String s);

    void setNum(String num);

    void setName(String name);
    void setTel(String tel);

    void setDistance(String distance);

    void setSell(String sell);

    void setAdd(int addRes);

    void setRepertory(String string);

    //获取上下文环境
    Activity getCurrentActivity();

    void setBizName(String bizName);
}
