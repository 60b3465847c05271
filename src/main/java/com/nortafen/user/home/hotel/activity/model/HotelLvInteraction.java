/*
 * Declares the model call that fetches one page of list entries for given filters and location,
 * reporting through a BaseListener.
 */
package com.nortafen.user.home.hotel.activity.model;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.home.hotel.activity.entity.HotelLvData;

import java.util.List;

public interface HotelLvInteraction  extends IBaseInteraction {
    void getWaiterList(String typeId, String key, String cityId, String areaId, String lat,
                       String lng, String userId, int nowPage, BaseListener<List<HotelLvData>> listener);

}
