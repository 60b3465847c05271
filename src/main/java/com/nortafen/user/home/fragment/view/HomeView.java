/*
 * Declares what a home screen presenter can call on its view: setters for the city name, hot goods
 * and visibility values, and requests to open other screens with the ids they need.
 * getCurrentActivity gives callers the hosting Activity.
 */
package com.nortafen.user.home.fragment.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;
import com.nortafen.user.allCountry.bean.Goods;

import java.util.List;

public interface HomeView extends IBaseView {
    void setGrabGifImage();

    void setCity(String cityName);

    void setTogetherVisibility(int visibility);

    void setFixedViewVisibility(int visibility);

    void setHotGoods(List<Goods> list);

    void startShopLvActivity(String typeId, String typeName);

    void startGoodsDetailActivity(String shopId, String goodsId);

    void startBizShopActivity(String shopId);

    void startEarnActivity();

    void startEquipActivity();

    void startAddCar(String goodsId, String cartId);

    void startHotelLvActivity(String typeId);

    void startWebActivity(String url);

    void startAty();

    void setLoginAty();

    Activity getCurrentActivity();
}
