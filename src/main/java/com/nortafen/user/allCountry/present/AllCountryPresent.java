/*
 * Declares the presenter for this screen: the view first hands over its goods list, scroll view,
 * category grid, refresh layout and banner through the attach and init methods, and the category,
 * goods and banner loads then fill those widgets.
 */
package com.nortafen.user.allCountry.present;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;
import com.ixvatro.android.widget.banner.Banner;
import com.wihaohao.PageGridView;

public interface AllCountryPresent extends IBasePresent {

    void attachRecyclerView(RecyclerView recyclerView,NestedScrollView scrollView);

    void attachGridRecyclerView(PageGridView pageGridView);

    void attachGridRecyclerView1(RecyclerView recyclerView);

    void attachRefresh(SwipeRefreshLayout swipeRefreshLayout);

    void getGoodsById(String buyTypeId);

    void getCategrey();

    void getBanners();

    void initBanner(Banner banner);
}
