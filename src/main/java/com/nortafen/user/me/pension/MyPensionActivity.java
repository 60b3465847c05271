/*
 * Shows the user's pension balance and a paged list of pension records in a pull-to-refresh list,
 * and opens the withdrawal screen with the current balance. onCreate binds the views, then
 * initData sends the balance request and the first-page request. Pull-to-refresh resets paging and
 * repeats both requests. The list request shares nowPage, mLoading and mHasMore with the scroll
 * listener: mLoading is set before each request and cleared when it ends, so scrolling cannot
 * stack requests, and mHasMore turns false once a page comes back empty. Both requests return
 * early, with no network call, when no login is cached.
 */
package com.nortafen.user.me.pension;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.pension.adapter.MyPensionAdapter;
import com.nortafen.user.me.pension.entity.PensionData;
import com.nortafen.user.me.pension.entity.PensionInfoData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;

/**
 * @ClassName MyPensionActivity
 * @Description 我的养老补贴
 */
public class MyPensionActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.my_pension_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.my_pension_rv_list)
    RecyclerView rvList;

    /**
     * Page index, starting at 1, sent as nowPage. The scroll listener increments it and refresh
     * resets it to 1. Page 1 replaces the adapter list, and higher pages append to it.
     */
    private int nowPage = 1;
    /**
     * Balance parsed from the info response. It stays 0 until that request succeeds, and it is
     * what the withdrawal screen receives as the money extra.
     */
    private double mMoney;
    private MyPensionAdapter mAdapter;
    /**
     * True from just before a list request is built until that request terminates, whether it
     * succeeds or fails.
     */
    private boolean mLoading;
    /**
     * Starts true and becomes false after any page returns null or empty. That stops scroll
     * loading until refresh sets it true again.
     */
    private boolean mHasMore = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pension);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mRefreshLayout = findViewById(R.id.my_pension_refresh);
        rvList = findViewById(R.id.my_pension_rv_list);
        mRefreshLayout.setColorSchemeResources(R.color.main_color);
        mRefreshLayout.setOnRefreshListener(this);
        mAdapter = new MyPensionAdapter();
        rvList.setAdapter(mAdapter);
        // Each time the list reaches the bottom while no request is running and more rows remain,
        // the page advances by one and the next page is requested.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("TAG", "onScrolled: =========");
                // Example: with page 2 shown and an empty page 3 returned, mHasMore is false, so
                // further scrolling to the bottom sends nothing.
                if (!mLoading && mHasMore && RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    Log.e("TAG", "isScrollBottom: =========");
                    nowPage++;
                    getPensionList();
                }

            }
        });
    }

    private void initData() {
        getPensionInfo();
        getPensionList();
    }

    @OnClick(R.id.my_pension_tv_submit)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.my_pension_tv_submit:
                Intent intent = new Intent(this, WithdrawalsActivity.class);
                intent.putExtra("money", mMoney);
                // Passes the fixed type value 1 alongside mMoney. mMoney holds the last
                // successfully parsed balance, or 0 if none arrived yet.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting both paging fields first makes the result take the page-1 branch and replace
        // the list. It also re-enables scroll loading.
        nowPage = 1;
        mHasMore = true;
        getPensionList();
        getPensionInfo();
    }

    //获取养老金详情
    private void getPensionInfo() {
        LoginData login = AppDiskCache.getLogin();
        if (login == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", login.userId);
        APIWrapper.getInstance()
                .getPensionInfo(params)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<PensionInfoData>() {
                    @Override
                    public void success(PensionInfoData data) {
                        // mMoney is only updated here, so the submit button always forwards the
                        // balance from the latest successful info response.
                        mMoney = Double.parseDouble(data.pension);
                        // The card name is cached only when it is non-empty, so an empty value in
                        // the response does not overwrite a stored one.
                        if (!TextUtils.isEmpty(data.cardName)) {
                            AppDiskCache.setCardName(data.cardName);
                        }
                        mAdapter.setInfo(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));
    }

    //获取养老金列表
    private void getPensionList() {
        LoginData login = AppDiskCache.getLogin();
        if (login == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", login.userId);
        params.put("nowPage", nowPage);
        params.put("pageSize", 10);
        // Set before subscribing rather than inside doOnSubscribe, so it is already true when the
        // scroll listener next fires.
        mLoading = true;
        APIWrapper.getInstance()
                .getPensionList(params)
                .compose(HttpSubscriber.applySchedulers())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mRefreshLayout.setRefreshing(true);
                    }
                })
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        // doOnTerminate runs on both completion and error, so a failed page still
                        // clears the loading flag and hides the spinner.
                        mLoading = false;
                        mRefreshLayout.setRefreshing(false);
                    }
                })
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<PensionData>>() {
                    @Override
                    public void success(List<PensionData> data) {
                        // A null or empty page marks the end. A non-empty page keeps scroll
                        // loading enabled even if it holds fewer than the pageSize of 10.
                        mHasMore = data != null && !data.isEmpty();
                        // nowPage 1 (first load or refresh) replaces the adapter list. Any later
                        // page is appended to it.
                        if (nowPage == 1) {
                            mAdapter.setList(data);
                        } else {
                            mAdapter.addData(data);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));
    }
}
