/*
 * Screen side of the shop list: gives the presenter its activity, shop id, type id and search key,
 * and opens screens on item taps.
 */
package com.nortafen.user.shop.shopLv.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;

public interface ShopLvView extends IBaseView {
    Activity getCurrentActivity();

    void startBizShopDetailActivity(String id);

    String getKey();

    String getShopId();           //所属店铺id

    //获取类型id
    String getTypeId();



    void startAixinActivity(ShopLvData data);

    void showNoShop();
}
