package com.nortafen.user.shop.shopLv.model;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;

import java.util.List;

public interface ShopLvInteraction extends IBaseInteraction {
    /**
     * currentPage is the page to fetch. It is sent as the nowPage parameter.
     */
    void getBusinessList(String bussTypeId, String ulat, String ulng, String cityId, String typeId,
                         int currentPage, String userId, BaseListener<List<ShopLvData>> listener);

    /**
     * This takes a search key and the page to fetch, sent as the nowPage parameter.
     */
    void pushDetail(String cityId, String key, String ulat, String ulng, String bussTypeId,
                    int nowPage, String userId, BaseListener<List<ShopLvData>> listener);
}
