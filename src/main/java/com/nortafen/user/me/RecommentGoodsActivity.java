/*
 * Lists recommended goods in a two-column grid and loads more pages as the user scrolls. onCreate
 * binds views, reads the cached location, builds the grid and requests page 1. A scroll listener
 * adds one to nowPage and requests the next page when scrolling stops at the bottom, no request is
 * running and nowPage is below pageCount. On success, page 1 replaces the list and later pages are
 * appended, and pageCount is updated; on failure the increment is undone and the error message is
 * shown. The loading flag is shared by the request and the scroll listener, so two requests never
 * overlap.
 */
package com.nortafen.user.me;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.bean.VipGoods;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.vipPartener.VipRecommentGoodsAdapter;
import com.nortafen.user.widget.SpacesItemDecoration;

import java.util.HashMap;
import java.util.Map;

public class RecommentGoodsActivity extends CommonActivity {

    @BindView(R.id.recycle)
    RecyclerView recyclerView;

    /**
     * nowPage counts from 1; pageCount starts at 1, so no further page is requested until a
     * response sets it.
     */
    private int nowPage = 1;
    private int pageCount = 1;
    /**
     * True while a page request is running; the scroll listener checks it.
     */
    private boolean loading;
    private AMapLocationData locationData;
    private VipRecommentGoodsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomment_goods);
        // Binding must happen before initView, which uses recyclerView.
        ButterKnife.bind(this);
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        initView();
        initData();
    }


    private void initData() {
        // Without a cached location, no request is sent and loading stays false.
        if (locationData != null) {
            Map<String, String> map = new HashMap<>();
            map.put("nowPage", String.valueOf(nowPage));
            map.put("cityId", locationData.cityId);
            map.put("lat", locationData.lat);
            map.put("lng", locationData.log);
            map.put("pageSize", "40");
            // Set before subscribing, so a scroll event during the request cannot start a second
            // one.
            loading = true;
            APIWrapper.getInstance()
                    .getVipGoodsList(map)
                    .compose(HttpSubscriber.applySchedulers())
                    .subscribe(new HttpSubscriber(new HttpSuccessListener<VipGoods>() {
                        @Override
                        public void success(VipGoods goods) {
                            loading = false;
                            if (nowPage == 1) {
                                adapter.setDatas(goods.rows);
                            } else {
                                adapter.addDatas(goods.rows);
                            }
                            // Example: a pageNumber of 3 lets the scroll listener request pages 2
                            // and 3.
                            pageCount = goods.pageNumber;
                        }
                    }, new HttpErrorListener() {
                        @Override
                        public void error(Throwable e) {
                            loading = false;
                            // Undoes the page increment made by the scroll listener, so the same
                            // page is tried again on the next bottom scroll. Page 1 is never
                            // lowered. Example: a failed request for page 3 leaves nowPage at 2.
                            if (nowPage > 1) {
                                nowPage--;
                            }
                            Toast.makeText(RecommentGoodsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }));
        }
    }

    private void initView() {
        adapter = new VipRecommentGoodsAdapter(this);
        int space = CommonUtils.dip2px(this, 4);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(space);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.addItemDecoration(spacesItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        //滑到底部时加载下一页
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with nowPage 2, pageCount 3, no request running and the list at the
                // bottom, nowPage becomes 3 and page 3 is requested; after that, 3 < 3 is false
                // and no more pages load.
                if (!loading && RecyclerViewUtils.isScrollBottom(recyclerView) && nowPage < pageCount) {
                    nowPage++;
                    initData();
                }
            }
        });
    }
}
