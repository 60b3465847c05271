/*
 * Contract for the home screen's data queries. Every method is void and asynchronous: the result
 * arrives later through the BaseListener passed in, as a typed payload on success or as an error
 * message otherwise, which is how HomeInteractionImpl delivers it. The methods that take an
 * Activity are the ones whose implementation hands it to the scheduler setup.
 */
package com.nortafen.user.home.fragment.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.allCountry.bean.Goods;
import com.nortafen.user.bean.HomeTogetherHot;
import com.nortafen.user.home.fragment.entity.CategoryData;
import com.nortafen.user.home.fragment.entity.HomeBannerData;
import com.nortafen.user.home.fragment.entity.KeyData;
import com.nortafen.user.home.fragment.entity.ServiceData;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.home.fragment.entity.SpecialShopData;

import java.util.List;

public interface HomeInteraction extends IBaseInteraction {
    void findHomeBanner(String cityId, String areaId, String lat, String lng, int nowPage, BaseListener<List<HomeBannerData>> listener);

    void findAllCountryBanner(String cityId, String areaId, String lat, String lng, int nowPage, BaseListener<List<HomeBannerData>> listener);

    void getHomePageType(String cityId, int nowPage, BaseListener<List<KeyData>> listener);

    void getRecommendBusiness(String cityId, String lat, String lng, int nowPage, BaseListener<List<SpecialShopData>> listener);

    /**
     * Takes no page argument; the implementation reads the page from App and advances it after
     * each success.
     */
    void getSpecialGoods(String cityId, String uLat, String uLng, BaseListener<List<ShopData>> listener);

    void getWaiterType(int nowPage, BaseListener<List<ServiceData>> listener);

    /**
     * Unlike the int pages elsewhere, nowPage arrives here as a String and is sent unchanged.
     */
    void getGoodsById(String id, String nowPage, Activity activity, BaseListener<HomeTogetherHot> listener);

    void getHotGoods(String pageSize, Activity activity, BaseListener<List<Goods>> listener);

    void getCategory(Activity activity, BaseListener<List<CategoryData>> listener);

    void getGoodsByCategoryId(String id, String uLat, String uLng, int nowPage, Activity activity, BaseListener<List<ShopData>> listener);
}
