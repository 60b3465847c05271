/*
 * Presenter contract for the goods detail screen: besides the base lifecycle, it binds three lists
 * and starts sharing.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.present;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBasePresent;

public interface GoodsDetailPresent extends IBasePresent {
    void attachRecyclerView(RecyclerView recyclerView);

    void share();

    void attachPhotoRecyclerView(RecyclerView recyclerView);

    void attachRecommentRecyclerView(RecyclerView recyclerView);
}
