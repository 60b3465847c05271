/*
 * Lists the user's evaluations ten per page, with pull-to-refresh and loading of the next page on
 * scroll. List items open the photo gallery or the follow-up review screen. Every load goes
 * through getMeEvaluateList, which reads nowPage and tags each request with a sequence number.
 * Replies to any request other than the latest are dropped, so a refresh started during a page
 * load wins. onResume reloads page 1, so the list is fetched again after the user returns from
 * AddEvaluateActivity.
 */
package com.nortafen.user.me.meEvaluate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.circle.adapter.VerticalDividerDecoration;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.meEvaluate.adapter.MeEvaluateAdapter;
import com.nortafen.user.me.meEvaluate.entity.MeEvaluateData;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryActivity;
import com.ixvatro.android.widget.photoGallery.PhotoGalleryData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeEvaluateActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The 1-based page to request next; each caller sets it just before calling getMeEvaluateList.
     */
    private int nowPage = 1;
    /**
     * Goes up with each request, and a reply is applied only while its captured number still
     * equals this value.
     */
    private int requestSeq;
    private boolean loading;
    /**
     * Set when a reply is null or has fewer than ten items, which stops scroll-triggered loads
     * until a later reply is full.
     */
    private boolean noMore;
    private MeEvaluateAdapter mAdapter;

    @BindView(R.id.me_evaluate_rv_list)
    RecyclerView meEvaluateRvList;
    @BindView(R.id.me_evaluate_refresh)
    SwipeRefreshLayout meEvaluateRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_evaluate);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        meEvaluateRvList.addItemDecoration(new VerticalDividerDecoration(ContextCompat.getColor(getAty(), R.color.interaction_layout_background)));
        mAdapter = new MeEvaluateAdapter(this);

        meEvaluateRefresh.setColorSchemeResources(R.color.main_color);
        meEvaluateRefresh.setOnRefreshListener(this);

        meEvaluateRvList.setAdapter(mAdapter);
        meEvaluateRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // load the next page when the bottom is reached and the last page was full
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    // For example, 20 items requests page 3, while 25 items fails the modulo
                    // check, so a partial last page never triggers a load. With 0 items the check
                    // passes and page 1 is requested.
                    if (!loading && !noMore && mAdapter.getItemCount() % 10 == 0) {
                        nowPage = mAdapter.getItemCount() / 10 + 1;
                        getMeEvaluateList();
                    }
                }
            }
        });
        mAdapter.setOnItemDetailClickListener(new MeEvaluateAdapter.onItemDetailClickListener() {
            @Override
            public void detailOnClick(List<String> list, int position) {
                PhotoGalleryData data = new PhotoGalleryData(false, position, list);
                Intent intent = new Intent(getAty(), PhotoGalleryActivity.class);
                intent.putExtra("Data", data);
                startActivity(intent);
            }

            @Override
            public void addEvaluate(MeEvaluateData meEvaluateData) {
                // The evaluation goes to AddEvaluateActivity as intent data, and that screen casts
                // it back to MeEvaluateData.
                startAct(getAty(), AddEvaluateActivity.class, meEvaluateData);
            }

            @Override
            public void refresh() {
                nowPage = 1;
                getMeEvaluateList();
            }
        });
    }

    @Override
    public void onRefresh() {
        nowPage = 1;
        getMeEvaluateList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start, and is the only
        // initial load because onCreate requests nothing.
        nowPage = 1;
        getMeEvaluateList();
    }

    private void getMeEvaluateList() {
        LoginData login = AppDiskCache.getLogin();
        // Without a cached login no request is made, and the flags and nowPage stay as they are.
        if (login == null) {
            return;
        }
        meEvaluateRefresh.setRefreshing(true);
        loading = true;
        // The callbacks capture both values: request identifies this call, and page fixes which
        // page the reply belongs to, even if nowPage changes first.
        final int request = ++requestSeq;
        final int page = nowPage;
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(login.userId));
        map.put("nowPage", String.valueOf(nowPage));
        map.put("pageSize", String.valueOf(10));
        APIWrapper.getInstance().getMeEvaluateList(map).compose(HttpSubscriber.<List<MeEvaluateData>>applySchedulers()).subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<MeEvaluateData>>() {
            @Override
            public void success(List<MeEvaluateData> data) {
                // A newer request has started since this one, so this reply is ignored and the
                // newer one clears the spinner and the loading flag.
                if (request != requestSeq) {
                    return;
                }
                meEvaluateRefresh.setRefreshing(false);
                loading = false;
                // For example, a reply of 10 items leaves noMore false, while 7 items or null sets
                // it to true.
                noMore = data == null || data.size() < 10;
                // The page is the one that was requested, so page 1 replaces the list and later
                // pages append.
                if (page == 1) {
                    mAdapter.setData(data);
                } else {
                    mAdapter.addData(data);
                }
            }
        }, new HttpErrorListener() {
            @Override
            public void error(Throwable e) {
                // The same staleness check as on success; an error from the latest request clears
                // loading so a later scroll can retry, and then shows the error's message.
                if (request != requestSeq) {
                    return;
                }
                meEvaluateRefresh.setRefreshing(false);
                loading = false;
                showMessage(e.getMessage());
            }
        }));
    }





}
