/*
 * Declares the asynchronous data calls behind this screen: the category list, one page of goods
 * for a category, and banner entries near a location, each answered through a BaseListener with
 * data or an error message.
 */
package com.nortafen.user.allCountry.model;

import android.app.Activity;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.allCountry.bean.CategreyBean;
import com.nortafen.user.bean.HomeTogetherHot;
import com.nortafen.user.home.fragment.entity.HomeBannerData;

import java.util.List;

public interface AllCountryModel extends IBaseInteraction {

    void getCategrey(Activity activity, BaseListener<List<CategreyBean>> baseListener);

    void getGoodsById(String buyTypeId,String nowPage,Activity activity, BaseListener<HomeTogetherHot> baseListener);

    void findHomeBanner(String cityId, String adcode, String lat, String log, int nowPage, BaseListener<List<HomeBannerData>> baseListener);
}
