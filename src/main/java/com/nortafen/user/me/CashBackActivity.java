/*
 * Shows the signed-in user's cut-profit records page by page and links to a withdrawal screen.
 * onCreate registers on EventBus, reads the profit amount from the intent, builds the list and
 * requests page 1. Scrolling to the bottom requests the next page, which initData appends instead
 * of replacing; the fields nowPage, isRefresh and requestedCount carry that paging state. A
 * WITH_CASH_SUCCESS event closes the screen, and onDestroy unregisters from the bus.
 */
package com.nortafen.user.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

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
import com.nortafen.user.withdraw.WithCashActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashBackActivity extends CommonActivity {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    private CashBackAdapter adapter;
    private LoginData loginData;
    /**
     * Page number sent with the next request; it starts at 1 and grows by one for each load
     * triggered by scrolling.
     */
    private int nowPage = 1;
    /**
     * True only for the first load; once a scroll load sets it to false, every later response is
     * appended.
     */
    private boolean isRefresh = true;
    /**
     * Item count at the moment the last extra page was requested, so the same count never triggers
     * a second request.
     */
    private int requestedCount = 0;
    private double cutProfit = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_back);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The value from getIntentData is cast to Double and kept only so it can be forwarded as
        // the Data extra of the withdrawal screen.
        cutProfit = (Double) getIntentData();
        initView();
        initData();
    }

    private void initData() {
        // With no saved login, no request is made and the list stays empty.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
            Map<String, String> map = new HashMap<>();
            map.put("userId", loginData.userId + "");
            map.put("nowPage", nowPage + "");
            // Each page holds up to 20 rows; a shorter page can leave the total off a multiple of
            // 10, which stops the scroll listener from loading more.
            map.put("pageSize", "20");
            APIWrapper.getInstance().queryUserCutProgitList(map).compose(HttpSubscriber.applySchedulers(this)).subscribe(new HttpSubscriber(new HttpSuccessListener<List<CashBackBean>>() {
                @Override
                public void success(List<CashBackBean> response) {
                    if (isRefresh) {
                        adapter.setDatas(response);
                    } else {
                        adapter.addDatas(response);
                    }
                }
            }));
        }

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new CashBackAdapter(this);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Requests the next page only at the bottom while the item count is a multiple of
                // 10 and has grown since the last page request. With 20 items page 2 is loaded;
                // with 25 loading stops.
                if (RecyclerViewUtils.isScrollBottom(recyclerView) && adapter.getItemCount() % 10 == 0
                        && adapter.getItemCount() > requestedCount) {
                    requestedCount = adapter.getItemCount();
                    isRefresh = false;
                    nowPage++;
                    initData();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withCashSuccess(String message) {
        // Any other string posted on the bus is ignored.
        if (message.equals("WITH_CASH_SUCCESS")) {
            finish();
        }
    }

    @OnClick(R.id.tixian)
    public void onViewClicked() {
        Intent intent = new Intent(this, WithCashActivity.class);
        intent.putExtra("Data", cutProfit);
        intent.putExtra("type", 4);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
