/*
 * Shows the invitation dividend screen: a summary of reward figures and a paged list of records.
 * onCreate reads the cached login, and initView sets up the list and then requests the summary and
 * page 1. Pull-to-refresh resets to page 1 and replaces the list, while scrolling to the bottom
 * requests the next page and appends it. The scroll listener, onRefresh and the list callback
 * share nowPage, isRefresh, isLoading and hasMore, which decide whether a result replaces or
 * extends the list. The buttons open the record screen, or the cash-out screen with the loaded
 * bonus.
 */
package com.nortafen.user.me.invite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.invite.adapter.DividendAdapter;
import com.nortafen.user.me.invite.entity.DividendData;
import com.nortafen.user.me.invite.entity.DividendList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DividendActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.all_count)
    TextView allCount;
    @BindView(R.id.consume_money)
    TextView consumeMoney;
    @BindView(R.id.consume_get_money)
    TextView consumeGetMoney;
    @BindView(R.id.invite_count)
    TextView inviteCount;
    @BindView(R.id.yestoday_money)
    TextView yestodayMoney;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.ll_has_data)
    LinearLayout llHasData;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    private LoginData loginData;
    /**
     * Page number sent with each list request; set to 1 on refresh and incremented before each
     * load-more.
     */
    private int nowPage = 1;
    /**
     * True when the next list result should replace the adapter contents, false when it should be
     * appended.
     */
    private boolean isRefresh = true;
    /**
     * Set only by the scroll listener and cleared only by a successful list result, so at most one
     * load-more is in flight.
     */
    private boolean isLoading = false;
    /**
     * Becomes false after an empty page, which stops load-more until a refresh returns rows.
     */
    private boolean hasMore = true;
    private DividendAdapter adapter;
    /**
     * Summary from initData; while it is still null, the cash-out button passes 0.
     */
    private DividendData dividendData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dividend);
        ButterKnife.bind(this);
        // Without a cached login, loginData stays null and both requests return without calling
        // the server.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        initView();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(manager);
        adapter = new DividendAdapter(this);
        recycle.setAdapter(adapter);
        refresh.setColorSchemeResources(R.color.main_color);
        refresh.setOnRefreshListener(this);

        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only when idle, when more pages are expected, when the list is at the
                // bottom and when the item count is a multiple of 10; e.g. 20 items pass and 23 do
                // not.
                if (!isLoading && hasMore && RecyclerViewUtils.isScrollBottom(recyclerView) && (adapter.getItemCount() % 10 == 0)) {
                    isLoading = true;
                    isRefresh = false;
                    nowPage++;
                    showProgressBar();
                    getInviteList();
                }
            }
        });

        // The summary and the first page are requested separately, and either may finish first.
        initData();
        getInviteList();
    }

    private void initData() {
        if (loginData == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("userId", "" + loginData.userId);

        APIWrapper.getInstance().getUserRewardData(data)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<DividendData>(new HttpSuccessListener<DividendData>() {
                    @Override
                    public void success(DividendData data) {
                        hideProgressBar();
                        dividendData = data;

                        // Each figure is written only when present, so missing values keep the
                        // layout's text; a totalBonus of 0 also leaves its text unchanged.
                        if (null != data.totalRewardCastCount) {
                            allCount.setText(data.totalRewardCastCount + "人");
                        }

                        if (null != data.totalCast) {
                            consumeMoney.setText(data.totalCast + "元");
                        }

                        if (data.totalBonus != 0) {
                            consumeGetMoney.setText(data.totalBonus + "");
                        }
                    }
                }));
    }

    private void getInviteList() {
        if (loginData == null) {
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("userId", "" + loginData.userId);
        data.put("nowPage", String.valueOf(nowPage));

        APIWrapper.getInstance().getUserRewardBonusYesData(data)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<List<DividendList>>(new HttpSuccessListener<List<DividendList>>() {
                    @Override
                    public void success(List<DividendList> data) {
                        isLoading = false;
                        // A null or empty page ends paging.
                        hasMore = data != null && data.size() != 0;
                        // Chooses between the list layout and the empty-state layout; an empty
                        // load-more page keeps the list already shown.
                        if (data != null && data.size() != 0) {
                            llNoData.setVisibility(View.GONE);
                            llHasData.setVisibility(View.VISIBLE);
                        } else if (isRefresh) {
                            llNoData.setVisibility(View.VISIBLE);
                            llHasData.setVisibility(View.GONE);
                        }

                        hideProgressBar();
                        // On refresh the result, even an empty one, goes to setDatas; on load-more
                        // it goes to addDatas.
                        if (isRefresh) {
                            adapter.setDatas(data);
                        } else {
                            adapter.addDatas(data);
                        }
                    }
                }));
    }

    @OnClick({R.id.tv_about_record, R.id.withCash})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_about_record:
                intent = new Intent(this, InviteWithCaseRecordActivity.class);
                // Both target screens are opened with type 4.
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.withCash:
                intent = new Intent(this, InviteWithCashActivity.class);
                if (dividendData == null) {
                    intent.putExtra("money", 0);
                } else {
                    intent.putExtra("money", dividendData.bonus);
                }

                intent.putExtra("type", 4);
                startActivity(intent);
                break;
        }
    }

    private void showProgressBar() {
        refresh.setRefreshing(true);
    }

    public void hideProgressBar() {
        refresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        showProgressBar();
        nowPage = 1;
        isRefresh = true;
        getInviteList();
    }
}
