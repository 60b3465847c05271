/*
 * Loads the user's favorited goods one page at a time and feeds them to a ShopAdapter that is
 * shown in the fragment's RecyclerView. onStart and refresh both reset to page one and replace the
 * list. A scroll to the bottom asks for the next page and appends it. The nowPage, isRefresh and
 * isLoading fields are shared by these paths and the network callbacks. success decides between
 * replace and append, and both callbacks clear isLoading and hide the spinner. Clicks on a shop
 * item are turned into a goods detail launch on the view.
 */
package com.nortafen.user.me.collect.four.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.home.fragment.adapter.ShopAdapter;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.collect.four.present.CollectGoodsPresent;
import com.nortafen.user.me.collect.one.model.MeCollectInteraction;
import com.nortafen.user.me.collect.one.model.impl.MeCollectInteractionImpl;
import com.nortafen.user.me.collect.one.view.MeCollectView;

import java.util.List;

public class CollectGoodsPresentImpl implements CollectGoodsPresent, IBaseInteraction.BaseListener<List<ShopData>>, ShopAdapter.onItemClickListener {
    private MeCollectView mView;
    private ShopAdapter mAdapter;
    private MeCollectInteraction mInteraction;
    private LoginData mLoginData = new LoginData();
    /**
     * This is the page index sent with the request, starting at 1.
     */
    private int nowPage = 1;
    /**
     * When true, the next result replaces the adapter data. When false, it is appended.
     */
    private boolean isRefresh = true;
    /**
     * This blocks a new page request while one is in flight, so repeated scroll events do not fire
     * duplicate loads.
     */
    private boolean isLoading = false;
    private AMapLocationData location = new AMapLocationData();
    public CollectGoodsPresentImpl(MeCollectView mView) {
        this.mView = mView;
        // The adapter needs the host activity, so the view must already be attached to one when
        // this presenter is built.
        mAdapter = new ShopAdapter(this.mView.getCurrentActivity());
        mAdapter.setOnItemClickListener(this);
        mInteraction = new MeCollectInteractionImpl();
        // A cached login and location replace the empty defaults. Without them, the request uses
        // the default objects' fields.
        if (null != AppDiskCache.getLogin()) {
            mLoginData = AppDiskCache.getLogin();
        }
        if(null != AppDiskCache.getLocation()){
            location = AppDiskCache.getLocation();
        }
    }

    @Override
    public void onStart() {
        mView.showProgressBar();
        nowPage = 1;
        isRefresh = true;
        // Every request passes the cached coordinates, the user id as a string, the constant "3"
        // and the page number, with this object as the listener.
        mInteraction.myFavoriteGoods(location.lat,location.log,String.valueOf(mLoginData.userId),"3",nowPage,this);
    }

    @Override
    public void attachRecyclerView(RecyclerView view) {
        view.setAdapter(mAdapter);
        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //判断滑到底部
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    // A next page is requested only when the item count is a multiple of 10. For
                    // example, 20 items request page 3, while 23 items are treated as the last
                    // page. An empty list also passes, because 0 % 10 is 0.
                    if (!isLoading && mAdapter.getItemCount() % 10 == 0) { //更新数目有10条，开启下一页
                        isLoading = true;
                        isRefresh = false;
                        nowPage += 1;
                        mView.showProgressBar();
                        // The outer instance is named explicitly because a plain this would refer
                        // to the anonymous scroll listener.
                        mInteraction.myFavoriteGoods(location.lat,location.log,String.valueOf(mLoginData.userId),"3",nowPage,CollectGoodsPresentImpl.this);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void refresh() {
        // This matches onStart: it goes back to page one and sets replace mode.
        mView.showProgressBar();
        nowPage = 1;
        isRefresh = true;

        mInteraction.myFavoriteGoods(location.lat,location.log,String.valueOf(mLoginData.userId),"3",nowPage,CollectGoodsPresentImpl.this);

    }

    /**
     * isLoading is cleared here, which lets the next scroll to the bottom load another page.
     */
    @Override
    public void success(List<ShopData> list) {
        mView.hideProgressBar();
        isLoading = false;
        if (isRefresh) {
            mAdapter.setData(list);
        } else {
            mAdapter.addData(list);
        }
    }

    /**
     * On failure, the spinner is hidden and the server message is passed to the view.
     */
    @Override
    public void error(String s) {
        mView.hideProgressBar();
        isLoading = false;
        mView.showMsg(s);
    }

    /**
     * The "ADD" match is case-sensitive. It sets isAdd to true, and any other tag opens the detail
     * screen with isAdd false. The item's companyId is passed as the business id.
     */
    @Override
    public void OnClick(ShopData data, String str) {
        if (str.equals("ADD")) {
            mView.startGoodsDetailActivity(data.goodsId, data.companyId, true);
        } else {
            mView.startGoodsDetailActivity(data.goodsId, data.companyId, false);
        }
    }

}
