/*
 * Shows the user's income totals above a two-column grid of recommended goods, and routes taps to
 * other screens. onCreate loads the cached login and location, binds views, sets up the grid and
 * requests the first page of goods once. onResume fetches the income totals again each time the
 * screen returns, storing them in incomeInfo for the click handler. The click handler passes zero
 * amounts when the totals have not arrived. The goods request is skipped when no location is
 * cached, and the income request when no login is cached.
 */
package com.nortafen.user.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.bean.IncomeInfo;
import com.nortafen.user.bean.VipGoods;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.meRedPacket.MeRedPacketActivity;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.vipPartener.VipRecommentGoodsAdapter;
import com.nortafen.user.widget.SpacesItemDecoration;
import com.nortafen.user.withdraw.WithCashActivity;

import java.util.HashMap;
import java.util.Map;

public class MyIncomeActivity extends CommonActivity {
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.txt_fanxian)
    TextView txtFanxian;
    @BindView(R.id.txt_hongbao)
    TextView txtHongbao;
    @BindView(R.id.txt_yaoqing)
    TextView txtYaoqing;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    /**
     * Starts as an empty object, so loginData is non-null even when no login is cached.
     */
    private LoginData loginData = new LoginData();
    /**
     * Nothing in this class changes nowPage, so getGoods always asks for page 1 and takes the
     * setDatas branch.
     */
    private int nowPage = 1;
    private int pageCount = 1;
    /**
     * Stays null when no location is cached; getGoods then sends no request.
     */
    private AMapLocationData locationData;
    /**
     * Null until the first income response arrives; onViewClicked checks for this and falls back
     * to zero.
     */
    private IncomeInfo incomeInfo;
    private VipRecommentGoodsAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        // bind must run before initView, which uses recyclerView.
        ButterKnife.bind(this);
        initView();
        // Runs once for each creation of the activity, unlike initData, which runs on every
        // resume.
        getGoods();
    }

    private void initView() {
        adapter = new VipRecommentGoodsAdapter(this);
        int space = CommonUtils.dip2px(this, 4);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(space);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        // Keeps up to 20 off-screen rows bound, so they are not rebound when they scroll back into
        // view.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.addItemDecoration(spacesItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the grid scrolls along with its enclosing scrolling parent
        // rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here means the totals update after returning from a screen opened by
        // onViewClicked.
        initData();
    }

    private void initData() {
        // The login is read from the cache again on each call, so a login made after creation is
        // picked up.
        if (AppDiskCache.getLogin() != null){
            loginData = AppDiskCache.getLogin();
            Map<String,String> map = new HashMap<>();
            map.put("userId",""+loginData.userId);
            APIWrapper.getInstance()
                    .getUserMoney(map)
                    .compose(HttpSubscriber.applySchedulers(this))
                    .subscribe(new HttpSubscriber(new HttpSuccessListener<IncomeInfo>() {
                        @Override
                        public void success(IncomeInfo info) {
                            incomeInfo = info;
                            // The overall total shows the raw number; the three parts below get a
                            // currency prefix.
                            allMoney.setText(""+info.totalMoney);
                            txtFanxian.setText("¥"+info.cutProfit);
                            txtHongbao.setText("¥"+info.redPacket);
                            txtYaoqing.setText("¥"+info.reward);
                        }
                    }));
        }
    }

    private void getGoods(){
        if (locationData != null){
            Map<String,String > map = new HashMap<>();
            map.put("nowPage",String.valueOf(nowPage));
            map.put("cityId",locationData.cityId);
            map.put("lat",locationData.lat);
            map.put("lng",locationData.log);
            // Asks for 40 goods per page; the lng parameter takes the location's log field.
            map.put("pageSize","40");
            APIWrapper.getInstance()
                    .getVipGoodsList(map)
                    .compose(HttpSubscriber.applySchedulers())
                    .subscribe(new HttpSubscriber(new HttpSuccessListener<VipGoods>() {
                        @Override
                        public void success(VipGoods goods) {
                            // Page 1 replaces the grid's list; any later page would be appended.
                            if (nowPage == 1) {
                                adapter.setDatas(goods.rows);
                            } else {
                                adapter.addDatas(goods.rows);
                            }
                            // pageCount is copied from the response's pageNumber field.
                            pageCount = goods.pageNumber;
                        }
                    }, new HttpErrorListener() {
                        // Errors from the goods request are ignored and leave the grid as it was.
                        @Override
                        public void error(Throwable e) {

                        }
                    }));
        }

    }
    @OnClick({R.id.ll_fanxian, R.id.ll_hongbao, R.id.btn_yaoqing,R.id.more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fanxian:
                // Passes cutProfit as an extra, or 0.0 when the totals have not loaded.
                startAct(this,CashBackActivity.class,incomeInfo != null ? incomeInfo.cutProfit : 0.0);//返现
                break;
            case R.id.ll_hongbao:
                startAct(this,MeRedPacketActivity.class);//红包
                break;
            case R.id.btn_yaoqing:
                // The withdrawal screen gets type 2 and the reward amount under "Data"; the
                // fallback 0 is cast so that it goes in as a double.
                Intent intent = new Intent(this,WithCashActivity.class);
                intent.putExtra("type",2);
                if (incomeInfo != null){
                    intent.putExtra("Data",incomeInfo.reward);
                }else {
                    intent.putExtra("Data",(double)0);
                }
                startActivity(intent);
                break;
            case R.id.more:
                startAct(this,RecommentGoodsActivity.class);
                break;
        }
    }

}
