/*
 * Presenter contract: bind a RecyclerView, reload the list from page one, or search by keyword.
 */
package com.nortafen.user.shop.shopLv.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface ShopLvPresent extends IBasePresent {

    void attachRecyclerView(RecyclerView recyclerView);

    //下拉刷新
    void refresh();

    //按关键字搜索
    void search();
}
