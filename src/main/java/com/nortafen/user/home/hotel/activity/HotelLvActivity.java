/*
 * Shows a pull-to-refresh list of hotel entries that can be filtered by region, by category and by
 * a search box. A HotelLvPresent reads the current filter values back through the HotelLvView
 * getters. onCreate loads the cached location, wires the views and the presenter, then fetches the
 * region and category options into two adapters that share one dropdown RecyclerView. Each filter
 * change (dropdown pick, EventBus region event, keystroke or swipe) stores the new value in a
 * field and calls mPresent.refresh(). The EventBus registration made in onCreate is released in
 * onDestroy.
 */
package com.nortafen.user.home.hotel.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.fragment.entity.ServiceData;
import com.nortafen.user.home.hotel.activity.adapter.HotelCategoryAdapter;
import com.nortafen.user.home.hotel.activity.adapter.HotelRegionAdapter;
import com.nortafen.user.home.hotel.activity.present.HotelLvPresent;
import com.nortafen.user.home.hotel.activity.present.impl.HotelLvPresentImpl;
import com.nortafen.user.home.hotel.activity.view.HotelLvView;
import com.nortafen.user.home.hotel.detail.HotelDetailActivity;
import com.nortafen.user.home.hotel.region.entity.RegionData;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.me.generalize.push.PushGeneralizeActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the refresh listener for its SwipeRefreshLayout and as the view the presenter
 * drives, so the presenter's progress callbacks toggle that same swipe spinner.
 */
public class HotelLvActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener, HotelLvView {

    //头部
    @BindView(R.id.hotel_lv_tv_region)
    TextView hotelLvTvRegion;
    @BindView(R.id.hotel_lv_rv_list)
    RecyclerView hotelLvRvList;
    @BindView(R.id.hotel_lv_refresh)
    SwipeRefreshLayout hotelLvRefresh;
    @BindView(R.id.idle_lv_btn_publish)
    ImageView publishImg;
    private HotelLvPresent mPresent;
    @BindView(R.id.hotel_lv_tv_category)
    TextView hotelLvTvCategory;
    /**
     * Selected category id, returned by getTypeId; it comes from the launching intent and is
     * replaced by category picks, and stays null if the intent carries none and nothing is picked.
     */
    private String id;//类别id
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    /**
     * Selected region id, returned by getHotelId; it is "0" until a region is picked in the
     * dropdown or arrives through an event.
     */
    private String regionId = "0";

    /**
     * Starts as a new AMapLocationData so that later reads of cityName and cityId have an object
     * even when no location is cached.
     */
    private AMapLocationData locationData = new AMapLocationData();//定位数据
    //搜索
    @BindView(R.id.home_tv_search)
    EditText homeTvSearch;

    //适配器
    private HotelRegionAdapter regionAdapter;//地区
    private HotelCategoryAdapter categoryAdapter;//类别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_lv);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // The location must be loaded before initView and getRegion, since initView shows its
        // cityName and getRegion sends its cityId.
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        initView();
        // initData and getRegion send asynchronous requests, and the adapters they fill already
        // exist because initView created them just before.
        initData();
        getRegion();
    }

    /**
     * Handles region events on the main thread. CAR_SELECT_NAME only relabels the region text,
     * while CAR_SELECT_ID stores the id and refreshes, so changing both label and filter takes
     * both events. Both casts assume a String value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        if (data.type == InteractionFlag.Event.CAR_SELECT_NAME.ordinal()) {
            hotelLvTvRegion.setText((String) data.value);
        }
        if (data.type == InteractionFlag.Event.CAR_SELECT_ID.ordinal()) {
            regionId = (String) data.value;
            mPresent.refresh();
        }
    }

    private void initView() {
        // A non-empty "id" string extra wins over the value from getIntentData because it is
        // checked second; an empty or missing extra keeps the earlier value.
        if (getIntentData() != null) {
            id = (String) getIntentData();
        }
        if (getIntent().getStringExtra("id") != null && !getIntent().getStringExtra("id").equals("")) {
            id = getIntent().getStringExtra("id");
        }
        hotelLvTvRegion.setText(locationData.cityName);

        //刷新进度
        hotelLvRefresh.setColorSchemeResources(R.color.main_color);
        //下拉刷新监听
        hotelLvRefresh.setOnRefreshListener(this);
        //逻辑
        mPresent = new HotelLvPresentImpl(this);
        // The presenter fills hotelLvRvList, while recyclerView below serves only as the dropdown
        // for region or category choices.
        mPresent.attachRecyclerView(hotelLvRvList);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        regionAdapter = new HotelRegionAdapter(this);
        categoryAdapter = new HotelCategoryAdapter(this);

        // Picking a region stores its id, shows its name, closes the dropdown and reloads the
        // list. It resets both arrows to the down icon, since opening either dropdown sets its own
        // label's arrow up and nothing else resets it.
        regionAdapter.setOnClickListener(new HotelRegionAdapter.onClickListener() {
            @Override
            public void onClick(RegionData data, int position) {
                regionId = data.id;
                hotelLvTvRegion.setText(data.name);
                recyclerView.setVisibility(View.GONE);
                mPresent.refresh();
                Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_down);
                // Bounds must be set or setCompoundDrawables draws nothing; getMinimumHeight
                // returns the intrinsic height when that is positive, else 0.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                hotelLvTvCategory.setCompoundDrawables(null, null, drawable, null);
                hotelLvTvRegion.setCompoundDrawables(null, null, drawable, null);
            }
        });

        categoryAdapter.setOnClickListener(new HotelCategoryAdapter.onClickListener() {
            @Override
            public void onClick(ServiceData data, int position) {
                id = data.id;
                hotelLvTvCategory.setText(data.waiterName);
                recyclerView.setVisibility(View.GONE);
                mPresent.refresh();
                Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_down);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                hotelLvTvCategory.setCompoundDrawables(null, null, drawable, null);
                hotelLvTvRegion.setCompoundDrawables(null, null, drawable, null);
            }
        });
        // Every text change triggers a refresh, including each typed character. For example,
        // typing "inn " and then deleting the space gives two refreshes with the same trimmed key
        // "inn".
        homeTvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresent.refresh();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Opening a dropdown swaps the shared recyclerView's adapter and passes the current id so the
     * adapter can mark it. Tapping the same row again does not close it; only picking an item
     * does.
     */
    @OnClick({R.id.idle_lv_btn_publish, R.id.ll_city, R.id.ll_category})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idle_lv_btn_publish:
                // Publishing needs a cached login; without one the login screen opens instead.
                if (AppDiskCache.getLogin() == null) {
                    startAct(this, LoginActivity.class);
                } else {
                    startAct(this, PushGeneralizeActivity.class);
                }
                break;
            case R.id.ll_city:
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(regionAdapter);
                regionAdapter.setSelectId(regionId);

                Drawable drawable = getResources().getDrawable(R.mipmap.sanjiao_up);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getMinimumHeight());
                hotelLvTvRegion.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.ll_category:
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(categoryAdapter);
                categoryAdapter.setSelectId(id);

                Drawable drawable2 = getResources().getDrawable(R.mipmap.sanjiao_up);
                drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getMinimumHeight());
                hotelLvTvCategory.setCompoundDrawables(null, null, drawable2, null);
                break;
        }
    }

    /**
     * 获取地区
     */
    private void getRegion() {
        // Asks for the regions under the current city's cityId. On success the list goes to the
        // region adapter; on failure only the error message is shown.
        Map<String, String> map = new HashMap<>();
        map.put("parentId", locationData.cityId);
        APIWrapper.getInstance().getcartypeList(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(
                        new HttpSubscriber<List<RegionData>>(new HttpSuccessListener<List<RegionData>>() {
                            @Override
                            public void success(List<RegionData> data) {
                                regionAdapter.setDatas(data);
                            }
                        }, new HttpErrorListener() {
                            @Override
                            public void error(Throwable e) {
                                showMessage(e.getMessage());
                            }
                        }
                        ));
    }

    /**
     * 获取类别
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        // Asks for categories with isHome "1" and page 1 only, so the category dropdown holds just
        // that first page.
        map.put("isHome", "1");
        map.put("nowPage", String.valueOf(1));
        APIWrapper.getInstance().getWaiterType(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(
                        new HttpSubscriber<List<ServiceData>>(new HttpSuccessListener<List<ServiceData>>() {
                            @Override
                            public void success(List<ServiceData> data) {
                                categoryAdapter.setDatas(data);
                            }
                        }, new HttpErrorListener() {
                            @Override
                            public void error(Throwable e) {
                                showMessage(e.getMessage());
                            }
                        }
                        ));
    }


    @Override
    public void onRefresh() {
        mPresent.refresh();
    }

    /**
     * Returns the selected region id under the interface's getHotelId name.
     */
    @Override
    public String getHotelId() {
        return regionId;
    }

    @Override
    public String getKey() {
        // Trimmed, so surrounding spaces never change the search key.
        return homeTvSearch.getText().toString().trim();
    }

    @Override
    public String getTypeId() {
        return id;
    }

    @Override
    public void startToDetailActivity(String id) {
        startAct(this, HotelDetailActivity.class, id);
    }

    @Override
    public void showProgressBar() {
        hotelLvRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        hotelLvRefresh.setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter is told on every start, including when the user returns from another
        // screen.
        mPresent.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so events stop reaching this Activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
