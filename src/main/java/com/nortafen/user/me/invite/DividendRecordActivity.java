/*
 * Lists the invited users page by page, with pull-to-refresh and load-more. onCreate reads the
 * cached login, sets up the list and requests page 1. getInviteList sets isLoading itself and both
 * callbacks clear it, and a failed load-more steps nowPage back so the same page is requested
 * again. The isRefresh flag chooses between replacing and appending the adapter data.
 */
package com.nortafen.user.me.invite;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.invite.adapter.DividendRecordAdapter;
import com.nortafen.user.me.invite.entity.InviteUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DividendRecordActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private LoginData loginData;
    private int nowPage = 1;
    private boolean isRefresh = true;
    /**
     * Set at the start of each request and cleared by its success or error callback.
     */
    private boolean isLoading;
    private boolean hasMore = true;
    private DividendRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dividend_record);
        ButterKnife.bind(this);
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        initView();
        getInviteList();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(manager);
        adapter = new DividendRecordAdapter(this);
        recycle.setAdapter(adapter);
        refresh.setColorSchemeResources(R.color.main_color);
        refresh.setOnRefreshListener(this);

        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only when idle, when more pages are expected, when the list is at the
                // bottom and when the item count is a multiple of 10; e.g. 30 items pass and 27 do
                // not.
                if (!isLoading && hasMore && RecyclerViewUtils.isScrollBottom(recyclerView) && (adapter.getItemCount() % 10 == 0)) {
                    isRefresh = false;
                    nowPage++;
                    showProgressBar();
                    getInviteList();
                }
            }
        });
    }

    private void getInviteList() {
        // Without a login, the spinner started by refresh or scroll is stopped, and isLoading
        // stays false.
        if (loginData == null) {
            hideProgressBar();
            return;
        }
        isLoading = true;
        Map<String, String> data = new HashMap<>();
        data.put("userId", "" + loginData.userId);
        data.put("nowPage", String.valueOf(nowPage));

        APIWrapper.getInstance().findApprenticeList(data)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<List<InviteUser>>(new HttpSuccessListener<List<InviteUser>>() {
                    @Override
                    public void success(List<InviteUser> data) {
                        hideProgressBar();
                        isLoading = false;
                        // An empty or null page stops load-more until a refresh.
                        hasMore = data != null && !data.isEmpty();
                        if (isRefresh) {
                            adapter.setDatas(data);
                        } else {
                            adapter.addDatas(data);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable ex) {
                        hideProgressBar();
                        isLoading = false;
                        // E.g. a failed request for page 3 leaves nowPage at 2, so the next bottom
                        // scroll asks for page 3 again; page 1 is never lowered.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        showMessage(ex.getMessage());
                    }
                }));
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
