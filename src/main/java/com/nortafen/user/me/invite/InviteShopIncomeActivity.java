/*
 * Lists the user's rebate income page by page and shows either today's or total earnings next to
 * the withdrawable amount. type comes from the intent. It is sent with every list request and also
 * decides which earnings figure fills money. onCreate loads the first page, scrolling to the
 * bottom requests the next one, and onResume refreshes the earnings summary each time the screen
 * returns. For VIP users the withdraw button opens WithCashActivity with the cached withdrawable
 * amount; other users see a membership popup.
 */
package com.nortafen.user.me.invite;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.recycleView.RecyclerViewUtils;
import com.nortafen.user.R;
import com.nortafen.user.bean.RebateInfo;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.invite.adapter.InviteShopIncomeAdapter;
import com.nortafen.user.me.invite.entity.InviteCountData;
import com.nortafen.user.vipPartener.VipPartenerActivity;
import com.nortafen.user.widget.CommonPopupWindow;
import com.nortafen.user.withdraw.WithCashActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteShopIncomeActivity extends CommonActivity {

    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.money_txt)
    TextView moneyTxt;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    private LoginData loginData;
    /**
     * One-based page number sent to the server; raised before a load-more request and lowered
     * again if that request fails.
     */
    private int nowPage = 1;
    private int pageCount = 1;
    /**
     * Stops a second page request from starting while one is in flight; both callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * Turns false once a page comes back null or empty and is never set back, so no further pages
     * are requested by this instance.
     */
    private boolean hasMore = true;
    private InviteShopIncomeAdapter adapter;
    /**
     * Last earnings summary; null until getInfo succeeds, and onViewClicked checks it before
     * opening withdrawal.
     */
    private InviteCountData info;
    private int type = 1; // 1 显示今日收益，其他显示累计收益
    /**
     * Held in a field so the popup's own button listeners can dismiss it.
     */
    private CommonPopupWindow popupWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_shop_income);
        ButterKnife.bind(this);
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        initView();
        initData();
    }

    private void initView() {
        // The value the caller passed in drives both the server-side type parameter and which
        // total getInfo displays.
        type = (int) getIntentData();
        // 新建布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 绑定布局
        recycle.setLayoutManager(manager);
        // 绑定适配器
        adapter = new InviteShopIncomeAdapter(this);
        recycle.setAdapter(adapter);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A next page is requested only when the row count is a multiple of 20, meaning
                // the last page was full. With 40 rows, reaching the bottom loads page 3; with 35
                // rows nothing more is requested.
                if (!isLoading && hasMore && RecyclerViewUtils.isScrollBottom(recyclerView) && (adapter.getItemCount() % 20 == 0)) {
                    nowPage++;
                    initData();
                }
            }
        });
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // Set before the request is built so scroll events during the call cannot start another
        // one.
        isLoading = true;
        map.put("nowPage", String.valueOf(nowPage));
        map.put("userId", String.valueOf(loginData.userId));
        map.put("type", "" + type);
        APIWrapper.getInstance()
                .getRebateList(map)
                .compose(HttpSubscriber.<List<RebateInfo>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<RebateInfo>>() {
                    @Override
                    public void success(List<RebateInfo> datas) {
                        isLoading = false;
                        // A null or empty page ends paging, and the adapter still receives it
                        // below.
                        if (datas == null || datas.isEmpty()) {
                            hasMore = false;
                        }
                        // Page 1 replaces the adapter's rows; later pages are appended.
                        if (nowPage == 1) {
                            adapter.setDatas(datas);
                        } else {
                            adapter.addDatas(datas);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable ex) {
                        isLoading = false;
                        // Undoes the scroll listener's increment so the same page is asked for
                        // again on the next bottom scroll; page 1 is never lowered.
                        if (nowPage > 1) {
                            nowPage--;
                        }
                        showMessage(ex.getMessage());
                    }
                }));
    }

    //获取收益统计
    private void getInfo() {
        Map<String, Object> map = new HashMap<>();
        // userId is put as its own type here, while initData converts every value to a string.
        map.put("userId", loginData.userId);
        APIWrapper.getInstance()
                .newRebateCount(map)
                .compose(HttpSubscriber.<InviteCountData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<InviteCountData>() {
                    @Override
                    public void success(InviteCountData data) {
                        info = data;
                        moneyTxt.setText("" + data.ableWithdrawMoney);
                        // type 1 shows today's earnings; any other value shows the cumulative
                        // total.
                        if (type == 1) {
                            money.setText("" + data.todayMoney);
                        } else {
                            money.setText("" + data.totalMoney);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable ex) {
                        showMessage(ex.getMessage());
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the amounts are refetched after visiting the
        // withdraw screen.
        getInfo();
    }

    @OnClick(R.id.tixian)
    public void onViewClicked() {
        // Membership is read fresh from the disk cache rather than from loginData, and only the
        // exact string "1" counts as a member.
        if (AppDiskCache.getLogin().isVip!=null && AppDiskCache.getLogin().isVip.equals("1")){    //会员
            // If the summary has not arrived, this tap only starts the fetch; the user has to tap
            // again once it has loaded.
            if (info == null) {
                getInfo();
                return;
            }
            Intent intent=new Intent(this, WithCashActivity.class);
            intent.putExtra("Data",info.ableWithdrawMoney);
            intent.putExtra("type",6);
            startActivity(intent);
        }else{
            showVipPop();
        }
    }
    //成为合伙人弹窗
    private void showVipPop() {
        int screenWith = getResources().getDisplayMetrics().widthPixels;
        // Width is three quarters of the screen, e.g. 810 px on a 1080 px wide display; height
        // wraps its content.
        popupWindow = new CommonPopupWindow.Builder(this)
                //设置PopupWindow布局
                .setView(R.layout.popup_one_vip)
                //设置宽高
                .setWidthAndHeight(screenWith * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.AnimDown)
                //设置背景颜色
                .setBackGroundLevel(0.5f)
                //设置PopupWindow里的子View及点击事件
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView content = (TextView) view.findViewById(R.id.content);
                        TextView cancle = (TextView) view.findViewById(R.id.cancle);
                        TextView toget = (TextView) view.findViewById(R.id.toget);
                        content.setText("只有会员才能享受提现特权呦~快去开通会员吧，还有更多会员特权等你呦！");
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        toget.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                // Dismisses first so the popup does not stay attached to this
                                // window while the VIP screen starts.
                                startAct(InviteShopIncomeActivity.this, VipPartenerActivity.class);
                            }
                        });
                    }
                })
                //设置外部是否可点击
                .setOutsideTouchable(true)
                .create();
        // Shown centred on the decor view with zero offsets.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
