/*
 * Screen that lists, page by page, the return and exchange requests of one order detail. The order
 * detail id arrives as intent data, and getReasonList sends it together with nowPage. A reply
 * either replaces the adapter's rows (page 1) or appends to them. Pull-to-refresh and onResume
 * restart at page 1, while scrolling to the bottom asks for the next page. Tapping a thumbnail
 * opens the photo gallery at that image.
 */
package com.nortafen.user.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.CommonActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderBackReasonActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.order_back_reason_rv_list)
    RecyclerView orderBackReasonRvList;
    @BindView(R.id.order_back_reason_refresh)
    SwipeRefreshLayout orderBackReasonRefresh;

    /**
     * 1-based page index sent as nowPage; bottom scrolling moves it forward and a failed load
     * moves it back.
     */
    private int nowPage = 1;
    /**
     * Set only when a later page comes back empty, and cleared again whenever page 1 loads.
     */
    private boolean noMorePages = false;
    /**
     * Stays empty when no intent data is given, and is then sent as an empty orderDetailId.
     */
    private String OrderBackReasonId = "";

    private OrderBackReasonAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_back_reason);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, starting again from page 1.
        nowPage = 1;
        getReasonList();
    }

    private void initView() {
        if (getIntentData() != null) {
            OrderBackReasonId = (String) getIntentData();
        }
        mAdapter = new OrderBackReasonAdapter(this);
        orderBackReasonRvList.setAdapter(mAdapter);
        orderBackReasonRefresh.setColorSchemeResources(R.color.main_color);
        orderBackReasonRefresh.setOnRefreshListener(this);
        orderBackReasonRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    // A next page is asked for only when the item count is a multiple of ten, so a
                    // short page stops paging. For example, 20 items ask for page 3, while 17
                    // items ask for nothing.
                    if (!noMorePages && !orderBackReasonRefresh.isRefreshing()
                            && mAdapter.getItemCount() % 10 == 0) {
                        nowPage++;
                        getReasonList();
                    }
                }
            }
        });
        mAdapter.setOnItemDetailClickListener(new OrderBackReasonAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(List<String> list, int position) {
                // Opens the gallery with the row's full image-name list, starting at the tapped
                // index.
                PhotoGalleryData data = new PhotoGalleryData(false, position, list);
                Intent intent = new Intent(OrderBackReasonActivity.this, PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        nowPage = 1;
        getReasonList();
    }

    private void getReasonList() {
        // The flag is on for the whole request and off in both callbacks, so the scroll listener
        // uses it to avoid a second load while one is in flight.
        orderBackReasonRefresh.setRefreshing(true);
        Map<String, String> maps = new HashMap<>();
        maps.put("orderDetailId", OrderBackReasonId);
        maps.put("nowPage", nowPage + "");

        APIWrapper.getInstance().getReasonList(maps)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<List<OrderBackReasonData>>(
                        new HttpSuccessListener<List<OrderBackReasonData>>() {
                            @Override
                            public void success(List<OrderBackReasonData> list) {
                                orderBackReasonRefresh.setRefreshing(false);
                                // A page-1 reply replaces the rows even when it is empty, which
                                // clears the old rows on refresh.
                                if (nowPage == 1) {
                                    noMorePages = false;
                                    mAdapter.setData(list);
                                } else if (list == null || list.isEmpty()) {
                                    noMorePages = true;
                                } else {
                                    mAdapter.addData(list);
                                }
                            }
                        }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        orderBackReasonRefresh.setRefreshing(false);
                        // A failed next page is asked again on the next scroll.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        showMessage(throwable.getMessage());
                    }
                })
                );
    }
}
