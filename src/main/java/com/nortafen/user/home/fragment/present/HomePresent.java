/*
 * Presenter contract for the home screen: the view hands over its banner, category lists, goods
 * lists and page grid through the init and attach calls. The presenter then configures and fills
 * those widgets. Data loads are triggered by refresh, location and change, which reuse the
 * attached widgets, so attaching comes first.
 */
package com.nortafen.user.home.fragment.present;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.ixvatro.android.common.IBasePresent;
import com.ixvatro.android.widget.banner.Banner;
import com.wihaohao.PageGridView;

public interface HomePresent extends IBasePresent {

    void initBanner(Banner banner);

    void attachShopRecyclerView(RecyclerView shopRecyclerView, NestedScrollView nestedScrollView);


    void attachServiceRecyclerView(RecyclerView serviceRecyclerView, NestedScrollView nestedScrollView, LinearLayout llTop);

    void attachCategoryRecyclerView(RecyclerView categoryRecyclerView);
    void attachCategoryRecyclerViewFixed(RecyclerView categoryRecyclerView);

    void attachGridRecyclerView(PageGridView pageGridView);

    void refresh();

    void location();

    void change();
}
