/*
 * Lets the user pick a place on an AMap map and hands the chosen point of interest back to the
 * caller. A location fix or a camera stop sets searchLatLonPoint, and a camera stop also starts a
 * reverse geocode. That callback stores cityName and runs a paged POI search around the point, and
 * the results fill lvPoi. Typing in the search box requests input tips, and tapping a tip moves
 * the camera so the same chain reloads the list. The fields searchKey, cityName, currentPage,
 * searchLatLonPoint and isHandDrag are shared by these callbacks. The ensure button returns the
 * highlighted POI either as an activity result or as an EventBus event.
 */
package com.nortafen.user.map.selectMap;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.circle.utils.AmapLocationUils;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCToolsUtil;
import com.ixvatro.android.utils.pinyin.Pinyin;
import com.ixvatro.android.widget.BCSideBar;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.city.adapter.CityAdapter;
import com.nortafen.user.home.city.entity.CityData;
import com.nortafen.user.map.AddressEventData;
import com.nortafen.user.map.selectMap.adapter.GaoDeSearchResultAdapter;
import com.nortafen.user.map.selectMap.adapter.PoiAdapter;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择坐标位置
 */
public class SelectMapActivity extends CommonActivity implements AMap.OnCameraChangeListener {
    private static final String TAG = "SelectMapActivity";
    /**
     * True only when the intent's "Data" extra equals "location"; at the ensure button it picks an
     * activity result over an EventBus post.
     */
    private boolean isRongyun = false;

    /**
     * Starts empty and is replaced in onCreate by the cached location when AppDiskCache has one.
     */
    private AMapLocationData locationData = new AMapLocationData();
    /**
     * Cleared just before a POI list tap moves the camera, so the reverse geocode that follows
     * skips reloading the list; the geocode callback sets it back to true.
     */
    private boolean isHandDrag = true;


    /**
     * Cities from the server, each with its index letter, kept sorted so the side bar can jump to
     * the first city of a letter.
     */
    private List<CityData.CityListData> mCityList = new ArrayList<>();
    /**
     * 1-based POI page: a top pull resets it to 1, a bottom pull adds one, and a failed later page
     * takes the increment back.
     */
    private int currentPage = 1;

    /**
     * Keyword for the POI query; it is copied from the search box after a reverse geocode and
     * cleared when a tip is picked.
     */
    private String searchKey = "";
    /**
     * City passed to the tips, geocode and POI queries; it is set by a location fix, a reverse
     * geocode or a tap in the city list.
     */
    private String cityName = "";
    /**
     * Holds the city passed in through getIntentData() or picked from the city list.
     */
    private String selectCity = "";

    @BindView(R.id.lv_tips)
    RecyclerView lvTips;

    /**
     * Latest tips from a successful input-tips request, shown in the tips panel.
     */
    private List<Tip> autoTip = new ArrayList<>();
    /**
     * While true, text changes do not request tips; every successful POI search sets it to false.
     */
    private boolean isItemClick = false;
    private PoiSearch poiSearch;

    @BindView(R.id.tv_auto_select_map)
    EditText searchText;
    @BindView(R.id.recycler_view)
    RecyclerView rvList;
    @BindView(R.id.side_bar)
    BCSideBar mSideBar;
    @BindView(R.id.select_city_ll_city)
    FrameLayout selectCityLlCity;
    @BindView(R.id.select_city)
    TextView tvCity;
    @BindView(R.id.fl_tips)
    FrameLayout flTips;

    /**
     * Adapter for the input-tips list in the tips panel.
     */
    private PoiAdapter adapter;
    /**
     * Adapter for the POI results; its current position is the item the ensure button returns.
     */
    private GaoDeSearchResultAdapter searchResultAdapter;
    @BindView(R.id.refresh)
    SwipyRefreshLayout refresh;
    @BindView(R.id.lv_map_poi)
    ListView lvPoi;
    /**
     * Pinned at a fixed screen pixel, so the map moves under it and the camera target is the point
     * it marks.
     */
    Marker marker;
    private AMap aMap;
    @BindView(R.id.map_select)
    MapView mapView;
    /**
     * One instance serves both forward and reverse geocoding; its listener acts only on reverse
     * results.
     */
    private GeocodeSearch geoSearch;
    /**
     * 搜索的经纬度
     */
    private LatLonPoint searchLatLonPoint;
    /**
     * Most recent POI query; a response whose query no longer equals this field is ignored, so a
     * late reply to an older search cannot overwrite the list.
     */
    private PoiSearch.Query query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_map);
        ButterKnife.bind(this);

        // The MapView must get onCreate with the saved state before getMap() is used in
        // initMapSettingAndView.
        mapView.onCreate(savedInstanceState);

        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        String data = getIntent().getStringExtra("Data");

        Log.e(TAG, "onCreate: data===========" + data);

        Log.e(TAG, "onCreate: getIntentData===========" + getIntentData());

        // A non-empty value from getIntentData() is used as the starting city label.
        if (getIntentData() != null && !getIntentData().equals("")) {
            selectCity = (String) getIntentData();
            tvCity.setText(selectCity);
        }

        if (data != null && data.equals("location")) {
            isRongyun = true;
        } else {
            isRongyun = false;
        }

        // initView runs first because it creates the tips adapter that showSearchTipsDialog fills.
        initView();
        findCityList();
        initMapSettingAndView();
    }

    /**
     * Sets up the tips RecyclerView as a vertical list with dividers and attaches the tips
     * adapter.
     */
    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerViewDivider divider = new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL);
        lvTips.setLayoutManager(layoutManager);
        lvTips.addItemDecoration(divider);
        adapter = new PoiAdapter(this);
        lvTips.setAdapter(adapter);
    }

    /**
     * 初始化地图页面及设置
     */
    private void initMapSettingAndView() {

        searchResultAdapter = new GaoDeSearchResultAdapter(getAty(), R.layout.item_map_select_poi);
        lvPoi.setAdapter(searchResultAdapter);

        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Turning this off keeps the camera stop that follows from rerunning the search
                // and replacing the list the user is picking from.
                isHandDrag = false;
                PoiItem listItem = (PoiItem) parent.getItemAtPosition(position);
                // Centres the map on the tapped POI at zoom 18 with no tilt or bearing, animated
                // over 1000 ms.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(listItem.getLatLonPoint().getLatitude(), listItem.getLatLonPoint().getLongitude()), 18, 0, 0));
                aMap.animateCamera(cameraUpdate, 1000, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Highlights the tapped row so the ensure button returns it.
                searchResultAdapter.setCurrentPosition(position);

            }
        });


        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a box holding only spaces counts as empty, hides the
                // tips panel and reruns the POI search with an empty key.
                String newText = s.toString().trim();

                if (!isItemClick) {
                    // 输入提示
                    syncTipsSearch(newText);
                }
                if (TextUtils.isEmpty(newText)) {
                    flTips.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        refresh.setColorSchemeColors(getResources().getColor(R.color.main_color));
        refresh.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull from the top reloads from page 1; a pull from the bottom asks for the
                // next page, which doSearchQuery appends.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    currentPage = 1;
                } else {
                    currentPage++;
                }
                doSearchQuery();

            }
        });

        aMap = mapView.getMap();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(false);// 设置Marker不可拖动
        // The marker uses a bitmap resource and cannot be dragged; it only marks the centre point.
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.dingwei_bg_topbg)));
        marker = aMap.addMarker(markerOptions);
        // 设置标记的起始位置
        marker.setPositionByPixels(CommonUtils.getWidthPixel(SelectMapActivity.this) / 2, CommonUtils.dip2px(SelectMapActivity.this, 200) / 2);
        // 创建缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1);
        // 动画执行时间
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        // 设置动画开启
        marker.setAnimation(scaleAnimation);
        marker.startAnimation();

        // Zoom buttons are hidden, and the compass and my-location button are shown.
        UiSettings uiSettings = aMap.getUiSettings();
        // 隐藏，设置缩放按钮不可见
        uiSettings.setZoomControlsEnabled(false);
        // 设置指南针可见
        uiSettings.setCompassEnabled(true);

// 我的定位按钮是否在地图上，默认不显示
        uiSettings.setMyLocationButtonEnabled(true);


        // Shows the location layer and lets it trigger locating; the style set below controls how
        // the blue dot is drawn.
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位蓝点的展示模式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        aMap.setMyLocationStyle(myLocationStyle);


        // 监听地图手势拖动变化
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            // 手势拖拽变化结束
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // 起始marker动画
                marker.startAnimation();
                // The stopped camera's target becomes the search centre and is sent for reverse
                // geocoding, which picks the city for the next POI search.
                LatLng target = cameraPosition.target;
                searchLatLonPoint = new LatLonPoint(target.latitude, target.longitude);

                geoToGetCityInfo(new LatLonPoint(target.latitude, target.longitude));
            }
        });


        // 根据经纬度获取城市信息
        geoSearch = new GeocodeSearch(getAty());
        geoSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only result code 1000 is handled, and only when the address has a formatted
                // form; the new city then resets paging and takes the search box text as keyword.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                        cityName = result.getRegeocodeAddress().getCity();
                        currentPage = 1;
                        searchKey = searchText.getText().toString();
                        // Only a camera stop that did not come from a list tap reloads the POI
                        // list. isHandDrag is set back to true after every lookup, successful or
                        // not.
                        if (isHandDrag) {
                            doSearchQuery();
                        }
                    }
                }
                // Runs for every reverse-geocode result, so one list tap suppresses exactly one
                // reload.
                isHandDrag = true;
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }
        });

        // On a fix with error code 0, sets the search centre, moves the camera there at zoom 16
        // and shows the city in the label.
        AmapLocationUils.initLocation(getAty(), new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {

                        searchLatLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(searchLatLonPoint.getLatitude(), searchLatLonPoint.getLongitude()), 16));
                        cityName = aMapLocation.getCity();
                        tvCity.setText(cityName);
                    }
                }
            }
        });


        // The box starts unfocusable so the keyboard does not open with the screen; the first tap
        // makes it focusable, focuses it and opens the keyboard.
        searchText.setFocusable(false);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchText.setFocusableInTouchMode(true);
                searchText.requestFocus();
                BCToolsUtil.openKeybord(searchText, getAty());
            }
        });
    }


    /**
     * 输入提示搜索
     */
    private void syncTipsSearch(String keyword) {
        // An empty keyword requests no tips; it clears searchKey and reruns the POI search around
        // the current point.
        if (TextUtils.isEmpty(keyword)) {
            searchKey = keyword;
            doSearchQuery();
            return;
        }
        // Also sends a forward-geocode request for the keyword within cityName.
        geoToGetLatLng(keyword);
        // Tips are limited to cityName; setCityLimit is applied to the same query object before
        // the async request is sent.
        InputtipsQuery inputQuery = new InputtipsQuery(keyword, cityName);
        Inputtips inputTips = new Inputtips(getAty(), inputQuery);
        inputQuery.setCityLimit(true);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                // Only code 1000 replaces the tip list and opens the panel; other codes leave the
                // previous tips as they were.
                if (rCode == 1000) {
                    autoTip = tipList;

                    showSearchTipsDialog();
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }


    /**
     * Shows the tips panel with the current tips and registers the tip-click listener again each
     * time it is called.
     */
    private void showSearchTipsDialog() {
        flTips.setVisibility(View.VISIBLE);
        adapter.setDatas(autoTip);
        adapter.setOnItemClickListener(new PoiAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Tip data) {
                // Picking a tip clears the keyword and selects row 0. isHandDrag stays true, so
                // when the camera stops at the tip the list is reloaded around that point with no
                // keyword. A tip with no point leaves the camera where it is.
                searchKey = "";
                searchResultAdapter.setCurrentPosition(0);
                searchLatLonPoint = data.getPoint();
                if (searchLatLonPoint != null) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(searchLatLonPoint.getLatitude(), searchLatLonPoint.getLongitude()), 18, 0, 0));
                    aMap.animateCamera(cameraUpdate, 1000, new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                flTips.setVisibility(View.GONE);
            }
        });

        // Tapping the panel outside a tip just hides it.
        flTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flTips.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 输入提示地址转经纬度
     */
    public void geoToGetLatLng(String name) {
        // Asynchronous forward geocode of the name within cityName; the result goes to geoSearch's
        // listener.
        GeocodeQuery geocodeQuery = new GeocodeQuery(name, cityName);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        geoSearch.getFromLocationNameAsyn(geocodeQuery);// 异步地址转经纬度请求
    }

    /**
     * 根据经纬度获取城市信息
     */
    public void geoToGetCityInfo(LatLonPoint latLonPoint) {
        // Asynchronous reverse geocode with a 10000 m radius in AMap coordinates; the result
        // arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 10000, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geoSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }


    /**
     * Builds a 10-per-page query for searchKey with no type filter in cityName at currentPage. It
     * is only sent once searchLatLonPoint exists, and it is limited to a 10000 m circle around
     * that point, sorted by distance.
     */
    protected void doSearchQuery() {
        query = new PoiSearch.Query(searchKey, "", cityName);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查询页码
        if (searchLatLonPoint != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult result, int rCode) {
                    if (rCode == 1000) {
                        isItemClick = false;
                        if (result != null && result.getQuery() != null) {// 搜索poi的结果
                            if (result.getQuery().equals(query)) {// 是否是同一条
                                List<PoiItem> poiItems = result.getPois();// 取得搜索到的poiitems

                                // Page 1 replaces the list and highlights its first row; later
                                // pages are appended after the rows already shown.
                                if (currentPage == 1) {
                                    searchResultAdapter.setData(poiItems);
                                    searchResultAdapter.setCurrentPosition(0);
                                } else {
                                    searchResultAdapter.addData(poiItems);
                                }
                                // A short page marks the end. For example, 7 items allow only the
                                // top pull, while 10 items also allow a bottom pull for the next
                                // page.
                                if (poiItems.size() < 10) {
                                    refresh.setDirection(SwipyRefreshLayoutDirection.TOP);
                                } else {
                                    refresh.setDirection(SwipyRefreshLayoutDirection.BOTH);

                                }

                                refresh.setRefreshing(false);
                            }
                        }
                    } else {
                        // On failure the spinner stops and a later page is taken back. For
                        // example, a failed page 3 resets the counter to 2, so the next bottom
                        // pull asks for page 3 again.
                        refresh.setRefreshing(false);
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int rCode) {

                }
            });
            // 第一个参数表示搜索的中心点，第二个参数表示搜索范围，单位米，第三个参数表示是否按照距离排序
            PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(searchLatLonPoint, 10000, true);
            poiSearch.setBound(searchBound);
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each lifecycle call passed on to it, together with the saved state.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Location updates stop whenever the screen pauses; onDestroy also releases the location
        // client.
        AmapLocationUils.stopLocation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        AmapLocationUils.destroyLocation();
    }


    /**
     * Loads the top-level cities (parentId "0"). Each city's index is the first pinyin letter of
     * its first character when that character is Chinese, otherwise its first character in upper
     * case. The list is re-sorted after each add, and then the picker is built.
     */
    private void findCityList() {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", "0");
        APIWrapper.getInstance().getCity(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<CityData>() {
                    @Override
                    public void success(CityData data) {
                        for (CityData.CityListData mCityLists : data.cityList) {
                            String initial = Pinyin.isChinese(mCityLists.name.charAt(0)) ? Pinyin.toPinyin(mCityLists.name
                                    .charAt(0)).substring(0, 1) : mCityLists.name
                                    .substring(0, 1).toUpperCase();
                            mCityList.add(new CityData.CityListData(mCityLists.id, mCityLists.name, initial));
                            Collections.sort(mCityList);
                        }
                        setCity();
                    }
                }));
    }

    /**
     * Tapping a city sets the city for later tips, geocode and POI queries, updates the label and
     * closes the picker, but starts no new search.
     */
    private void setCity() {
        CityAdapter cityAdapter = new CityAdapter(this, mCityList);
        cityAdapter.setOnItemDetailClickListener(new CityAdapter.onItemDetailClickListener() {
            @Override
            public void onClick(CityData.CityListData mCityList) {
                Log.e(TAG, "onClick: ======cityid====" + mCityList.id);
                cityName = mCityList.name;
                selectCity = mCityList.name;
                tvCity.setText(mCityList.name);
                selectCityLlCity.setVisibility(View.GONE);
            }
        });
        rvList.setAdapter(cityAdapter);
        mSideBar.setOnTouchingLetterChangedListener(new BCSideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Scrolls so the first city whose index matches the touched letter, ignoring case,
                // is at the top; a letter with no city does nothing.
                for (int i = 0; i < mCityList.size(); i++) {
                    if (mCityList.get(i).index.equalsIgnoreCase(s)) {
                        ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }


    /**
     * Builds a static-map image URL centred on the point at zoom 17, scale 2 and 150*150 size,
     * with one marker there. Longitude comes before latitude in both the location and the marker.
     */
    private String getMapUrl(double lat, double lng) {
        String baseUrl = "http://restapi.amap.com/v3/staticmap?";
        StringBuilder url = new StringBuilder();

        url.append(baseUrl).append("location=").append(lng).append(",").append(lat).append("&")
                .append("zoom=17").append("&")
                .append("scale=2").append("&")
                .append("size=150*150").append("&")
                .append("markers=mid,,A:")
                .append(lng).append(",").append(lat).append("&")
                .append("key=YOUR_AMAP_WEB_KEY")
        ;
        return url.toString();
    }

    @OnClick({R.id.select_city, R.id.ensure})
    public void onClick(View view) {
        // The city button toggles the city picker between shown and hidden.
        switch (view.getId()) {
            case R.id.select_city:
                if (selectCityLlCity.getVisibility() == View.VISIBLE) {
                    selectCityLlCity.setVisibility(View.GONE);
                } else {
                    selectCityLlCity.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ensure:
                // With no results, or a null list, the screen closes without returning any place.
                if (searchResultAdapter != null && searchResultAdapter.getList()!=null&&searchResultAdapter.getList().size()> 0) {
                    PoiItem bean = searchResultAdapter.getCurrentData();
                    // The result intent carries the thumbnail URL, latitude and longitude as
                    // strings, and the POI title.
                    if (isRongyun) {
                        Log.d(TAG, "onItemClick: 走了这里");
                        Intent intent = new Intent();
                        intent.putExtra("thumb", getMapUrl(bean.getLatLonPoint().getLatitude(), bean.getLatLonPoint().getLongitude()));
                        intent.putExtra("lat", bean.getLatLonPoint().getLatitude() + "");
                        intent.putExtra("lng", bean.getLatLonPoint().getLongitude() + "");
                        intent.putExtra("poi", bean.getTitle());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        AddressEventData addressEventData = new AddressEventData();
                        addressEventData.cityName = bean.getCityName();
                        addressEventData.title = bean.getTitle();
                        // The content joins province, city, getAdName() and snippet with no
                        // separator, and the event goes out on the default EventBus before the
                        // screen closes.
                        addressEventData.content = bean.getProvinceName() + bean.getCityName() + bean.getAdName() + bean.getSnippet();
                        addressEventData.lat = bean.getLatLonPoint().getLatitude() + "";
                        addressEventData.lng = bean.getLatLonPoint().getLongitude() + "";
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.EVENT_SELECT_ADDRESS, addressEventData));
                        Log.d(TAG, "onItemClick: " + addressEventData.title + "   " + addressEventData.areaName + "    " + addressEventData.content);
                        finish();
                    }
                }else {
                    finish();
                }
                break;
        }
    }


}
