/*
 * Declares four paged queries for a user's favourites. Each takes the user's latitude, longitude,
 * user id, a type id and a page number, and each hands a list of a different item type to a
 * BaseListener.
 */
package com.nortafen.user.me.collect.one.model;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.home.hotel.activity.entity.HotelLvData;
import com.nortafen.user.idle.lv.entity.IdleLvData;
import com.nortafen.user.me.collect.two.entity.CollectData;

import java.util.List;

public interface MeCollectInteraction extends IBaseInteraction {
    /**
     * Delivers hotel-style items; this is the query the favourites presenter calls.
     */
    void myFavorite(String ulat, String ulng, String userId, String typeId, int nowPage, BaseListener<List<HotelLvData>> listener);

    //我的收藏 商品
    void myFavoriteGoods(String ulat, String ulng, String userId, String typeId, int nowPage, BaseListener<List<ShopData>> listener);

    void myFavoriteLV(String ulat, String ulng, String userId, String typeId, int nowPage, BaseListener<List<CollectData>> listener);

    //我的收藏  闲置
    void findIdleCollection(String ulat, String ulng, String userId, String typeId, int nowPage, BaseListener<List<IdleLvData>> listener);
}
