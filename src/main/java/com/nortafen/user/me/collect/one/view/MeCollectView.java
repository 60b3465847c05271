/*
 * Callbacks a collection-list presenter uses to reach its fragment: the host Activity for building
 * adapters, and opening detail screens by id or by hotel entry.
 */
package com.nortafen.user.me.collect.one.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;
import com.nortafen.user.home.hotel.activity.entity.HotelLvData;

public interface MeCollectView extends IBaseView{

    void startToDetail2Activity(String id);

    void startToDetailActivity(HotelLvData bean);

    void startGoodsDetailActivity(String id, String goodsId,boolean isHotel);

    Activity getCurrentActivity();

    void setDetailAty(String id);
}
