/*
 * Loads the logged-in user's customers, filtered by whether they have made a purchase, one page
 * per request into a VipFansAdapter list. onCreate reads the 0/1 filter from the intent data, sets
 * the title, wires up the list and fetches page 1; the scroll listener fetches later pages. The
 * fields nowPage, pageCount and loading are shared between the scroll listener and the network
 * callbacks. loading blocks a second request while one is in flight, and pageCount stops paging
 * once the page total reported by the server is reached.
 */
package com.nortafen.user.vipPartener;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.bean.VipFans;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的顾客：Data 1 = 已消费, 0 = 未消费 (user/getFansListByIsConsumed), paged; same rows as the fans list.
 */
public class VipCustomerActivity extends CommonActivity {

    private RecyclerView recycle;
    private LinearLayout llNodata;
    private VipFansAdapter adapter;
    /**
     * Sent as the isConsumed request parameter; 1 selects the consumed title, and any other value
     * selects the other title.
     */
    private int isConsumed;
    /**
     * 1-based page being requested; it is raised before a fetch and lowered again if that fetch
     * fails.
     */
    private int nowPage = 1;
    /**
     * Starts at 1 so that no scroll paging happens until the first response replaces it.
     */
    private int pageCount = 1;
    private boolean loading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_fans);
        recycle = (RecyclerView) findViewById(R.id.recycle);
        llNodata = (LinearLayout) findViewById(R.id.ll_nodata);
        // Missing intent data falls back to 0; otherwise the data must be an Integer or the cast
        // throws.
        isConsumed = getIntentData() == null ? 0 : (Integer) getIntentData();
        ((TextView) findViewById(R.id.title_bar_tv)).setText(isConsumed == 1 ? "已消费顾客" : "未消费顾客");

        recycle.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VipFansAdapter(this);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // All three checks must hold: no request in flight, the list at its bottom, and
                // more pages left. For example, with pageCount 3 and nowPage 3, scrolling does
                // nothing.
                if (!loading && RecyclerViewUtils.isScrollBottom(recyclerView) && nowPage < pageCount) {
                    nowPage++;
                    initData();
                }
            }
        });
        initData();
    }

    private void initData() {
        // Set before the request so that rapid scroll events cannot start a duplicate page load.
        loading = true;
        Map<String, String> param = new HashMap<>();
        param.put("userId", String.valueOf(AppDiskCache.getLogin().userId));
        param.put("isConsumed", String.valueOf(isConsumed));
        param.put("nowPage", String.valueOf(nowPage));
        APIWrapper.getInstance().getFansListByIsConsumed(param)
                .compose(HttpSubscriber.<VipFans>applySchedulers())
                .subscribe(new HttpSubscriber<VipFans>(new HttpSuccessListener<VipFans>() {
                    @Override
                    public void success(VipFans vipFans) {
                        loading = false;
                        // Page 1 replaces the list and decides whether the empty view shows; later
                        // pages only append, and a null later page is ignored.
                        if (nowPage == 1) {
                            adapter.setDatas(vipFans.rows);
                            llNodata.setVisibility(vipFans.rows == null || vipFans.rows.isEmpty() ? View.VISIBLE : View.GONE);
                        } else if (vipFans.rows != null) {
                            adapter.addDatas(vipFans.rows);
                        }
                        // Every successful response updates the page limit that the scroll
                        // listener compares nowPage against.
                        pageCount = vipFans.pageNumber;
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        loading = false;
                        // Rolls back the scroll listener's increment so the same page is retried
                        // on the next scroll to the bottom; page 1 stays at 1.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        showMessage(e.getMessage());
                    }
                }));
    }
}
