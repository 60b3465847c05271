/*
 * Lists the signed-in user's coupons ten per page, with a header showing the total, and closes
 * when a coupon's use button is tapped. onCreate binds the views and reads the cached login.
 * initView then wires the adapter, scroll paging and swipe refresh before initData requests page
 * 1. initData is the one request path, and it shares nowPage and pageCount with the scroll and
 * refresh listeners. A tap posts a new BaseData on the default EventBus before finishing, so
 * subscribers elsewhere hear of it.
 */
package com.nortafen.user.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.bean.BaseData;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.login.entity.LoginData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCouponActivity extends CommonActivity {


    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;
    private CouponAdapter adapter;


    /**
     * 1-based page of the next request; the success callback compares it with 1 to decide between
     * replacing and appending.
     */
    private int nowPage = 1;
    /**
     * Page total from the last response. It stays at 1 until then, so bottom scrolls load nothing
     * early.
     */
    private int pageCount = 1;
    private LoginData loginData;
    private MainActivity mainActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.bind(this);
        // Without a cached login, loginData stays null and initData returns at once, leaving the
        // list empty.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        mainActivity =new MainActivity();

        initView();
        initData();

    }


    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycle.setLayoutManager(manager);

        swip.setColorSchemeResources(R.color.main_color);

        adapter = new CouponAdapter(this);
        recycle.setAdapter(adapter);

        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isBottom = RecyclerViewUtils.isScrollBottom(recyclerView);
                if (isBottom) {
                    // Advances only while pages remain; with pageCount 4, scrolling can request
                    // pages 2, 3 and 4.
                    if (nowPage < pageCount) {
                        nowPage++;
                        initData();
                    }
                }
            }
        });

        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting over from page 1 makes the response replace the list. Resetting
                // pageCount stops scroll paging until that response arrives.
                nowPage = 1;
                pageCount = 1;
                initData();
            }
        });
        adapter.setOnClickListener(new CouponAdapter.onClickListener() {
            @Override
            public void onClick() {
                // The event is posted before finish so listeners can react while this screen
                // closes. The tapped coupon is not included.
                EventBus.getDefault().post(new BaseData());
                finish();
            }
        });


    }

    /**
     * 我的优惠券列表
     */
    private void initData() {
        // No request is made without a login, so neither the list nor the header count changes.
        if (loginData == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", loginData.userId + "");
        map.put("nowPage", nowPage + "");
        map.put("pageSize", "10");
        APIWrapper.getInstance()
                .queryPageUserCoupon(map)
                .compose(HttpSubscriber.<Coupon>applySchedulers(this))
                .subscribe(
                        new HttpSubscriber<Coupon>(new HttpSuccessListener<Coupon>() {
                            @Override
                            public void success(Coupon result) {
                                swip.setRefreshing(false);
                                // pageCount follows the server's pageNumber on every response.
                                pageCount = result.pageNumber;
                                // Page 1 always replaces the list, so a refresh that returns no
                                // rows clears the old items; later empty pages append nothing.
                                if (result.rows == null) {
                                    // Null rows become an empty list, so neither the size check
                                    // below nor the adapter ever sees null.
                                    result.rows = new ArrayList<>();
                                }
                                if (nowPage == 1) {
                                    adapter.setDatas(result.rows);
                                } else if (result.rows.size() > 0) {
                                    adapter.addDatas(result.rows);
                                }
                                // The header shows the server's total, not the number of rows
                                // loaded; a total of 7 reads 优惠券(7).
                                count.setText("优惠券(" + result.total + ")");
                            }
                        }));

    }
}
