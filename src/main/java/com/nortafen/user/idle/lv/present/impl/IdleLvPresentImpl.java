/*
 * Runs the paged listing screen. It creates the adapter and the model, and it acts as the model's
 * result listener and as the adapter's row-click listener. onStart loads the first page.
 * attachRecyclerView adds load-more on scroll, and refresh and search reset to page 1. nowPage,
 * isRefresh, isLoading and hasMore are shared between the scroll listener and the callbacks: they
 * decide whether a result replaces or extends the list, and they roll the page back when a
 * load-more fails or comes back empty. City and user come from the disk cache read once in the
 * constructor.
 */
package com.nortafen.user.idle.lv.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.idle.lv.adapter.IdleLvAdapter;
import com.nortafen.user.idle.lv.entity.IdleLvData;
import com.nortafen.user.idle.lv.model.IdleLvInteraction;
import com.nortafen.user.idle.lv.model.impl.IdleLvInteractionImpl;
import com.nortafen.user.idle.lv.present.IdleLvPresent;
import com.nortafen.user.idle.lv.view.IdleLvView;
import com.nortafen.user.login.entity.LoginData;

import java.util.List;

public class IdleLvPresentImpl implements IdleLvPresent, IBaseInteraction.BaseListener<List<IdleLvData>>,
        IdleLvAdapter.onItemDetailClickListener {
    private IdleLvAdapter mAdapter;
    private IdleLvInteraction mInteraction;

    private IdleLvView mView;
    /**
     * Page number sent to the server. It starts at 1 and is decremented again when a load-more
     * page fails or comes back empty.
     */
    private int nowPage = 1;
    /**
     * When true, the next result replaces the list. When false, the result is appended.
     */
    private boolean isRefresh = true;
    /**
     * Set only by load-more and cleared by either callback, so a second load-more cannot start
     * while one is pending.
     */
    private boolean isLoading = false;
    /**
     * Becomes false after an empty load-more page and is reset by refresh or search.
     */
    private boolean hasMore = true;
    private AMapLocationData AMapLocationData = new AMapLocationData();
    private LoginData loginData = new LoginData();

    public IdleLvPresentImpl(IdleLvView view) {
        this.mView = view;
        this.mInteraction = new IdleLvInteractionImpl();
        this.mAdapter = new IdleLvAdapter(mView.getCurrentActivity());
        this.mAdapter.setOnItemDetailClickListener(this);
        // Empty objects replace missing cache entries, so reading cityId or userId never
        // dereferences a null object.
        this.AMapLocationData = AppDiskCache.getLocation() != null ? AppDiskCache.getLocation() : new AMapLocationData();
        this.loginData = AppDiskCache.getLogin() != null ? AppDiskCache.getLogin() : new LoginData();
    }

    @Override
    public void onStart() {
        // Type "1" sends an empty userId to list every listing. Any other type sends the logged-in
        // user's id, which limits the query to that user's listings.
        if (mView.getType().equals("1")) {
            mInteraction.getIdleLv(AMapLocationData.cityId, mView.getKry(), "", nowPage, this);
        } else {
            mInteraction.getIdleLv(AMapLocationData.cityId, mView.getKry(), String.valueOf(loginData.userId), nowPage, this);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void success(List<IdleLvData> data) {
        mView.hideProgressBar();
        isLoading = false;
        // A refresh result replaces the adapter data even when it is empty.
        if (isRefresh) {
            mAdapter.setData(data);
        } else if (data == null || data.isEmpty()) {
            hasMore = false;
            nowPage -= 1;
        } else {
            mAdapter.addData(data);
        }
    }

    @Override
    public void error(String e) {
        mView.hideProgressBar();
        // Only load-more advances nowPage, so only a failed load-more rolls it back. A failed
        // refresh leaves the page at 1.
        if (isLoading && !isRefresh) {
            nowPage -= 1;
        }
        isLoading = false;
        mView.showMsg(e);
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load-more runs only at the bottom and only when the item count is a multiple of
                // 10, meaning the last page was full. With 20 items, page 3 is requested; with 15
                // items, nothing is requested.
                if (!isLoading && hasMore && mAdapter.getItemCount() > 0
                        && RecyclerViewUtils.isScrollBottom(recyclerView) && mAdapter.getItemCount() % 10 == 0) {
                    // Marks the coming result for appending, and blocks re-entry until a callback
                    // clears isLoading.
                    isRefresh = false;
                    isLoading = true;
                    nowPage += 1;
                    mView.showProgressBar();
                    if (mView.getType().equals("1")) {
                        mInteraction.getIdleLv(AMapLocationData.cityId, mView.getKry(), "", nowPage, IdleLvPresentImpl.this);
                    } else {
                        mInteraction.getIdleLv(AMapLocationData.cityId, mView.getKry(), String.valueOf(loginData.userId), nowPage, IdleLvPresentImpl.this);
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        mView.showProgressBar();
        // Resets paging so the result replaces the list, and re-enables load-more.
        nowPage = 1;
        isRefresh = true;
        hasMore = true;
        if (mView.getType().equals("1")) {
            mInteraction.getIdleLv(AMapLocationData.cityId, mView.getKry(), "", nowPage, this);
        } else {
            mInteraction.getIdleLv(AMapLocationData.cityId, mView.getKry(), String.valueOf(loginData.userId), nowPage, this);
        }
    }

    @Override
    public void search() {
        mView.showProgressBar();
        // Same reset as refresh. The keyword is read fresh from getKry for every request.
        nowPage = 1;
        isRefresh = true;
        hasMore = true;
        if (mView.getType().equals("1")) {
            mInteraction.getIdleLv(AMapLocationData.cityId, mView.getKry(), "", nowPage, this);
        } else {
            mInteraction.getIdleLv(AMapLocationData.cityId, mView.getKry(), String.valueOf(loginData.userId), nowPage, this);
        }
    }

    @Override
    public void detailOnClick(String type, IdleLvData data) {
        //type 为 DEL 时不跳转详情
        if (!type.equals("DEL")) {
            mView.setDetailAty(data);
        }
    }

}
