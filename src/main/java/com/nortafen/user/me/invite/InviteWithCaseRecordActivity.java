/*
 * Shows a paged list of cash records for the type passed in the intent, or 3 when none is passed,
 * with pull-to-refresh and load-more on scroll. onCreate reads the cached login and binds the
 * views; initView then sets up the adapter and listeners before initData requests page 1. nowPage
 * and isRefresh are shared by onRefresh, the scroll listener and initData's callbacks. Together
 * they decide which page is fetched and whether it replaces or extends the list.
 */
package com.nortafen.user.me.invite;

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
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.invite.adapter.WalletLvAdapter;
import com.nortafen.user.me.invite.entity.WalletLvData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteWithCaseRecordActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.wallet_lv_refresh)
    SwipeRefreshLayout walletLvRefresh;
    @BindView(R.id.wallet_lv_rv_list)
    RecyclerView walletLvRvList;

    private WalletLvAdapter mAdapter;
    private int nowPage = 1;
    private boolean isRefresh = true;
    /**
     * Starts as an empty LoginData and is replaced only when a cached login exists.
     */
    private LoginData mLoginData = new LoginData();
    private int type = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_with_cash);
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        ButterKnife.bind(this);
        // InviteUserActivity sends 3 here, and the field's starting value and the extra's fallback
        // are also 3.
        type = getIntent().getIntExtra("type",3);
        initView();
        initData();
    }

    private void initView() {
        mAdapter = new WalletLvAdapter(this);
        walletLvRvList.setAdapter(mAdapter);

        walletLvRefresh.setColorSchemeResources(R.color.cm_wait_color);
        walletLvRefresh.setOnRefreshListener(this);

        // Requests the next page at the bottom only when the row count is a multiple of 10. For
        // example, 30 rows asks for page 4, while 27 rows asks for nothing. The isRefreshing check
        // stops a second request while one is pending.
        walletLvRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (RecyclerViewUtils.isScrollBottom(recyclerView) && mAdapter.getItemCount() % 10 == 0
                        && !walletLvRefresh.isRefreshing()) {
                    isRefresh = false;
                    nowPage++;
                    showProgressBar();
                    initData();
                }
            }
        });
    }

    public void showProgressBar() {
        walletLvRefresh.setRefreshing(true);
    }

    public void hideProgressBar() {
        walletLvRefresh.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        showProgressBar();
        nowPage = 1;
        isRefresh = true;
        initData();
    }

    /**
     * Fetches page nowPage for the current type and user id. Success replaces the list in refresh
     * mode and appends otherwise. Failure rolls nowPage back by one, but not below 1, so the same
     * page is retried, and then the error text is shown.
     */
    private void initData() {
        if (mLoginData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", "" + mLoginData.userId);
        map.put("type", String.valueOf(type));
        map.put("nowPage", String.valueOf(nowPage));
        APIWrapper.getInstance().findUserCash(map)
                .compose(HttpSubscriber.<List<WalletLvData>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<WalletLvData>>() {
                    @Override
                    public void success(List<WalletLvData> data) {
                        hideProgressBar();
                        if (isRefresh) {
                            mAdapter.setDatas(data);
                        } else {
                            mAdapter.addData(data);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable ex) {
                        hideProgressBar();
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        showMessage(ex.getMessage());
                    }
                }));
    }

}
