/*
 * Loads a paged shop list into an adapter it owns, for a view that supplies the shop id, type id
 * and search key. onStart, refresh, search and the scroll listener all send requests with the
 * cached location and, when a login is cached, its user id; every reply comes back to success or
 * error on this object. The shared fields nowPage, isRefresh and isLoadingMore decide whether a
 * reply replaces or extends the list and whether another page may be asked for. The adapter
 * reaches the screen only through attachRecyclerView, and item taps on it are passed to the view
 * to open other screens.
 */
package com.nortafen.user.shop.shopLv.present.impl;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.shop.shopLv.adapter.ShopLvAdapter;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;
import com.nortafen.user.shop.shopLv.model.ShopLvInteraction;
import com.nortafen.user.shop.shopLv.model.impl.ShopLvInteractionImpl;
import com.nortafen.user.shop.shopLv.present.ShopLvPresent;
import com.nortafen.user.shop.shopLv.view.ShopLvView;

import java.util.List;

public class ShopLvPresentImpl implements ShopLvPresent, IBaseInteraction.BaseListener<List<ShopLvData>>,
        ShopLvAdapter.onItemClickListener {
    private ShopLvAdapter mAdapter;
    private ShopLvView mView;
    private ShopLvInteraction mInteraction;

    /**
     * Replaced by the cached login in the constructor when one exists; otherwise an empty
     * instance.
     */
    private LoginData mLoginData = new LoginData();  //登录参数
    /**
     * One-based page number sent with every request: reset to 1 by refresh and search, raised by
     * the scroll listener, lowered again when a next-page request fails.
     */
    private int nowPage = 1;
    /**
     * True makes the next reply replace the adapter data, false makes it append; it starts true so
     * the first reply from onStart replaces.
     */
    private boolean isRefresh = true;
    /**
     * True while a next-page request is pending, so scrolling sends no second one.
     */
    private boolean isLoadingMore = false;
    /**
     * Lets only the first successful reply show the empty notice; it is cleared after that reply.
     */
    private boolean isFirst = true;
    /**
     * Cached location when one exists; otherwise a default instance whose lat, log and cityId are
     * still sent.
     */
    private AMapLocationData locationData = new AMapLocationData();

    public ShopLvPresentImpl(ShopLvView mView) {
        this.mView = mView;
        this.mInteraction = new ShopLvInteractionImpl();
        // The view must already return its activity here, because the adapter is built at
        // construction time.
        this.mAdapter = new ShopLvAdapter(this.mView.getCurrentActivity());
        this.mAdapter.setOnItemClickListener(this);
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }

        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
    }


    @Override
    public void onStart() {
        mView.showProgressBar();
        if (AppDiskCache.getLogin() == null) {
            // The first load always uses the plain list query, whatever search key the view holds;
            // an empty string stands for the user id when no login is cached.
            mInteraction.getBusinessList(mView.getShopId(), locationData.lat, locationData.log, locationData.cityId, mView.getTypeId(), nowPage, "", this);
        } else {
            mInteraction.getBusinessList(mView.getShopId(), locationData.lat, locationData.log, locationData.cityId, mView.getTypeId(), nowPage, String.valueOf(mLoginData.userId), this);
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void success(List<ShopLvData> data) {
        mView.hideProgressBar();
        // Refresh and search replies replace the list, while scroll replies add the next page
        // after it.
        if (isRefresh) {
            mAdapter.setData(data);
        } else {
            mAdapter.addData(data);
        }
        if (mAdapter != null) {
            // The empty notice shows only for the first load; a later refresh that returns no
            // items leaves the list empty without it.
            if (mAdapter.getItemCount() == 0 && isFirst) {
                mView.showNoShop();
            }
        }
        isFirst = false;
        // Clearing the guard lets the next scroll to the bottom ask for another page.
        isLoadingMore = false;
    }

    @Override
    public void error(String error) {
        mView.hideProgressBar();
        // Undoes the page step of a failed scroll request, so the next scroll asks for the same
        // page again: nowPage 3 fails and becomes 2, and the next scroll requests 3. A failed
        // refresh or search keeps it at 1.
        if (!isRefresh && nowPage > 1) {
            nowPage--;
        }
        isLoadingMore = false;
        mView.showMsg(error);
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {           //判断是否下拉到底部
                    // Pages are taken to hold 10 items, so a count that is a multiple of 10 means
                    // the last page was full and more may follow: 20 items request page 3, while
                    // 17 items request nothing.
                    if (mAdapter.getItemCount() % 10 == 0 && !isLoadingMore) {
                        // Set before the request goes out so further onScrolled calls ignore the
                        // bottom until success or error clears it.
                        isLoadingMore = true;
                        isRefresh = false;
                        nowPage++;
                        mView.showProgressBar();
                        // The key the view holds now chooses the query: empty means the plain
                        // list, otherwise the keyword query with the same page number.
                        if (TextUtils.isEmpty(mView.getKey())) {
                            if (AppDiskCache.getLogin() == null) {
                                mInteraction.getBusinessList(mView.getShopId(), locationData.lat, locationData.log, locationData.cityId, mView.getTypeId(), nowPage, "", ShopLvPresentImpl.this);
                            } else {
                                mInteraction.getBusinessList(mView.getShopId(), locationData.lat, locationData.log, locationData.cityId, mView.getTypeId(), nowPage, String.valueOf(mLoginData.userId), ShopLvPresentImpl.this);
                            }
                        } else {
                            if (AppDiskCache.getLogin() == null) {
                                mInteraction.pushDetail(locationData.cityId, mView.getKey(), locationData.lat, locationData.log, mView.getShopId(), nowPage, "", ShopLvPresentImpl.this);
                            } else {
                                mInteraction.pushDetail(locationData.cityId, mView.getKey(), locationData.lat, locationData.log, mView.getShopId(), nowPage, String.valueOf(mLoginData.userId), ShopLvPresentImpl.this);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        mView.showProgressBar();
        nowPage = 1;
        isRefresh = true;
        // Same choice of query as the scroll listener, but from page 1 with the reply replacing
        // the list.
        if (TextUtils.isEmpty(mView.getKey())) {
            if (AppDiskCache.getLogin() == null) {
                mInteraction.getBusinessList(mView.getShopId(), locationData.lat, locationData.log, locationData.cityId, mView.getTypeId(), nowPage, "", ShopLvPresentImpl.this);
            } else {
                mInteraction.getBusinessList(mView.getShopId(), locationData.lat, locationData.log, locationData.cityId, mView.getTypeId(), nowPage, String.valueOf(mLoginData.userId), ShopLvPresentImpl.this);
            }
        } else {
            if (AppDiskCache.getLogin() == null) {
                mInteraction.pushDetail(locationData.cityId, mView.getKey(), locationData.lat, locationData.log, mView.getShopId(), nowPage, "", ShopLvPresentImpl.this);
            } else {
                mInteraction.pushDetail(locationData.cityId, mView.getKey(), locationData.lat, locationData.log, mView.getShopId(), nowPage, String.valueOf(mLoginData.userId), ShopLvPresentImpl.this);
            }
        }
    }

    @Override
    public void search() {
        mView.showProgressBar();
        nowPage = 1;
        isRefresh = true;
        // Always uses the keyword query, even when the view's key is empty.
        if (AppDiskCache.getLogin() == null) {
            mInteraction.pushDetail(locationData.cityId, mView.getKey(), locationData.lat, locationData.log, mView.getShopId(), nowPage, "", ShopLvPresentImpl.this);
        } else {
            mInteraction.pushDetail(locationData.cityId, mView.getKey(), locationData.lat, locationData.log, mView.getShopId(), nowPage, String.valueOf(mLoginData.userId), ShopLvPresentImpl.this);
        }
    }

    @Override
    public void OnClick(int pos) {
        // pos is an adapter position; the item's id opens the shop detail.
        ShopLvData data = mAdapter.getItemData(pos);
        mView.startBizShopDetailActivity(data.id);
    }

    @Override
    public void gotoAixin(int pos) {
        ShopLvData data = mAdapter.getItemData(pos);
        // Unlike OnClick, the whole item is handed to the view.
        mView.startAixinActivity(data);
    }


}
