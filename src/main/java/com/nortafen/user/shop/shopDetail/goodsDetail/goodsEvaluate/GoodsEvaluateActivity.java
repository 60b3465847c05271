/*
 * Lists a goods item's evaluations page by page. initView reads the goods id from the intent data,
 * wires the swipe refresh, the adapter and a scroll listener, then loads page 1.
 * getCommentByGoodsId sends goodsId and nowPage and, on success, replaces or appends the adapter's
 * rows depending on isRefresh. Pull-to-refresh resets to page 1, reaching the bottom advances
 * nowPage, and tapping an evaluation's images opens PhotoGalleryActivity at the tapped index.
 */
package com.nortafen.user.shop.shopDetail.goodsDetail.goodsEvaluate;

import android.content.Intent;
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
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.adapter.GoodsEvaluateAdapter;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.EvaluateData;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsEvaluateActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.goods_evaluate_lv_rv_list)
    RecyclerView goodsEvaluateLvRvList;
    @BindView(R.id.goods_evaluate_lv_refresh)
    SwipeRefreshLayout goodsEvaluateLvRefresh;

    private GoodsEvaluateAdapter adapter;

    /**
     * 1-based page sent to the server; incremented before each load-more request and reset by
     * onRefresh.
     */
    private int nowPage = 1;
    /**
     * True means the next response replaces the list; false means it is appended.
     */
    private boolean isRefresh = true;
    String goodsId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_evaluate);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Without intent data, goodsId keeps its initial value and that value is still sent as the
        // goodsId parameter.
        if(getIntentData()!=null){
            goodsId = (String) getIntentData();
        }
        goodsEvaluateLvRefresh.setColorSchemeResources(R.color.main_color);
        goodsEvaluateLvRefresh.setOnRefreshListener(this);
        adapter = new GoodsEvaluateAdapter(this, false);
        goodsEvaluateLvRvList.setAdapter(adapter);
        goodsEvaluateLvRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    // Assumes full pages of 10 rows. With 20 rows another page is requested; with
                    // 17 the last page came back short, so no further page is loaded. The
                    // isRefreshing check stops a second request while one is running, because each
                    // request turns the spinner on.
                    if (adapter.getItemCount() % 10 == 0 && !goodsEvaluateLvRefresh.isRefreshing()) {
                        nowPage++;
                        isRefresh = false;
                        getCommentByGoodsId();
                    }
                }
            }
        });
        getCommentByGoodsId();
        adapter.setOnItemDetailClickListener(new GoodsEvaluateAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(List<String> imageUrlList, int index) {
                PhotoGalleryData data = new PhotoGalleryData(false, index, imageUrlList);
                Intent i = new Intent(GoodsEvaluateActivity.this, PhotoGalleryActivity.class);
                i.putExtra("Data", data);
                startActivity(i);
            }
        });
    }

    private void getCommentByGoodsId() {
        // The spinner doubles as the in-flight flag read by the scroll listener; only the success
        // callback switches it off.
        goodsEvaluateLvRefresh.setRefreshing(true);
        Map<String,String> map = new HashMap<>();
        map.put("goodsId",goodsId);
        map.put("nowPage",String.valueOf(nowPage));
        APIWrapper.getInstance().getCommentByBussId(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<EvaluateData>(new HttpSuccessListener<EvaluateData>() {
                    @Override
                    public void success(EvaluateData evaluateData) {
                        goodsEvaluateLvRefresh.setRefreshing(false);
                        if (isRefresh) {
                            adapter.setData(evaluateData.list);
                        } else {
                            adapter.addData(evaluateData.list);
                        }
                    }
                }));
    }

    @Override
    public void onRefresh() {
        // Restart from the first page and replace the rows instead of appending.
        nowPage = 1;
        isRefresh = true;
        getCommentByGoodsId();
    }
}
