/*
 * Shows the signed-in user's red-packet summary and a paged history list, and leads either to
 * withdrawal or to the VIP page. onCreate binds views, registers with EventBus and calls initView,
 * which sends the summary request and asks for page 1 of the history. Scrolling the
 * NestedScrollView to its bottom fetches the next page, and pull-to-refresh reloads page 1. The
 * scroll listener, onRefresh and the history callback share nowPage, isRefresh, hasMore and
 * refreshCount to pick the page to request and to decide whether a response replaces the list,
 * extends it or is dropped. A "WITH_CASH_SUCCESS" event reloads the summary.
 */
package com.nortafen.user.me.meRedPacket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.meRedPacket.adapter.MeRedPacketAdapter;
import com.nortafen.user.me.meRedPacket.entity.MeRedPacketData;
import com.nortafen.user.me.meRedPacket.entity.MeRedPacketListData;
import com.nortafen.user.redPacket.RedPacketDetailActivity;
import com.nortafen.user.redPacket.entity.RedPacketData;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.vipPartener.VipPartenerActivity;
import com.nortafen.user.widget.CommonPopupWindow;
import com.nortafen.user.withdraw.WithCashActivity;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的红包  activity
 */

public class MeRedPacketActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    @BindView(R.id.me_red_packet_image)
    RoundedImageView meRedPacketImage;
    @BindView(R.id.me_red_packet_tv_name)
    TextView meRedPacketTvName;
    @BindView(R.id.me_red_packet_tv_money)
    TextView meRedPacketTvMoney;
    @BindView(R.id.me_red_packet_tv_number)
    TextView meRedPacketTvNumber;
    @BindView(R.id.me_red_packet_tv_hand)
    TextView meRedPacketTvHand;
    @BindView(R.id.me_red_packet_tv_fast)
    TextView meRedPacketTvFast;

    @BindView(R.id.me_red_packet_tv_price)
    TextView me_red_packet_tv_price;

    @BindView(R.id.me_red_packet_recy)
    RecyclerView meRedPacketRecy;
    @BindView(R.id.me_red_packet_swip)
    SwipeRefreshLayout meRedPacketSwip;


    private MeRedPacketAdapter mAdapter;
    /**
     * Starts as an empty LoginData, so both requests can read userId without a null check when no
     * login is cached.
     */
    private LoginData loginData =  new LoginData();

    /**
     * 1-based page number sent with each history request; set to 1 on refresh and advanced by the
     * scroll listener.
     */
    private int nowPage =1;
    /**
     * Read when a history response arrives, not when it is sent: true replaces the adapter data,
     * false appends to it.
     */
    private boolean isRefresh = true;
    /**
     * False once a history page comes back empty. Reset on every refresh.
     */
    private boolean hasMore = true;
    /**
     * Counts refreshes, so responses to requests sent before the latest refresh are ignored.
     */
    private int refreshCount = 0;
    /**
     * Kept in a field so the popup's own buttons can dismiss it.
     */
    private CommonPopupWindow popupWindow;
    /**
     * Unrounded balance from the last summary response, handed to the withdrawal screen.
     */
    private double remainMoney=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_red_packet);
        // Views must be bound before initView runs, because initView uses them right away.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        if(AppDiskCache.getLogin()!=null) loginData = AppDiskCache.getLogin();
        meRedPacketSwip.setColorSchemeResources(R.color.main_color);
        meRedPacketSwip.setOnRefreshListener(this);

        mAdapter = new MeRedPacketAdapter(this);
        meRedPacketRecy.setAdapter(mAdapter);

        // Lets the list scroll as part of the NestedScrollView, whose scroll listener below drives
        // paging.
        meRedPacketRecy.setNestedScrollingEnabled(false);

        mAdapter.setOnItemCallBack(new OnItemCallBack() {
            @Override
            public void onRvOperaCallBack(Object data) {

                // The adapter hands back the tapped row as a MeRedPacketListData, and its ids and
                // type are copied into the detail screen's data.
                MeRedPacketListData listData = (MeRedPacketListData) data;

                RedPacketData redpacketData = new RedPacketData();
                redpacketData.isHave = "1";
                redpacketData.id= listData.redId;
                redpacketData.companyId = listData.companyId;
                redpacketData.type = listData.type;
                startAct(getAty(), RedPacketDetailActivity.class,redpacketData);
            }
        });

        // The first load sends the summary and page 1 together without touching refreshCount, so
        // page 1 is tagged with the starting count of 0.
        meRedPacketSwip.setRefreshing(true);
        nowPage = 1;
        isRefresh = true;
        findHistoryByUserId();
        getRedPacketByUserId();

        //实现scrollView的加载监听事件
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //表示滑动自到底部了
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Only asks for more when the list length is a multiple of 10, i.e. the last
                    // page looked full: 20 items asks for page 3, 23 items stops. An empty page
                    // clears hasMore and ends paging until the next refresh.
                    if (hasMore && mAdapter.getItemCount() % 10 == 0) {
                        isRefresh = false;
                        nowPage++;
                        findHistoryByUserId();
                    }
                }
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withCashSuccess(String event){
        if(event.equals("WITH_CASH_SUCCESS")){
            // Reloads only the summary, so the balance and remainMoney reflect the withdrawal.
            getRedPacketByUserId();
        }
    }



    /**
     * 更新 个人红包列表
     */
    private void findHistoryByUserId() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        map.put("nowPage", String.valueOf(nowPage));
        // Snapshot of the refresh generation. If the user refreshes while, say, page 3 is in
        // flight (0 becomes 1), the late page 3 response is dropped instead of being appended to
        // the fresh page 1.
        final int requestRefresh = refreshCount;

        APIWrapper.getInstance()
                .findHistoryByUserId(map)
                .compose(HttpSubscriber.<List<MeRedPacketListData>>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<MeRedPacketListData>>() {
                    @Override
                    public void success(List<MeRedPacketListData> data) {
                        if (requestRefresh != refreshCount) return;
                        // A null or empty page stops further scroll loading.
                        hasMore = data != null && !data.isEmpty();
                        meRedPacketSwip.setRefreshing(false);
                        if (isRefresh) mAdapter.setData(data);
                        else mAdapter.addData(data);
                    }
                }));
    }


    /**
     * 获取 个人红包所用数据
     */
    private void getRedPacketByUserId() {

        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));

        APIWrapper.getInstance()
                .getRedPacketByUserId(map)
                .compose(HttpSubscriber.<MeRedPacketData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<MeRedPacketData>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void success(MeRedPacketData data) {

                        // The avatar path is appended to a fixed host, and img_default is shown if
                        // loading fails.
                        Glide.with(getAty())
                                .load("https://oss.example/" + data.userHeadPic)
                                .apply(new RequestOptions()
                                        .centerCrop()
                                        .error(R.mipmap.img_default))
                                .into(meRedPacketImage);

                        meRedPacketTvName.setText(data.userName + "共抢到");

                        // Parses allMoney and shows it with two decimals, e.g. "12.5" becomes
                        // "12.50".
                        meRedPacketTvMoney.setText(TextUtils.isEmpty(new DecimalFormat("0.00").format(Double.valueOf(data.allMoney)))?"0" : new DecimalFormat("0.00").format(Double.valueOf(data.allMoney)));

                        // These counts are shown as sent, with "0" for a null or empty value.
                        meRedPacketTvNumber.setText(TextUtils.isEmpty(data.allNumber)?"0" :data.allNumber );
                        meRedPacketTvHand.setText(TextUtils.isEmpty(data.maxNumber)?"0" :data.maxNumber );
                        meRedPacketTvFast.setText(TextUtils.isEmpty(data.firstNumber)?"0" :data.firstNumber );

                        // Same two-decimal format with a label, e.g. "3" shows as "可用余额：3.00元".
                        me_red_packet_tv_price.setText("可用余额："+(TextUtils.isEmpty(new DecimalFormat("0.00").format(Double.valueOf(data.userRedPacket)))?"0" : new DecimalFormat("0.00").format(Double.valueOf(data.userRedPacket)))+"元");

                        // Kept unrounded and passed on to the withdrawal screen.
                        remainMoney = Double.valueOf(data.userRedPacket);
                    }
                }));
    }



    @OnClick(R.id.tixian)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tixian:

                // Only a cached login whose isVip is "1" may withdraw. Everyone else, including a
                // missing login, gets the VIP prompt.
                if(AppDiskCache.getLogin()!=null&&AppDiskCache.getLogin().isVip!=null&&AppDiskCache.getLogin().isVip.equals("1"))
                {
                    Intent intent = new Intent(this, WithCashActivity.class);
                    // The balance goes as a double under "Data", with type fixed to 1.
                    intent.putExtra("Data", remainMoney);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                else
                {
                    showVipPop();
                }

                break;
        }
    }

    @Override
    public void onRefresh() {
        meRedPacketSwip.setRefreshing(true);
        // Bumping the generation makes any in-flight history response ignore itself. Only the
        // history reloads here, not the summary.
        refreshCount++;
        hasMore = true;
        nowPage = 1;
        isRefresh = true;
        findHistoryByUserId();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void showVipPop()
    {
        int mScreenWidth =  getResources().getDisplayMetrics().widthPixels;
        // The popup is three quarters of the screen width, e.g. 1080 px gives 810 px, and dims the
        // background to half.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_one_vip)
                .setWidthAndHeight(mScreenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView content = (TextView) view.findViewById(R.id.content);
                        TextView cancle = (TextView) view.findViewById(R.id.cancle);
                        TextView toget = (TextView) view.findViewById(R.id.toget);
                        content.setText("只有会员才能享受提现特权呦~快去开通会员吧，还有更多会员特权等你呦！");
                        cancle.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });

                        toget.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                                // Dismisses before leaving, so the popup does not stay attached to
                                // this window.
                                startAct(MeRedPacketActivity.this, VipPartenerActivity.class);
                            }
                        });

                    }
                })
                .setOutsideTouchable(true)
                .create();

        // Centered over the whole window via the decor view.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

}
