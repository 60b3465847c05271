/*
 * Implements those calls by building each request through the shared APIWrapper singleton,
 * applying HttpSubscriber's schedulers and subscribing with an HttpSubscriber whose success and
 * error listeners forward straight to the caller's BaseListener. No state is held between calls,
 * so they can run in any order. Results arrive later through the listener rather than as return
 * values.
 */
package com.nortafen.user.allCountry.model;

import android.app.Activity;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.allCountry.bean.CategreyBean;
import com.nortafen.user.bean.HomeTogetherHot;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.home.fragment.entity.HomeBannerData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCountryModelImpl implements AllCountryModel {
    @Override
    public void getCategrey(Activity activity, final BaseListener<List<CategreyBean>> baseListener) {
        // The category request takes no parameters; the activity is handed to applySchedulers
        // here, while findHomeBanner uses the form without an activity.
        APIWrapper.getInstance().queryTogetherBuyType()
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<CategreyBean>>() {
                    @Override
                    public void success(List<CategreyBean> data) {
                        baseListener.success(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        // Errors are reduced to the throwable's message, which can be null, so
                        // listeners get only text and never the exception type.
                        baseListener.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void getGoodsById(String buyTypeId,String nowPage,Activity activity, final BaseListener<HomeTogetherHot> baseListener) {
        // Paging parameters travel as strings; nowPage arrives already converted by the caller,
        // e.g. "2" for the second page.
        Map<String,String> parmas = new HashMap<>();
        parmas.put("typeId",buyTypeId);
        parmas.put("nowPage",nowPage);
        APIWrapper.getInstance().newGetTogetherBuyGoodsByBussAndTypeId(parmas)
                .compose(HttpSubscriber.applySchedulers(activity))
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<HomeTogetherHot>() {
                    @Override
                    public void success(HomeTogetherHot data) {
                        baseListener.success(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        // Same reduction as in getCategrey: only the message text reaches the
                        // listener.
                        baseListener.error(throwable.getMessage());
                    }
                }));
    }

    @Override
    public void findHomeBanner(String cityId, String adcode, String lat, String log, int nowPage,final BaseListener<List<HomeBannerData>> baseListener) {
        // Builds the banner query from city, coordinates and page; the log argument is sent under
        // the key lng, and type is always "5".
        Map<String,String> params = new HashMap<>();
        params.put("cityId",cityId);
        params.put("lng",log);
        params.put("lat",lat);
        params.put("type","5");
        // The map holds only strings, so the int page becomes text here, e.g. 1 becomes "1".
        params.put("nowPage",String.valueOf(nowPage));
        APIWrapper.getInstance()
                .getHomePageCarousel(params)
                .compose(HttpSubscriber.<List<HomeBannerData>>applySchedulers())
                .subscribe(new HttpSubscriber<List<HomeBannerData>>(new HttpSuccessListener<List<HomeBannerData>>() {
                    @Override
                    public void success(List<HomeBannerData> datas) {
                        // The list is passed on exactly as received; an empty list is left for the
                        // listener to handle.
                        baseListener.success(datas);
                    }
                },new HttpErrorListener(){

                    @Override
                    public void error(Throwable throwable) {
                        baseListener.error(throwable.getMessage());
                    }
                }));
    }


    @Override
    public void cancel(int requestCode) {

    }
}
