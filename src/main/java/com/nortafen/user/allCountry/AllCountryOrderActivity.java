/*
 * Lists the logged-in user's group-buy orders page by page in a SmartRefreshLayout.
 * Pull-to-refresh requests page 1 and replaces the list. Load-more requests the page after the
 * last one that loaded and appends it. Both go through initData, which sends userId and nowPage to
 * getGroupsByUserId, and the fields below carry the paging state into the success handler.
 */
package com.nortafen.user.allCountry;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nortafen.user.R;
import com.nortafen.user.allCountry.adapter.TogetherOrderAdapter;
import com.nortafen.user.allCountry.bean.TogetherOrder;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.equip.EquipActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllCountryOrderActivity extends CommonActivity {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    /**
     * nowPage is the page to request next, loadedPage is the last page that came back, and isFresh
     * says whether the next result replaces the list rather than extending it.
     */
    private int nowPage = 1;
    private boolean isFresh = true;
    private int loadedPage = 0;
    private TogetherOrderAdapter adapter;
    private LoginData mLoginData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_country_order);
        ButterKnife.bind(this);
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recycle.setLayoutManager(lm);
        adapter = new TogetherOrderAdapter(this);
        recycle.setAdapter(adapter);

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after the last successful one. With loadedPage 2 it
                // requests page 3; if that fails, loadedPage stays 2 and the next pull asks for
                // page 3 again.
                nowPage = loadedPage + 1;
                initData();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting isFresh makes the success handler replace the list instead of appending
                // page 1 to the old rows.
                isFresh = true;
                nowPage = 1;
                initData();
            }
        });
        adapter.setOperaCallback(new TogetherOrderAdapter.OperaCallback() {
            @Override
            public void startToShopAty(TogetherOrder data) {
                // Orders whose buss_id is "91" open EquipActivity; all others open the shop detail
                // screen with buss_id as the argument.
                if (data.buss_id.equals("91")) {
                    startAct(AllCountryOrderActivity.this, EquipActivity.class);
                } else {
                    startAct(AllCountryOrderActivity.this, ShopDetailActivity.class, data.buss_id);
                }
            }

            @Override
            public void startToGoodsAty(TogetherOrder data) {
                startAct(AllCountryOrderActivity.this, AllCountryOrderDetailActivity.class, data.order_number);
            }
        });
    }

    private void initData() {
        // With no login nothing is requested, so neither the list nor the no-data view changes.
        if (mLoginData == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", mLoginData.userId + "");
        map.put("nowPage", nowPage + "");
        APIWrapper.getInstance().getGroupsByUserId(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<TogetherOrder>>() {
                    @Override
                    public void success(List<TogetherOrder> data) {
                        // Both indicators are finished because the same handler serves refresh and
                        // load-more.
                        refresh.finishRefresh();
                        refresh.finishLoadMore();
                        // loadedPage moves only on success, which is what lets a failed load-more
                        // retry the same page.
                        loadedPage = nowPage;
                        if (isFresh) {
                            adapter.setDatas(data);
                        } else {
                            adapter.addDatas(data);
                        }
                        // The check uses the adapter's total after the merge, so an empty later
                        // page keeps the list shown; only an empty result that replaced the list
                        // shows the no-data view.
                        if (adapter.getItemCount() > 0) {
                            llNodata.setVisibility(View.GONE);
                            refresh.setVisibility(View.VISIBLE);
                        } else {
                            llNodata.setVisibility(View.VISIBLE);
                            refresh.setVisibility(View.GONE);
                        }
                        // After the first success every later result is appended, until the next
                        // pull-to-refresh sets isFresh again.
                        isFresh = false;
                    }
                }));
    }
}
