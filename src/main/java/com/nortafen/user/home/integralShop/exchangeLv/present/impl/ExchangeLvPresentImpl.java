/*
 * Drives the paged exchange list. It owns the adapter, requests pages through the interaction, and
 * is itself the listener that receives their results. onStart and refresh load page 1 and replace
 * the rows, while the scroll listener added in attachRecyclerView asks for the next page once the
 * list reaches the bottom. isRefresh, set when a request starts, tells success whether to replace
 * or append, and isLoading blocks a second load-more while one is pending. Rows appear only after
 * attachRecyclerView has given the adapter to a RecyclerView.
 */
package com.nortafen.user.home.integralShop.exchangeLv.present.impl;

import android.support.v7.widget.RecyclerView;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.home.integralShop.exchangeLv.adapter.ExchangeLvAdapter;
import com.nortafen.user.home.integralShop.exchangeLv.entity.ExchangeLvData;
import com.nortafen.user.home.integralShop.exchangeLv.model.ExchangeLvInteraction;
import com.nortafen.user.home.integralShop.exchangeLv.model.impl.ExchangeLvInteractionImpl;
import com.nortafen.user.home.integralShop.exchangeLv.present.ExchangeLvPresent;
import com.nortafen.user.home.integralShop.exchangeLv.view.ExchangeLvView;
import com.nortafen.user.login.entity.LoginData;

import java.util.List;

public class ExchangeLvPresentImpl implements ExchangeLvPresent, IBaseInteraction.BaseListener<List<ExchangeLvData>> {
    private ExchangeLvView mView;
    private ExchangeLvInteraction mInteraction;
    private ExchangeLvAdapter mAdapter;
    /**
     * Number of the last page requested, starting at 1. error steps it back after a failed
     * load-more so that the same page is asked for again.
     */
    private int nowPage = 1;
    private boolean isRefresh = true;
    private boolean isLoading = false;
    /**
     * Keeps the field non-null when no login is cached, so every request can still be built from
     * its userId.
     */
    private LoginData loginData = new LoginData();

    public ExchangeLvPresentImpl(ExchangeLvView mView) {
        this.mView = mView;
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        mInteraction = new ExchangeLvInteractionImpl();
        mAdapter = new ExchangeLvAdapter(mView.getCurrentActivity());
    }

    @Override
    public void onStart() {
        // Each start loads page 1 and replaces the rows.
        nowPage = 1;
        isRefresh = true;
        isLoading = true;
        mInteraction.getExchangeLv(String.valueOf(loginData.userId), mView.getCurrentActivity(), nowPage, this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void success(List<ExchangeLvData> datas) {
        isLoading = false;
        mView.hideProgressBar();
        // The flag comes from whichever request set it last, so a first-page load replaces all
        // rows and a later page is appended.
        if (isRefresh) {
            mAdapter.setData(datas);
        } else {
            mAdapter.addData(datas);
        }
    }

    @Override
    public void error(String msg) {
        isLoading = false;
        mView.hideProgressBar();
        // Only a failed load-more rolls the page back. For example, a failed request for page 3
        // returns nowPage to 2, and the next bottom scroll asks for page 3 again.
        if (!isRefresh && nowPage > 1) {
            nowPage--;
        }
        mView.showMsg(msg);
    }

    @Override
    public void attachRecyclerView(RecyclerView mRecyclerView) {
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    // An item count that is a multiple of 10 is taken to mean more pages may
                    // exist. With 20 rows the next page is requested, with 23 rows paging stops,
                    // and an empty list also passes because 0 % 10 is 0.
                    if (!isLoading && mAdapter.getItemCount() % 10 == 0) {
                        isLoading = true;
                        isRefresh = false;
                        // The page number is raised before the call so the request carries the new
                        // number.
                        nowPage++;
                        mView.showProgressBar();
                        mInteraction.getExchangeLv(String.valueOf(loginData.userId), mView.getCurrentActivity(), nowPage, ExchangeLvPresentImpl.this);
                    }
                }
            }
        });
    }

    @Override
    public void refresh() {
        // Unlike onStart, refresh shows the progress bar first. Both reset to page 1 and set
        // isRefresh so that success replaces the rows.
        mView.showProgressBar();
        nowPage = 1;
        isRefresh = true;
        isLoading = true;
        mInteraction.getExchangeLv(String.valueOf(loginData.userId), mView.getCurrentActivity(), nowPage, this);
    }
}
