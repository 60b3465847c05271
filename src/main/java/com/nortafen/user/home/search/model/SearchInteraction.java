/*
 * Declares the search screen's two network calls: a paged keyword search returning ShopData lists
 * and a pushDetail query returning ShopLvData lists, both answered through a BaseListener
 * callback.
 */
package com.nortafen.user.home.search.model;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;

import java.util.List;

public interface SearchInteraction extends IBaseInteraction {

    /**
     * 搜索列表
     */
    void getGoodsByKey(String key,String head,String cityId, String sort, String lat,String log,int nowPage,BaseListener<List<ShopData>> mBaseListener);

    /**
     * Unlike getGoodsByKey, this takes a userId and no page number.
     */
    void pushDetail(String cityId, String key, String sortType, String lat, String lng, String userId, BaseListener<List<ShopLvData>> mBaseListener);

}
