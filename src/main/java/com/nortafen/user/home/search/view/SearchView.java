/*
 * Screen contract for search: implementers supply the values the search needs and their own
 * Activity, and open a detail page for a goods item.
 */
package com.nortafen.user.home.search.view;

import android.app.Activity;

import com.ixvatro.android.common.IBaseView;

public interface SearchView extends IBaseView {
    String getKry();
    String getSortType();
    int getSearchType();
    String getCompanyId();
    Activity getCurrentActivity();
    void gotoDetail(String goodsId, String companyId, boolean isDish);
}
