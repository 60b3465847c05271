/*
 * Shows one red packet's detail screen. It reads the packet from the launching intent and then
 * either grabs it or only fetches its details, depending on the packet's isHave and isComplete
 * flags. The response fills the header, the amount won, an optional goods card and the grab-count
 * line. Each successful detail or grab response then requests a page of grab history for the list.
 * nowPage and isRefresh are shared by the bottom-scroll listener, the pull-to-refresh handler and
 * getHistoryList, and they decide which page is requested and whether it replaces or extends the
 * list.
 */
package com.nortafen.user.redPacket;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.InteractionInfoActivity;
import com.ixvatro.android.circle.InteractionOtherInfoActivity;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.roundedimageview.RoundedImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.equip.EquipActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.MyIncomeActivity;
import com.nortafen.user.redPacket.adapter.RedPacketDetailAdapter;
import com.nortafen.user.redPacket.entity.RedPacketData;
import com.nortafen.user.redPacket.entity.RedPacketDetailData;
import com.nortafen.user.redPacket.entity.RedPacketDetailList;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.utils.ScrollLinLayoutManager;
import com.nortafen.user.utils.VerticalSwipeRefreshLayout;
import com.nortafen.user.widget.RoundCornerImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("SetTextI18n")
public class RedPacketDetailActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = RedPacketDetailActivity.class.getSimpleName();
    @BindView(R.id.me_red_packet_detail_image)
    RoundedImageView image;
    @BindView(R.id.me_red_packet_detail_rv)
    RecyclerView rv;
    @BindView(R.id.me_red_packet_detail_tv_bus_name)
    TextView tvBusName;
    @BindView(R.id.me_red_packet_detail_tv_bus_content)
    TextView tvBusContent;
    @BindView(R.id.me_red_packet_detail_tv_money)
    TextView tvMoney;
    @BindView(R.id.me_red_packet_detail_tv_number)
    TextView tvNumber;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.swip)
    VerticalSwipeRefreshLayout swip;
    private RedPacketDetailAdapter mAdapter;
    /**
     * Starts as an empty RedPacketData and is replaced in initView by the packet passed in the
     * intent; its id and type go into every request.
     */
    private RedPacketData mData = new RedPacketData();
    private LoginData loginData = new LoginData();
    /**
     * Company id of the packet; onViewClicked sends the value "91" to EquipActivity and any other
     * value to ShopDetailActivity.
     */
    private String busId = "";
    /**
     * Logged-in user's dynamic-user id, compared with each history item to pick the own-profile or
     * other-profile screen.
     */
    private String trendsUserId = "";
    /**
     * 1-based page number sent to getGrabList; it is incremented on each bottom-scroll load,
     * rolled back when that load fails and reset to 1 on refresh.
     */
    private int nowPage = 1;
    /**
     * True when the next history response should replace the list, false when it should be
     * appended.
     */
    private boolean isRefresh = true;

    //商品
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tejia)
    ImageView tejia;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.origin_price)
    TextView originPrice;

    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.goods_img)
    RoundCornerImageView goodsImg;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_detail);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void back(View v) {
        onBackPressed();
    }

    /**
     * Order matters: the packet must be read from the intent before anything reads mData, and the
     * adapter must exist before the first request's callback uses it.
     */
    private void initView() {
        if(getIntentData()!=null){
            mData = (RedPacketData) getIntentData();
            busId = mData.companyId;
        }

        // The "data" extra is checked second, so when both sources carry a packet this one wins.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("data") != null) {
                mData = (RedPacketData) getIntent().getExtras().getSerializable("data");
                busId = mData.companyId;
            }
        }
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
            trendsUserId = loginData.trendsUserId;
        }

        // Packets of type "1" hide the shop entry, so no shop navigation is offered for them.
        if (mData.type != null) {
            if (mData.type.equals("1")) {
                findViewById(R.id.me_red_packet_detail_tv_shop).setVisibility(View.GONE);
            }
        }
        ScrollLinLayoutManager manager = new ScrollLinLayoutManager(this);

        rv.setLayoutManager(manager);
        // With nested scrolling off the list scrolls as part of the outer NestedScrollView, so
        // paging is driven by that scroll view's listener below rather than by the RecyclerView.
        rv.setNestedScrollingEnabled(false);
        mAdapter = new RedPacketDetailAdapter(this);
        rv.setAdapter(mAdapter);
        // Only the case isHave "0" with isComplete not "1" calls the grab endpoint; for example
        // isHave "1" or isComplete "1" both just show details.
        if (mData.isHave.equals("0")) {
            if (mData.isComplete.equals("1")) {  //如果红包已被抢完,只显示红包详情
                getRedPacketById();
            } else {    //如果红包有剩余 执行抢包接口
                grabRedPacket();
            }
        } else {  //只显示红包详情
            getRedPacketById();
        }

        swip.setColorSchemeResources(R.color.main_color);
        swip.setOnRefreshListener(this);

        mAdapter.setGoodsCallBack(new OnItemCallBack() {
            @Override
            public void onRvOperaCallBack(Object o) {
                RedPacketDetailList item = (RedPacketDetailList) o;

                // Tapping a history row opens the own-profile screen when the row belongs to the
                // logged-in user, otherwise the other-user screen with the row's id.
                if (item.trendsUserId.equals(trendsUserId)) {
                    Intent intent = new Intent(RedPacketDetailActivity.this, InteractionInfoActivity.class);
                    intent.putExtra("action_interaction_is_oneself", true);
                    intent.putExtra("action_interaction_user_id", trendsUserId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RedPacketDetailActivity.this, InteractionOtherInfoActivity.class);
                    intent.putExtra("action_interaction_is_oneself", false);
                    intent.putExtra("action_interaction_user_id", item.trendsUserId);
                    startActivity(intent);
                }
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scroll view is at the bottom when scrollY equals content height minus
                // viewport height, e.g. 2400 − 1600 = 800.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // A count that is a multiple of 10 is taken as a full set of pages, so the
                    // next page is requested; e.g. 20 items loads page 3, while 17 items means the
                    // last page was short and nothing is requested.
                    if (mAdapter.getItemCount() % 10 == 0) {
                        isRefresh = false;
                        nowPage++;
                        getHistoryList();
                    }
                }
            }
        });

    }

    /**
     * Fetches the packet's details with userId, redPacketId and type, then fills the screen from
     * the response without grabbing.
     */
    private void getRedPacketById() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", String.valueOf(loginData.userId));
        hashMap.put("redPacketId", mData.id);
        hashMap.put("type", mData.type);
        APIWrapper.getInstance()
                .getRedPacketById(hashMap)
                .compose(HttpSubscriber.applySchedulers(getAty()))
                .subscribe(new HttpSubscriber(new HttpSuccessListener<RedPacketDetailData>() {
                    @Override
                    public void success(final RedPacketDetailData data) {
                        // The history request is started before the views are filled, and it uses
                        // whatever nowPage and isRefresh hold at that moment (1 and true on first
                        // load).
                        getHistoryList();
                        Glide.with(RedPacketDetailActivity.this.getAty())
                                .load("https://images.shop.example/" + data.companyHeadPic)
                                .apply(new RequestOptions()
                                        .error(R.mipmap.img_default))
                                .into(image);
                        // A userGetMoney of "0" means this user received nothing, so the amount
                        // labels are hidden and a sold-out text replaces the amount.
                        if (data.userGetMoney.equals("0")) {  //没有抢到金额时隐藏 tv1、tv2
                            tv1.setVisibility(View.GONE);
                            tv2.setVisibility(View.GONE);
                            tvMoney.setText("红包已抢完");
                        } else {
                            tvMoney.setText(data.userGetMoney);
                        }
                        //显示商品
                        if (data.goods != null && data.goods.id != null) {
                            llGoods.setVisibility(View.VISIBLE);
                            Glide.with(RedPacketDetailActivity.this.getAty())
                                    .load("https://images.shop.example/" + data.goods.headPic)
                                    .apply(new RequestOptions().placeholder(R.mipmap.img_default))
                                    .into(goodsImg);

                            name.setText(data.goods.name);
                            // Price display prefers a non-zero discountMoney, then a non-zero
                            // tsdPrice, and otherwise shows the plain price with no special badge.
                            if (data.goods.discountMoney != null && !data.goods.discountMoney.equals("0")) {
                                tejia.setVisibility(View.VISIBLE);
                                price.setText("¥" + data.goods.discountMoney);
                                originPrice.setText("原价:  " + data.goods.price);
                                // OR-ing in the strike-through flag keeps the paint's existing
                                // flags while crossing out the original price.
                                originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else if (data.goods.tsdPrice != null && !data.goods.tsdPrice.equals("0")) {
                                tejia.setVisibility(View.VISIBLE);
                                price.setText("示例商城价¥" + data.goods.tsdPrice);
                                originPrice.setText("原价:  " + data.goods.price);
                                originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                tejia.setVisibility(View.GONE);
                                price.setText("¥" + data.goods.price);
                            }

                        } else {
                            llGoods.setVisibility(View.GONE);
                        }

                        // This listener replaces the one ButterKnife bound to ll_goods, so after a
                        // successful load, taps on the goods card open GoodsDetailActivity with
                        // the goods' company and goods ids.
                        llGoods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoodsBean bean = new GoodsBean();
                                bean.bussId = data.goods.companyId;
                                bean.goodsId = data.goods.id;
                                Intent it = new Intent(getAty(), GoodsDetailActivity.class);
                                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                it.putExtra("Data", bean);
                                startActivity(it);
                            }
                        });

                        tvBusName.setText(data.bussName);
                        tvBusContent.setText(data.content);
                        // The packet counts as fully grabbed when the grabbed count string equals
                        // the total count string; timeLength is read as minutes.
                        if (data.number.equals(data.allNumber)) {  //如果抢完了
                            Log.d(TAG, "success: " + formatDuring(Integer.valueOf(data.timeLength)));
                            // Durations over 60 minutes are formatted by formatDuring, e.g. 1500
                            // gives "1 天 1 时 0 分钟 "; 60 or less is shown as a plain minute count.
                            if (Integer.valueOf(data.timeLength) > 60) {  //超过60分钟则按天、时、分显示
                                tvNumber.setText("已抢" + data.number + "/" + data.allNumber + "个，总金额" + data.allMoney + "元  " + formatDuring(Integer.valueOf(data.timeLength)) + "被抢光");
                            } else {  //没超过则显示分钟
                                tvNumber.setText("已抢" + data.number + "/" + data.allNumber + "个，总金额" + data.allMoney + "元  " + data.timeLength + "分钟被抢光");
                            }
                            // The adapter receives "1" for a fully grabbed packet and "0"
                            // otherwise.
                            mAdapter.setType("1");
                        } else {
                            tvNumber.setText("已抢" + data.number + "/" + data.allNumber + "个，总金额" + data.allMoney + "元");
                            mAdapter.setType("0");
                        }

                    }
                }));
    }

    /**
     * Attempts to grab the packet for the logged-in user; unlike getRedPacketById it also sends
     * trendsUserId.
     */
    private void grabRedPacket() {  //抢红包
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", String.valueOf(loginData.userId));
        hashMap.put("redPacketId", mData.id);
        hashMap.put("trendsUserId", loginData.trendsUserId);
        hashMap.put("type", mData.type);
        APIWrapper.getInstance()
                .grabRedPacket(hashMap)
                .compose(HttpSubscriber.applySchedulers(getAty()))
                .subscribe(new HttpSubscriber(new HttpSuccessListener<RedPacketDetailData>() {
                    @Override
                    public void success(final RedPacketDetailData data) {
                        getHistoryList();
                        // After a successful grab a REDPACKET event is posted on the default
                        // EventBus for any subscribers.
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.REDPACKET));
                        Glide.with(RedPacketDetailActivity.this.getAty())
                                .load("https://images.shop.example/" + data.companyHeadPic)
                                .apply(new RequestOptions()
                                        .error(R.mipmap.img_default))
                                .into(image);
                        if (data.userGetMoney.equals("0")) {//没有抢到金额时隐藏 tv1、tv2
                            tv1.setVisibility(View.GONE);
                            tv2.setVisibility(View.GONE);
                            tvMoney.setText("红包已抢完");
                        } else {
                            tvMoney.setText(data.userGetMoney);
                        }
                        if (data.goods != null && data.goods.id != null) {
                            llGoods.setVisibility(View.VISIBLE);

                            Glide.with(RedPacketDetailActivity.this.getAty())
                                    .load("https://images.shop.example/" + data.goods.headPic)
                                    .apply(new RequestOptions().placeholder(R.mipmap.img_default))
                                    .into(goodsImg);

                            name.setText(data.goods.name);
                            // This path has no tsdPrice branch: a goods card without a non-zero
                            // discountMoney shows its plain price.
                            if (data.goods.discountMoney != null && !data.goods.discountMoney.equals("0")) {
                                tejia.setVisibility(View.VISIBLE);
                                price.setText("￥" + data.goods.discountMoney);
                                originPrice.setText("原价:  " + data.goods.price);
                                originPrice.getPaint().setFlags(originPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            } else {
                                tejia.setVisibility(View.GONE);
                                price.setText("￥" + data.goods.price);
                            }
                        } else {
                            llGoods.setVisibility(View.GONE);
                        }

                        llGoods.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                GoodsBean bean = new GoodsBean();
                                bean.bussId = data.goods.companyId;
                                bean.goodsId = data.goods.id;
                                Intent it = new Intent(getAty(), GoodsDetailActivity.class);
                                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                it.putExtra("Data", bean);
                                startActivity(it);
                            }
                        });

                        tvBusName.setText(data.bussName);
                        tvBusContent.setText(data.content);
                        // Same fully-grabbed test and 60-minute formatting rule as in
                        // getRedPacketById.
                        if (data.number.equals(data.allNumber)) {  //如果领完了
                            Log.d(TAG, "success: " + formatDuring(Integer.valueOf(data.timeLength)));
                            if (Integer.valueOf(data.timeLength) > 60) {
                                tvNumber.setText("已抢" + data.number + "/" + data.allNumber + "个，总金额" + data.allMoney + "元  " + formatDuring(Integer.valueOf(data.timeLength)) + "被抢光");
                            } else {
                                tvNumber.setText("已抢" + data.number + "/" + data.allNumber + "个，总金额" + data.allMoney + "元  " + data.timeLength + "分钟被抢光");
                            }
                            mAdapter.setType("1");
                        } else {
                            tvNumber.setText("已抢" + data.number + "/" + data.allNumber + "个，总金额" + data.allMoney + "元");
                            mAdapter.setType("0");
                        }

                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // When the grab request fails, the screen falls back to loading the
                        // packet's details, so the header and list are still filled.
                        getRedPacketById();
                    }
                }));
    }

    /**
     * Loads one page of grab history for the packet using nowPage, redPacketId and type.
     */
    private void getHistoryList() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("nowPage", String.valueOf(nowPage));
        hashMap.put("redPacketId", mData.id);  //红包id
        hashMap.put("type", mData.type);
        // The mode is captured at request time so the response is applied as a replace or an
        // append even if isRefresh changes before the response arrives.
        final boolean refresh = isRefresh;

        APIWrapper.getInstance()
                .getGrabList(hashMap)
                .compose(HttpSubscriber.applySchedulers(getAty()))
                .subscribe(new HttpSubscriber<RedPacketDetailData>(new HttpSuccessListener<RedPacketDetailData>() {
                    @Override
                    public void success(final RedPacketDetailData data) {
                        // The spinner is cleared when the history response arrives.
                        hideProgressBar();
                        // A refresh replaces the adapter contents; a bottom-scroll load appends
                        // the new page after the existing rows.
                        if (refresh) {
                            mAdapter.setData(data.redPacketListHistory);
                        } else {
                            mAdapter.addDatas(data.redPacketListHistory);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        hideProgressBar();
                        // A failed append undoes the page increment, so the next bottom scroll
                        // asks for the same page again; e.g. page 3 fails, nowPage returns to 2
                        // and the next scroll requests 3.
                        if (!refresh) {
                            nowPage--;
                        }
                    }
                }));
    }

    /**
     * ll_goods is bound here but has no case below, so taps on it do nothing until a successful
     * response installs its own listener.
     */
    @OnClick({R.id.me_red_packet_detail_tv_shop, R.id.more_packet, R.id.ll_goods, R.id.me_red_packet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.me_red_packet_detail_tv_shop:
                // Company id "91" opens EquipActivity without an id; any other id opens that
                // shop's detail page.
                if (busId.equals("91")) {
                    startAct(getAty(), EquipActivity.class);
                } else {
                    startAct(getAty(), ShopDetailActivity.class, busId);
                }

                break;
            case R.id.more_packet:
                // Finishing returns to the screen that launched this one.
                finish();
                break;
            case R.id.me_red_packet:
                startAct(this, MyIncomeActivity.class);
                break;
        }
    }

    // 将分钟数转为“天 时 分钟”文本
    public static String formatDuring(long totalMinutes) {
        long days = totalMinutes / (60 * 24);
        long hours = (totalMinutes % (60 * 24)) / 60;
        long minutes = (totalMinutes % (60 * 24)) % 60;
        if (days > 0) {
            return days + " 天 " + hours + " 时 " + minutes + " 分钟 ";
        } else {
            return hours + " 时 " + minutes + " 分钟 ";
        }
    }


    /**
     * Pull-to-refresh reloads only the history list from page 1; the header, amount and goods card
     * are not refetched.
     */
    @Override
    public void onRefresh() {
        showProgressBar();
        nowPage = 1;
        isRefresh = true;
        getHistoryList();
    }

    private void showProgressBar() {
        swip.setRefreshing(true);
    }

    //隐藏圆形进度加载动画
    public void hideProgressBar() {
        swip.setRefreshing(false);
    }
}
