/*
 * Shows the signed-in user's recharge history as date groups with paging. getUserRechargeHistory
 * sends the request for nowPage. The shared isRefresh flag decides whether the reply replaces the
 * list or is appended to it. A swipe refresh resets the state to page 1, and the scroll listener
 * moves to the next page. setRefreshing(true) at the start of each request also blocks the scroll
 * listener from firing a second page request while one is running.
 */
package com.nortafen.user.recharge.lifeRecord;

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
import com.nortafen.user.recharge.lifeRecord.adapter.LifeRecordTimeAdapter;
import com.nortafen.user.recharge.lifeRecord.entity.LifeRecordData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LifeRecordActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.lifeRecord_recycle)
    RecyclerView lifeRecordRecycle;
    @BindView(R.id.lifeRecord_swip)
    SwipeRefreshLayout lifeRecordSwip;
    /**
     * This keeps a default instance when no login is cached, so the request still goes out with
     * the default userId rather than failing here.
     */
    LoginData loginData = new LoginData();

    private LifeRecordTimeAdapter mAdapter;
    private int nowPage = 1;
    private boolean isRefresh = true;
    private boolean hasMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_record);
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {

        if (AppDiskCache.getLogin() != null)
            loginData = AppDiskCache.getLogin();

        lifeRecordSwip.setColorSchemeResources(R.color.main_color);
        lifeRecordSwip.setOnRefreshListener(this);
        mAdapter = new LifeRecordTimeAdapter(this);
        lifeRecordRecycle.setAdapter(mAdapter);
        // The first load runs before the scroll listener is attached, with nowPage 1 and isRefresh
        // true, so its reply replaces the empty list.
        getUserRechargeHistory();

        // load the next page when scrolled to the bottom of a full page
        lifeRecordRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A full page is taken to be 10 items, so a count that is not a multiple of 10
                // means the last page arrived; an empty reply ends paging too.
                if (!lifeRecordSwip.isRefreshing() && hasMore && RecyclerViewUtils.isScrollBottom(recyclerView) && mAdapter.getItemCount() % 10 == 0) {
                    // isRefresh must be cleared before the request, because success reads it to
                    // append the page rather than replace the list.
                    isRefresh = false;
                    nowPage++;
                    getUserRechargeHistory();
                }
            }
        });
    }

    private void getUserRechargeHistory() {
        // Showing the spinner here also makes isRefreshing() true, which keeps the scroll listener
        // from requesting more pages until success clears it.
        lifeRecordSwip.setRefreshing(true);

        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        map.put("type", "3");
        map.put("nowPage", String.valueOf(nowPage));

        APIWrapper.getInstance().getUserRechargeHistory(map).compose(HttpSubscriber.applySchedulers()).subscribe(new HttpSubscriber<List<LifeRecordData>>(new HttpSuccessListener<List<LifeRecordData>>() {
            @Override
            public void success(List<LifeRecordData> lifeRecordData) {
                lifeRecordSwip.setRefreshing(false);
                // A null or empty page sets hasMore to false, which stops further paging until a
                // refresh brings a non-empty reply.
                hasMore = lifeRecordData != null && !lifeRecordData.isEmpty();
                if (isRefresh)
                    mAdapter.setData(lifeRecordData);
                else
                    mAdapter.addData(lifeRecordData);
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Page and mode are reset before the request so the reply replaces the whole list.
        nowPage = 1;
        isRefresh = true;
        getUserRechargeHistory();
    }
}
