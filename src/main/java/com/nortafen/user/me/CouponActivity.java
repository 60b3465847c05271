/*
 * Lets the user pick coupons that apply to one order and hands the total discount and the chosen
 * ids back to the caller. initView reads bussId, orderType and allPrice from the launching intent
 * and wires the list, and onCreate then asks for page 1. getCouponCount is the single request
 * path; bottom-of-list paging and swipe refresh both reuse it and share nowPage, pageCount and
 * loading with it. Each tap re-derives selectedCount, submoney and couponId from the adapter's
 * selection, and the ensure button returns those values only when at least one coupon is chosen.
 */
package com.nortafen.user.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponActivity extends CommonActivity {


    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.swip)
    SwipeRefreshLayout swip;


    @BindView(R.id.select_count)
    TextView selectCount;//数量
    @BindView(R.id.price)
    TextView price;//金额
    private MyCouponAdapter adapter;


    /**
     * 1-based page sent with the next request. Paging raises it and refresh puts it back to 1, and
     * the success callback uses it to choose between replacing and appending.
     */
    private int nowPage = 1;
    /**
     * Page total reported by the last response. Starting at 1 means the scroll listener asks for
     * nothing more until the first response raises it; for example, a result with pageNumber 3
     * allows pages 2 and 3.
     */
    private int pageCount = 1;
    /**
     * True from the moment a request is sent until its success callback, so bottom scroll events
     * that arrive meanwhile do not request another page.
     */
    private boolean loading = false;
    private LoginData loginData;
    private String bussId;
    private String orderType;
    /**
     * Order amount from the intent extra, 0 when the extra is absent. It is sent as the minMoney
     * filter, so 99.5 goes out as "99.5".
     */
    private double allPrice;
    private int selectedCount = 0;
    private double submoney = 0;
    /**
     * Rebuilt on every selection change by appending each selected id in list order with nothing
     * between them; it stays empty when nothing is selected.
     */
    private String couponId = "";//选中的优惠券id集合

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // loginData stays null when no login is cached. getCouponCount reads loginData.userId
        // directly, so this screen relies on a cached login.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }

        // Binding looks views up under the window's decor view, so it has to follow
        // setContentView.
        ButterKnife.bind(this);

        // initView must run first because it fills bussId, orderType and allPrice and creates the
        // adapter that the request and its callback use.
        initView();
        getCouponCount();

    }


    private void initView() {
        Intent intent = getIntent();
        bussId = intent.getStringExtra("bussId");
        orderType = intent.getStringExtra("orderType");
        allPrice = intent.getDoubleExtra("allPrice",0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycle.setLayoutManager(manager);


        adapter = new MyCouponAdapter(this);
        recycle.setAdapter(adapter);


        adapter.setOnClickListener(new MyCouponAdapter.onClickListener() {
            @Override
            public void onClick(Coupon.CouponList bean, int position) {
                // The totals are rebuilt from the adapter's full selection on every tap rather
                // than adjusted by the tapped bean, so they always match what the adapter holds.
                List<Coupon.CouponList> data = adapter.getSelectData();
                if (data.size() > 0) {
                    selectedCount = data.size();
                    submoney = 0;
                    couponId = "";
                    for (int i = 0; i < data.size(); i++) {
                        // subMoney is text parsed per coupon. Two selections of "5" and "10.5"
                        // give submoney 15.5 and the label "¥15.5". A value that is not a number
                        // makes Double.valueOf throw.
                        submoney = submoney + Double.valueOf(data.get(i).subMoney);
                        couponId = couponId + data.get(i).id;
                    }
                    selectCount.setText("" + selectedCount);
                    price.setText("¥" + submoney);
                } else {
                    // With an empty selection all three values return to their defaults, so the
                    // ensure button then returns no result.
                    selectedCount = 0;
                    submoney = 0;
                    couponId ="";
                    selectCount.setText("" + selectedCount);
                    price.setText("¥" + submoney);
                }
            }
        });


        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires on every scroll event at the bottom. A new page is asked for only when
                // nowPage < pageCount and no request is pending.
                boolean isBottom = RecyclerViewUtils.isScrollBottom(recyclerView);
                if (isBottom) {
                    if (nowPage < pageCount && !loading) {
                        nowPage++;
                        getCouponCount();
                    }
                }
            }
        });

        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so that response replaces the list instead of
                // appending. Resetting pageCount makes scroll paging wait for the fresh response.
                nowPage = 1;
                pageCount = 1;
                getCouponCount();
            }
        });

    }


    /**
     * 可使用优惠券列表
     */
    private void getCouponCount() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        map.put("bussId", bussId);
        // Concatenation turns a missing orderType extra into the text "null". bussId is put as it
        // is and may be null.
        map.put("orderType", ""+orderType);
        map.put("minMoney", ""+allPrice);
        map.put("nowPage", String.valueOf(nowPage));
        // The page size is fixed at 10, and the pageNumber the server returns is taken as the
        // number of such pages.
        map.put("pageSize", "10");
        loading = true;
        APIWrapper.getInstance()
                .queryPageUserCouponStatus(map)
                .compose(HttpSubscriber.<Coupon>applySchedulers())
                .subscribe(
                        new HttpSubscriber<Coupon>(new HttpSuccessListener<Coupon>() {


                            @Override
                            public void success(Coupon result) {
                                swip.setRefreshing(false);
                                loading = false;
                                // The page total is replaced on every response, so each response
                                // decides how far scrolling can go.
                                pageCount = result.pageNumber;
                                // nowPage still holds the page this response was asked for. Page 1
                                // replaces the list, which covers the first load and refresh, and
                                // later pages append.
                                if (nowPage == 1) {
                                    adapter.setDatas(result.rows);
                                } else {
                                    adapter.addDatas(result.rows);
                                }
                            }
                        }));

    }


    @OnClick(R.id.ensure)
    public void onViewClicked() {
        // Nothing is put on the result when no coupon is chosen. The caller then sees the
        // activity's default canceled result, while the screen still closes.
        if (selectedCount > 0) {
            Intent intent = new Intent();
            intent.putExtra("submoney",submoney);
            intent.putExtra("couponId",couponId);
            setResult(RESULT_OK,intent);
        }
        finish();
    }
}
