/*
 * Implements the home screen queries by turning the arguments into a string map of request
 * parameters, calling the matching APIWrapper method and subscribing with an HttpSubscriber. In
 * each method the success callback hands the parsed body to the caller's listener, and the error
 * callback hands it the exception's message. The scheduler transformer is applied through compose
 * before subscribe, and the last four queries pass their Activity to applySchedulers.
 * getSpecialGoods is the only method that keeps state between calls: it reads its page from App
 * and writes the next page back after a success.
 */
package com.nortafen.user.home.fragment.model.impl;

import android.app.Activity;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.allCountry.bean.Goods;
import com.nortafen.user.bean.HomeTogetherHot;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.App;
import com.nortafen.user.home.fragment.entity.CategoryData;
import com.nortafen.user.home.fragment.entity.ChangeShopData;
import com.nortafen.user.home.fragment.entity.HomeBannerData;
import com.nortafen.user.home.fragment.entity.KeyData;
import com.nortafen.user.home.fragment.entity.ServiceData;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.home.fragment.entity.SpecialShopData;
import com.nortafen.user.home.fragment.model.HomeInteraction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeInteractionImpl implements HomeInteraction {

    @Override
    public void findHomeBanner(String cityId, String areaId, String lat, String lng, int nowPage, BaseListener<List<HomeBannerData>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("lng", lng);
        map.put("lat", lat);
        // "1": home page carousel
        map.put("type", "1");
        // The page is sent as decimal text, so 2 becomes "2".
        map.put("nowPage", String.valueOf(nowPage));
        // The type argument on applySchedulers fixes the stream type, so the success listener
        // receives List<HomeBannerData>.
        APIWrapper.getInstance().getHomePageCarousel(map)
                .compose(HttpSubscriber.<List<HomeBannerData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<HomeBannerData>>(new HttpSuccessListener<List<HomeBannerData>>() {
                    @Override
                    public void success(List<HomeBannerData> homeBannerData) {
                        listener.success(homeBannerData);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // The caller sees a failure only through e.getMessage(); the exception
                        // type and stack trace are dropped, and the message may be null.
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void findAllCountryBanner(String cityId, String areaId, String lat, String lng, int nowPage, BaseListener<List<HomeBannerData>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("lng", lng);
        map.put("lat", lat);
        // "5": nationwide carousel
        map.put("type", "5");
        map.put("nowPage", String.valueOf(nowPage));
        APIWrapper.getInstance().getHomePageCarousel(map)
                .compose(HttpSubscriber.<List<HomeBannerData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<HomeBannerData>>(new HttpSuccessListener<List<HomeBannerData>>() {
                    @Override
                    public void success(List<HomeBannerData> homeBannerData) {
                        listener.success(homeBannerData);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void getHomePageType(String cityId, int nowPage, BaseListener<List<KeyData>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId);
        APIWrapper.getInstance().newGetHomePageType(map)
                .compose(HttpSubscriber.<List<KeyData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<KeyData>>(new HttpSuccessListener<List<KeyData>>() {
                    @Override
                    public void success(List<KeyData> keyData) {
                        listener.success(keyData);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void getRecommendBusiness(String cityId, String lat, String lng, int nowPage, BaseListener<List<SpecialShopData>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("nowPage", String.valueOf(nowPage));
        map.put("lng", lng);
        map.put("lat", lat);
        APIWrapper.getInstance().getRecommendBusiness(map)
                .compose(HttpSubscriber.<List<SpecialShopData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<SpecialShopData>>(new HttpSuccessListener<List<SpecialShopData>>() {
                    @Override
                    public void success(List<SpecialShopData> specialShopDatas) {
                        listener.success(specialShopDatas);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void getSpecialGoods(String cityId, String uLat, String uLng, BaseListener<List<ShopData>> listener) {
        Map<String, String> map = new HashMap<>();
        // The page is whatever App.getChangeNowPage returns when the call starts, so two calls
        // started before either reply arrives ask for the same page.
        map.put("nowPage", App.getChangeNowPage());
        map.put("uLng", uLng);
        map.put("uLat", uLat);
        map.put("cityId", cityId);
        APIWrapper.getInstance().getSpecialGoods(map)
                .compose(HttpSubscriber.<ChangeShopData>applySchedulers())
                .subscribe(new HttpSubscriber<ChangeShopData>(new HttpSuccessListener<ChangeShopData>() {
                    @Override
                    public void success(ChangeShopData changeShopDataBaseResponse) {
                        // The next page is derived from the page the response says it served, not
                        // from the one sent. For example, a reply with nowPage 2 passes 3 to
                        // App.setChangeNowPage.
                        int nowPage = changeShopDataBaseResponse.nowPage;
                        App.setChangeNowPage(nowPage + 1);
                        // Only the goods list is passed on. On error the stored page is left
                        // unchanged, so a retry asks for the same page.
                        listener.success(changeShopDataBaseResponse.specialGoods);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void getWaiterType(int nowPage, BaseListener<List<ServiceData>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("isHome", "1");
        map.put("nowPage", String.valueOf(nowPage));
        APIWrapper.getInstance().getWaiterType(map)
                .compose(HttpSubscriber.<List<ServiceData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<ServiceData>>(new HttpSuccessListener<List<ServiceData>>() {
                    @Override
                    public void success(List<ServiceData> serviceData) {
                        listener.success(serviceData);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void getGoodsById(String id, String nowPage, Activity activity, BaseListener<HomeTogetherHot> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("typeId", id);
        map.put("nowPage", nowPage);
        APIWrapper.getInstance().newGetTogetherBuyGoodsByBussAndTypeId(map)
                .compose(HttpSubscriber.<HomeTogetherHot>applySchedulers(activity))
                .subscribe(new HttpSubscriber<HomeTogetherHot>(new HttpSuccessListener<HomeTogetherHot>() {
                    @Override
                    public void success(HomeTogetherHot homeTogetherHot) {
                        listener.success(homeTogetherHot);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void getHotGoods(String pageSize, Activity activity, BaseListener<List<Goods>> listener) {
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize);
        APIWrapper.getInstance().newGetIshotTogetherBuyGoods(map)
                .compose(HttpSubscriber.<List<Goods>>applySchedulers(activity))
                .subscribe(new HttpSubscriber<List<Goods>>(new HttpSuccessListener<List<Goods>>() {
                    @Override
                    public void success(List<Goods> goods) {
                        listener.success(goods);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void getCategory(Activity activity, BaseListener<List<CategoryData>> listener) {
        APIWrapper.getInstance().queryCategory()
                .compose(HttpSubscriber.<List<CategoryData>>applySchedulers(activity))
                .subscribe(new HttpSubscriber<List<CategoryData>>(new HttpSuccessListener<List<CategoryData>>() {
                    @Override
                    public void success(List<CategoryData> categoryData) {
                        listener.success(categoryData);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void getGoodsByCategoryId(String id, String uLat, String uLng, int nowPage, Activity activity, BaseListener<List<ShopData>> listener) {
        Map map = new HashMap();
        map.put("id", id);
        map.put("uLng", uLng);
        map.put("uLat", uLat);
        // nowPage + "" gives the decimal text, so 4 becomes "4"; pageSize is fixed at 30 whatever
        // the caller wants.
        map.put("nowPage", nowPage + "");
        map.put("pageSize", "30");
        APIWrapper.getInstance().newQueryCategoryGoods(map)
                .compose(HttpSubscriber.<List<ShopData>>applySchedulers(activity))
                .subscribe(new HttpSubscriber<List<ShopData>>(new HttpSuccessListener<List<ShopData>>() {
                    @Override
                    public void success(List<ShopData> goods) {
                        listener.success(goods);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        listener.error(e.getMessage());
                    }
                }));
    }

    @Override
    public void cancel(int requestCode) {
    }
}
