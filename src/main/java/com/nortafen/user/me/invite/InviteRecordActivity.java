/*
 * Shows a paged list of invite records for the logged-in user, with pull-to-refresh and load-more
 * on scroll. onCreate reads the cached login, sets up the list and requests page 1. getInviteList
 * sends userId, level and nowPage, then replaces or appends the adapter's rows depending on
 * isRefresh. The scroll listener and onRefresh are the only places that change nowPage, isRefresh
 * and hasMore before calling getInviteList. The swipe spinner serves as the loading indicator for
 * both paths.
 */
package com.nortafen.user.me.invite;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
import com.nortafen.user.me.invite.adapter.InviteAdapter;
import com.nortafen.user.me.invite.entity.InviteUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteRecordActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tv_about_record)
    TextView tvAboutRecord;

    private InviteAdapter adapter;
    /**
     * Page number sent with each request. It starts at 1, is raised by load-more, is reset by
     * onRefresh, and is stepped back after a failed request above page 1 so the same page is asked
     * for again.
     */
    private int nowPage = 1;
    private LoginData loginData;
    /**
     * True means the next response replaces the list and false means it is appended; it starts
     * true so the first load from onCreate replaces.
     */
    private boolean isRefresh = true;
    /**
     * Cleared when an appended page comes back null or empty, which stops further load-more until
     * onRefresh sets it again.
     */
    private boolean hasMore = true;
    /**
     * Sent as the level parameter; nothing here changes it from 0.
     */
    private int level = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_record);
        ButterKnife.bind(this);
        //加载请求数据
        if (AppDiskCache.getLogin() != null) {
            // Without a cached login, loginData stays null and getInviteList returns without
            // sending anything.
            loginData = AppDiskCache.getLogin();
        }
        initView();
        getInviteList();
    }

    private void initView() {
        // The count in parentheses comes from getIntentData, not from the loaded rows, so it can
        // differ from the number of items in the list.
        tvAboutRecord.setText("(" + getIntentData() + "人)");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(manager);
        adapter = new InviteAdapter(this);
        recycle.setAdapter(adapter);
        refresh.setColorSchemeResources(R.color.main_color);
        refresh.setOnRefreshListener(this);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load-more fires at the bottom only when the row count is a multiple of 10, so a
                // short last page stops it: with 20 rows page 3 is requested, with 15 rows nothing
                // is. It also waits while the spinner shows, so it does not start during a
                // refresh.
                if (RecyclerViewUtils.isScrollBottom(recyclerView) && adapter.getItemCount() % 10 == 0
                        && hasMore && !refresh.isRefreshing()) {
                    isRefresh = false;
                    nowPage++;
                    showProgressBar();
                    getInviteList();
                }
            }
        });
    }

    /*获取邀请记录列表*/
    private void getInviteList() {
        if (loginData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", loginData.userId + "");
        map.put("level", level + "");
        map.put("nowPage", String.valueOf(nowPage));
        APIWrapper.getInstance().findApprenticeList(map).
                compose(HttpSubscriber.applySchedulers()).
                subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<InviteUser>>() {
                    @Override
                    public void success(List<InviteUser> data) {
                        hideProgressBar();
                        if (isRefresh) {
                            adapter.setDatas(data);
                        } else {
                            // Only appended pages update hasMore; a refresh response leaves it as
                            // onRefresh set it.
                            hasMore = data != null && !data.isEmpty();
                            adapter.addDatas(data);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable ex) {
                        hideProgressBar();
                        // Undoes the increment made by load-more, e.g. a failed page 3 request
                        // puts nowPage back to 2, so the next bottom scroll asks for page 3 again.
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
        // Resetting these three fields makes the response replace the list from page 1 and turns
        // load-more back on.
        nowPage = 1;
        isRefresh = true;
        hasMore = true;
        getInviteList();
    }
}
