/*
 * Shows a user's withdrawal records filtered by a status type, 0 or 1, and loads further pages as
 * the list scrolls. onCreate reads the cached login and an optional applyType from the intent,
 * then builds the list in initView. initData then posts a request with userId, type, nowPage,
 * applyType and a page size of 10. Its success callback either replaces or extends the adapter's
 * rows and switches between the list and the empty view. Tab clicks reset the paging state before
 * reloading, and requestSeq lets only the newest request's reply take effect.
 */
package com.nortafen.user.withdraw;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.common.APIConstants;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 提现记录
 */
public class WithCashRecordActivity extends CommonActivity {

    @BindView(R.id.tixianzhong)
    TextView tixianzhong;
    @BindView(R.id.yitixian)
    TextView yitixian;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;

    private LoginData loginData;
    private List<WithCashRecord.WithCash> datas;
    private WithCashRecordAdapter adapter;
    /**
     * When true, the next accepted reply replaces the adapter's rows. success sets it to false, so
     * later scroll pages append.
     */
    private boolean isRefresh = true;
    /**
     * Pages start at 1. pageCount also starts at 1, so scrolling cannot trigger a load until a
     * reply has reported pageNumber.
     */
    private int nowPage = 1;
    private int pageCount = 1;
    private int type = 0; // 0提现中 1已提现
    /**
     * Defaults to 1 unless the intent carries a value. It is sent unchanged as the applyType
     * parameter.
     */
    private int applyType = 1;
    /**
     * Id of the latest request; replies to older requests are ignored.
     */
    private int requestSeq = 0;
    /**
     * True while the latest request has not yet replied.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_cash_record);
        ButterKnife.bind(this);
        // Without a cached login, loginData stays null and initData opens LoginActivity instead of
        // sending a request.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        if (getIntentData() != null) {
            // The (int) cast unboxes an Integer extra; an extra of any other type throws
            // ClassCastException.
            applyType = (int) getIntentData();
        }
        // initView must run before initData so that the adapter exists when the reply arrives.
        initView();
        initData();

    }

    private void initData() {
        if (loginData == null) {
            startAct(this, LoginActivity.class);
            return;
        }
        // Each call takes a new sequence number. Example: if page request 2 is still pending when
        // a tab click sends request 3, the reply to 2 is dropped on arrival because requestSeq is
        // then 3.
        final int seq = ++requestSeq;
        // While true, the scroll listener sends no further page requests.
        isLoading = true;
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        map.put("status", String.valueOf(type));
        map.put("nowPage", String.valueOf(nowPage));
        map.put("applyType", "" + applyType);
        map.put("pageSize", "" + 10);
        APIWrapper.getInstance().queryUserRedPacketCashHistory(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<WithCashRecord>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void success(WithCashRecord data) {
                        if (seq != requestSeq) {
                            return;
                        }
                        isLoading = false;
                        // The page count reported by the reply becomes the limit that the scroll
                        // listener checks nowPage against.
                        pageCount = data.pageNumber;
                        if (adapter != null) {
                            if (isRefresh) {
                                adapter.setDatas(data.rows);
                            } else {
                                adapter.addDatas(data.rows);
                            }
                        }
                        isRefresh = false;
                        // Visibility depends on the adapter's total count, so an empty later page
                        // still shows the list when earlier rows exist.
                        if (adapter.getItemCount() == 0) {
                            recycle.setVisibility(View.GONE);
                            llNodata.setVisibility(View.VISIBLE);
                        } else {
                            recycle.setVisibility(View.VISIBLE);
                            llNodata.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    private void initView() {
        // Tab 0 starts selected, matching type's initial value.
        tixianzhong.setSelected(true);
        tixianzhong.setTextColor(getResources().getColor(R.color.white_text));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager);
        adapter = new WithCashRecordAdapter(this);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // nowPage is raised before the request, so each scroll event at the bottom with no
                // request pending advances one page until nowPage reaches pageCount.
                if (RecyclerViewUtils.isScrollBottom(recyclerView)) {
                    // Example: with pageCount 3 and nowPage 3 this returns at once. With nowPage 2
                    // and no pending request, nowPage becomes 3 and initData fetches page 3.
                    if (isLoading || nowPage >= pageCount) {
                        // 没有更多数据
                        return;
                    }
                    nowPage++;
                    initData();
                }
            }
        });
    }

    @OnClick({R.id.tixianzhong, R.id.yitixian, R.id.kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tixianzhong:
                // Clicking the tab that is already selected does nothing. Switching resets to page
                // 1, sets pageCount to 1 so scrolling waits for the reply, and sets isRefresh so
                // the reply replaces the old rows.
                if (type != 0) {
                    type = 0;
                    nowPage = 1;
                    pageCount = 1;
                    isRefresh = true;
                    initData();
                    tixianzhong.setSelected(true);
                    tixianzhong.setTextColor(getResources().getColor(R.color.white_text));
                    yitixian.setSelected(false);
                    yitixian.setTextColor(getResources().getColor(R.color.main_color));
                }
                break;
            case R.id.yitixian:
                // Same reset as the type 0 branch, with the selected state and colors of the two
                // tabs swapped.
                if (type != 1) {
                    type = 1;
                    nowPage = 1;
                    pageCount = 1;
                    isRefresh = true;
                    initData();
                    tixianzhong.setSelected(false);
                    tixianzhong.setTextColor(getResources().getColor(R.color.main_color));
                    yitixian.setSelected(true);
                    yitixian.setTextColor(getResources().getColor(R.color.white_text));
                }
                break;
            case R.id.kefu:
                // Opens a RongIM customer-service chat with APIConstants.RONGYUN_ROBOT_ID; the
                // nickname literal is passed as it stands.
                CSCustomServiceInfo csCustomServiceInfo = new CSCustomServiceInfo.Builder().nickName("188").build();
                RongIM.getInstance().startCustomerServiceChat(this, APIConstants.RONGYUN_ROBOT_ID, "客服", csCustomServiceInfo);
                break;
        }
    }
}
