/*
 * Shows a user's recharge history as a pull-to-refresh list that loads more pages as the user
 * scrolls, one row per date with that date's entries nested inside. initView reads the cached
 * login and a type string from the intent, wires the refresh layout and adapter, and requests page
 * 1. Scrolling to the bottom requests the next page, and a pull resets to page 1. The scroll
 * listener, onRefresh and the response callback share nowPage, isRefresh and hasMore, and
 * isRefresh decides whether a reply replaces or extends the list.
 */
package com.nortafen.user.recharge.Record;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.recharge.lifeRecord.entity.LifeRecordData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.record_rv_list)
    RecyclerView recordRvList;
    @BindView(R.id.record_refresh)
    SwipeRefreshLayout recordRefresh;
    private RecordTimeAdapter mAdapter;
    /**
     * 1-based page number sent with each request; onRefresh resets it to 1 and the scroll listener
     * raises it by one before loading more.
     */
    private int nowPage = 1;//页数
    /**
     * True means the next reply replaces the adapter data, false means it is appended; the reply
     * callback reads the value set by whoever made the request.
     */
    private boolean isRefresh = true;
    /**
     * Stays false until a reply arrives, so no load-more can start before the first page returns.
     */
    private boolean hasMore = false;
    /**
     * The default instance lets userId be read even when no login is cached.
     */
    LoginData loginData = new LoginData();
    /**
     * Sent to the server unchanged; IolRechargeActivity passes "2", and it stays empty when the
     * intent carries nothing.
     */
    String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        if (getIntentData() != null) {
            type = (String) getIntentData();
        }
        recordRefresh.setColorSchemeResources(R.color.main_color);
        recordRefresh.setOnRefreshListener(this);

        mAdapter = new RecordTimeAdapter(this);
        recordRvList.setAdapter(mAdapter);
        // isRefresh starts true, so this first reply fills the list rather than appending.
        getUserRechargeHistory();
        recordRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Another page is requested only when the row count is a multiple of 10. With 20
                // rows page 3 is fetched; with 17 the last page was short and nothing more is
                // asked for; an empty reply ends paging too.
                if (!recordRefresh.isRefreshing() && hasMore && RecyclerViewUtils.isScrollBottom(recyclerView) && mAdapter.getItemCount() % 10 == 0) {
                    isRefresh = false;
                    nowPage++;
                    getUserRechargeHistory();
                }
            }
        });
    }

    private void getUserRechargeHistory() {
        // The spinner also guards paging, because the scroll listener refuses to load more while
        // isRefreshing is true.
        recordRefresh.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        map.put("type", type);
        map.put("nowPage", String.valueOf(nowPage));
        APIWrapper.getInstance().getUserRechargeHistory(map).compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<LifeRecordData>>() {
            @Override
            public void success(List<LifeRecordData> data) {
                recordRefresh.setRefreshing(false);
                // A null or empty reply sets hasMore to false, which stops further
                // scroll-triggered requests.
                hasMore = data != null && !data.isEmpty();
                if (isRefresh) {
                    mAdapter.setData(data);
                } else {
                    mAdapter.addData(data);
                }
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 with isRefresh set makes the reply replace everything already
        // shown.
        nowPage = 1;
        isRefresh = true;
        getUserRechargeHistory();
    }
}
