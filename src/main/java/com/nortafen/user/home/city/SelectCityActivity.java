/*
 * Lets the user choose a delivery location from saved addresses, from places near the device, from
 * a keyword place search, or from the current position itself. On creation it loads the cached
 * login and location, requests the saved-address list and the supported city list, and starts AMap
 * location. A successful location result triggers a nearby POI search; its results, like keyword
 * results, arrive in onPoiSearched and fill one of two adapters chosen by ProType. Choosing an
 * address, a place or the current position writes the shared locationData to AppDiskCache, posts a
 * LOCA_NUMBER event on EventBus and finishes; places and the current position first resolve a city
 * id through getAreaId.
 */
package com.nortafen.user.home.city;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.circle.utils.AmapLocationUils;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.pinyin.Pinyin;
import com.ixvatro.android.widget.BCSideBar;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CityIdByNameData;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.city.adapter.CityAdapter;
import com.nortafen.user.home.city.adapter.HomeAddressAdapter;
import com.nortafen.user.home.city.adapter.PoiAddressAdapter;
import com.nortafen.user.home.city.adapter.PoiAddressAdapter2;
import com.nortafen.user.home.city.entity.CityData;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.address.AddressAddActivity;
import com.nortafen.user.me.address.entity.AddressData;
import com.nortafen.user.utils.EditUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 *  选择城市页面
 */
public class SelectCityActivity extends CommonActivity implements PoiSearch.OnPoiSearchListener {

    @BindView(R.id.select_city_tv)
    TextView selectCityTv;
    /**
     * City list panel; it is shown in place of the address panels while the user picks a city.
     */
    @BindView(R.id.select_city_ll_city)
    FrameLayout selectCityLlCity;
    @BindView(R.id.select_city_rv_address)
    RecyclerView selectCityRvAddress;
    @BindView(R.id.select_city_tv_city)
    TextView tvCity;
    @BindView(R.id.select_city_tv_location_city)
    TextView tvLocation;
    @BindView(R.id.recycler_view)
    RecyclerView rvList;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.select_city_rv_pro)
    RecyclerView selectCityRvPro;
    @BindView(R.id.select_city_rv_pro2)
    RecyclerView selectCityRvPro2;
    @BindView(R.id.select_city_ll_address)
    LinearLayout selectCityLlAddress;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.select_city_tv_edit_city)
    TextView selectCityTvEditCity;
    /**
     * Keyword search panel, shown by the edit button and hidden by the cancel button.
     */
    @BindView(R.id.select_city_pro_fragment)
    FrameLayout selectCityProFragment;
    @BindView(R.id.side_bar)
    BCSideBar mSideBar;
    /**
     * Progress dialog that cannot be cancelled; it is dismissed by the location callback, on
     * success or failure, or by a matching POI result.
     */
    private ProgressDialog mProgressDialog;
    private PoiAddressAdapter mPoiAdapter;
    private PoiAddressAdapter2 mPoi2Adapter;
    private HomeAddressAdapter mAddressAdapter;
    /**
     * Starts as an empty LoginData so getAddressLv can read userId even when no login is cached;
     * initView replaces it when a login exists.
     */
    private LoginData mLoginData = new LoginData();
    /**
     * Supported cities with their index letters, kept sorted; positions in this list are the
     * adapter positions the side bar scrolls to.
     */
    private List<CityData.CityListData> mCityList = new ArrayList<>();
    /**
     * Coordinates of the last successful location result; they stay 0.0 until one arrives.
     */
    private double lat;
    private double lon;
    /**
     * Query of the latest nearby or text-change search; onPoiSearched drops any result whose query
     * is not equal to it, so an older, slower search cannot overwrite newer results.
     */
    private PoiSearch.Query mQuery;
    /**
     * City that bounds every POI search and is sent to getAreaId; set by the location callback and
     * overwritten when the user picks a city from the list.
     */
    private String mCity;
    private String mDistrict;
    private String mAioName;
    //过滤
    private String regex;
    /**
     * Matches any character that is not an ASCII letter, an ASCII digit or in the CJK range U+4E00
     * to U+9FA5; for example "ab c!中" becomes "abc中", since the space and the exclamation mark are
     * removed.
     */
    private static final String DEFAULT_REGEX = "[^a-zA-Z0-9\\u4E00-\\u9FA5]";
    /**
     * Location record shared by every selection path: loaded from AppDiskCache in initView,
     * changed in place and written back before finishing.
     */
    private AMapLocationData locationData = new AMapLocationData();
    private static final String TAG = SelectCityActivity.class.getSimpleName();
    /**
     * "1" while results come from the nearby search after a location result, "2" after any keyword
     * search; onPoiSearched reads it to pick mPoiAdapter or mPoi2Adapter.
     */
    private String ProType = "1";
    private String POI_SEARCH_TYPE = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        initView();
        mProgressDialog = new ProgressDialog(this);
        // Lollipop and later get the Material light alert theme, older devices the Holo light
        // theme; either branch replaces the dialog created just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mProgressDialog = new ProgressDialog(this,
                    android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            mProgressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
        }
        mProgressDialog.setTitle("加载中");
        mProgressDialog.setMessage("加载中,请稍后...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        // Shown as location starts and left up until the location callback or a POI result
        // dismisses it; since it cannot be cancelled, the screen stays blocked until then.
        mProgressDialog.show();
        selectCityRvPro.setNestedScrollingEnabled(false);
        //自定义表情过滤
        regex = DEFAULT_REGEX;
        // EditUtils filters typed input; the regex in afterTextChanged strips further characters
        // after each edit.
        etSearch.setFilters(new InputFilter[]{new EditUtils(SelectCityActivity.this)});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the saved-address list is refreshed after returning from
        // AddressAddActivity; on first start initView also requests it, giving two requests.
        getAddressLv();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the location work started in initView through AmapLocationUils.initLocation.
        AmapLocationUils.stopLocation();
        AmapLocationUils.destroyLocation();
    }

    private void initView() {
        // Cached login and location replace the defaults only when present, so neither field is
        // null afterwards.
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        getAddressLv();
        findCityList();
        //地址适配器
        mPoiAdapter = new PoiAddressAdapter(this); //POI检索
        mPoi2Adapter = new PoiAddressAdapter2(this); //条件检索
        mPoiAdapter.setOnItemDetailClickListener(new PoiAddressAdapter.onItemDetailClickListener() {
            /**
             * 地址选择回调
             */
            @Override
            public void detailOnClick(PoiItem data) {
                // Resolves the tapped place's city to a city id before saving it; the place's ad
                // name becomes the street and its title the district.
                getAreaId(data.getCityName(), data.getAdName(), data.getTitle(), String.valueOf(data.getLatLonPoint().getLatitude()), String.valueOf(data.getLatLonPoint().getLongitude()));
            }
        });
        mPoi2Adapter.setOnItemDetailClickListener(new PoiAddressAdapter2.onItemDetailClickListener() {
            /**
             * 地址选择回调
             */
            @Override
            public void detailOnClick(PoiItem data) {
                // Same handling as for nearby results, applied to places from the keyword search.
                getAreaId(data.getCityName(), data.getAdName(), data.getTitle(), String.valueOf(data.getLatLonPoint().getLatitude()), String.valueOf(data.getLatLonPoint().getLongitude()));
            }
        });

        //历史地址
        mAddressAdapter = new HomeAddressAdapter(this);
        mAddressAdapter.setOnItemDetailClickListener(new HomeAddressAdapter.onItemDetailClickListener() {
            /**
             * 地址选择回调
             */
            @Override
            public void detailOnClick(AddressData data) {
                // A saved address already carries its city id, so it is stored directly without
                // getAreaId; cityName and street keep whatever locationData held before.
                locationData.lat = String.valueOf(data.ulat);
                locationData.log = String.valueOf(data.ulng);
                locationData.cityId = data.cityId;
                // Falls back to the full address when the saved address has no area text.
                locationData.district = TextUtils.isEmpty(data.area) ? data.address : data.area;
                AppDiskCache.setLocation(locationData);
                EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.LOCA_NUMBER));
                finish();
            }
        });

        selectCityRvPro2.setAdapter(mPoi2Adapter);
        selectCityRvPro.setAdapter(mPoiAdapter);
        selectCityRvAddress.setAdapter(mAddressAdapter);

        // The listener is called asynchronously; the nearby search and the current-position button
        // both depend on a successful result here.
        AmapLocationUils.initLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null location or any error code only dismisses the dialog, leaving lat, lon
                // and mCity unset.
                if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    ProType = "1";
                    mProgressDialog.dismiss();
                    lat = aMapLocation.getLatitude();
                    lon = aMapLocation.getLongitude();
                    locationData.lat = String.valueOf(lat);
                    locationData.log = String.valueOf(lon);
                    locationData.street = aMapLocation.getStreet();
                    // The result is saved only when no location is cached, so a location chosen
                    // earlier is not replaced by the device position; the in-memory locationData
                    // still receives the new coordinates and street.
                    if (AppDiskCache.getLocation() == null) {
                        AppDiskCache.setLocation(locationData);
                    }
                    mCity = aMapLocation.getCity();
                    mDistrict = aMapLocation.getDistrict();
                    mAioName = aMapLocation.getAoiName();
                    tvCity.setText(mCity);
                    Log.d("pcw", "Country\u00a0:\u00a0" + aMapLocation.getCountry() + "\u00a0province\u00a0:\u00a0" + aMapLocation.getProvince() + "\u00a0City\u00a0:\u00a0"
                            + aMapLocation.getCity() + "\u00a0District\u00a0:\u00a0" + aMapLocation.getDistrict()
                            + "getStreet" + aMapLocation.getStreet() + "getAoiName  " + aMapLocation.getAoiName());
                    // Nearby search: an empty keyword within mCity, at most 15 items per page,
                    // bounded to a radius of 1000000 around the current position; storing it in
                    // mQuery marks it as the query whose results onPoiSearched accepts.
                    mQuery = new PoiSearch.Query("", POI_SEARCH_TYPE, mCity);
                    mQuery.setPageSize(15);// 设置每页最多返回多少条poi item
                    PoiSearch poiSearch = new PoiSearch(SelectCityActivity.this, mQuery);
                    poiSearch.setBound(new PoiSearch.SearchBound((new LatLonPoint(lat, lon)), 1000000));//设置周边搜索的中心点以及区域
                    poiSearch.setOnPoiSearchListener(SelectCityActivity.this);
                    poiSearch.searchPOIAsyn();
                } else {
                    mProgressDialog.dismiss();
                    Log.d("AmapError", "location\u00a0Error");
                }
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change with non-empty trimmed text starts a new keyword search of up to 40
                // items in mCity, using the text as typed before afterTextChanged strips
                // characters; empty text starts no search and leaves the last results shown.
                String newText = s.toString().trim();
                if (newText.length() > 0) {
                    ProType = "2";
                    mQuery = new PoiSearch.Query(newText, POI_SEARCH_TYPE, mCity);
                    mQuery.setPageSize(40);
                    PoiSearch poiSearch = new PoiSearch(SelectCityActivity.this, mQuery);
                    poiSearch.setOnPoiSearchListener(SelectCityActivity.this);
                    poiSearch.searchPOIAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the listener around the replace keeps the replace from calling this
                // watcher again and looping; trim also drops leading and trailing spaces, though
                // the regex already removes spaces.
                String filterStr = clearLimitStr(regex, s.toString());
                etSearch.removeTextChangedListener(this);
                s.replace(0, s.length(), filterStr.trim());
                etSearch.addTextChangedListener(this);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            /**
             * 搜索框键盘搜索回调
             * 输入完成后直接检索
             */
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key builds its query in a local variable and leaves mQuery unchanged,
                // so onPoiSearched keeps these results only if the query equals the current
                // mQuery; unlike onTextChanged, an empty box still sends a search. Returning false
                // lets the default editor action handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ProType = "2";
                    String newText = etSearch.getText().toString().trim();
                    PoiSearch.Query query = new PoiSearch.Query(newText, POI_SEARCH_TYPE, mCity);
                    query.setPageSize(40);
                    PoiSearch poiSearch = new PoiSearch(SelectCityActivity.this, query);
                    poiSearch.setOnPoiSearchListener(SelectCityActivity.this);
                    poiSearch.searchPOIAsyn();
                }
                return false;
            }
        });

    }

    /**
     * 查询城市列表
     */
    private void findCityList() {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", "0");
        APIWrapper.getInstance()
                .getCity(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<CityData>() {
                    @Override
                    public void success(CityData data) {
                        // Each city gets an index letter: the first pinyin letter of its first
                        // character when that character is Chinese, otherwise its first character
                        // upper-cased, so "xian" gets "X". The list is sorted again after every
                        // insertion, using the ordering CityListData defines, and entries are
                        // appended to whatever mCityList already holds.
                        for (CityData.CityListData cityListData : data.cityList) {
                            String index;
                            if (Pinyin.isChinese(cityListData.name.charAt(0)))
                                index = Pinyin.toPinyin(cityListData.name.charAt(0)).substring(0, 1);
                            else {
                                index = cityListData.name.substring(0, 1).toUpperCase();
                            }
                            mCityList.add(new CityData.CityListData(cityListData.id, cityListData.name, index));
                            Collections.sort(mCityList);
                        }
                        // The adapter and side bar are built only after the whole response has
                        // been indexed.
                        setCity();
                    }
                }));
    }

    /**
     * 展示支持城市列表
     */
    private void setCity() {
        // Tapping a city makes it the city for later searches and for getAreaId, and swaps the
        // city panel for the address panels; nothing is saved and the screen stays open.
        CityAdapter cityAdapter = new CityAdapter(this, mCityList);
        cityAdapter.setOnItemDetailClickListener(new CityAdapter.onItemDetailClickListener() {
            @Override
            public void onClick(CityData.CityListData data) {
                Log.e(TAG, "onClick: ======cityid====" + data.id);
                mCity = data.name;
                tvCity.setText(data.name);
                selectCityLlCity.setVisibility(View.GONE);
                selectCityRvPro.setVisibility(View.VISIBLE);
                selectCityLlAddress.setVisibility(View.VISIBLE);
            }
        });
        rvList.setAdapter(cityAdapter);
        //侧边城市定位
        mSideBar.setOnTouchingLetterChangedListener(new BCSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                for (int i = 0; i < mCityList.size(); i++) {
                    if (mCityList.get(i).index.equalsIgnoreCase(s)) {
                        LinearLayoutManager manager = (LinearLayoutManager) rvList.getLayoutManager();
                        manager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });


    }

    /**
     * 获取地址列表
     */
    private void getAddressLv() {
        Map<String, String> map = new HashMap<>();
        // Without a cached login this sends the userId of a default LoginData.
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance()
                .findAllDeliveryAddress(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<AddressData>>() {
                    @Override
                    public void success(List<AddressData> data) {
                        // The header above the saved addresses is shown only when at least one
                        // address exists.
                        if (data.size() > 0) {
                            selectCityTv.setVisibility(View.VISIBLE);
                        } else {
                            selectCityTv.setVisibility(View.GONE);
                        }
                        mAddressAdapter.setData(data);
                    }
                }));
    }

    @OnClick({R.id.select_city_tv_add_address, R.id.select_city_tv_city, R.id.select_city_tv_edit_city, R.id.select_city_tv_location_city, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_city_tv_add_address:
                //跳转添加地址
                if (AppDiskCache.getLogin() == null) {
                    startAct(this, LoginActivity.class);
                } else {
                    startAct(this, AddressAddActivity.class);
                }
                break;
            case R.id.select_city_tv_city:
                // Shows the city list and hides the address and nearby-results panels; choosing a
                // city in setCity reverses this.
                selectCityLlCity.setVisibility(View.VISIBLE);
                selectCityLlAddress.setVisibility(View.GONE);
                selectCityRvPro.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel://关闭POI检索
                selectCityProFragment.setVisibility(View.GONE);
                break;
            case R.id.select_city_tv_edit_city://编辑地址
                selectCityProFragment.setVisibility(View.VISIBLE);
                break;
            case R.id.select_city_tv_location_city: //定位到当前位置
                // Uses the last location result; before any result mCity is null and lat and lon
                // are 0.0, so getAreaId sends its fallback city name and stores "0.0" for both
                // coordinates.
                getAreaId(mCity, mDistrict, mAioName, String.valueOf(lat), String.valueOf(lon));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        // Results are applied only for a success code, a non-null result and a query equal to
        // mQuery; every other case returns without touching the adapters or the dialog.
        if (code == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(mQuery)) {// 是否是同一条
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        mProgressDialog.dismiss();
                        // ProType decides the target list, so nearby results never land in the
                        // keyword list and keyword results never land in the nearby list.
                        if (ProType.equals("1")) { //调用 POI检索   否则 调用条件检索
                            mPoiAdapter.setData(poiItems);
                        } else {
                            mPoi2Adapter.setData(poiItems);
                        }
                        // Logs fields of the first item only; the size check above guarantees it
                        // exists.
                        Log.d("检索成功", "》》》》》》》》》getTitle》》》》》》》》》》》" + poiItems.get(0).getTitle());
                        Log.d("检索成功", "》》》》》》》》》》getCityName》》》》》》》》》》" + poiItems.get(0).getCityName());
                        Log.d("检索成功", "》》》》》》》》》》》》getAdName》》》》》》》》" + poiItems.get(0).getAdName());
                        Log.d("检索成功", "》》》》》》》》》》》》getProvinceName》》》》》》》》" + poiItems.get(0).getProvinceName());
                        Log.d("检索成功", "》》》》》》》》》》》getSnippet》》》》》》》》》" + poiItems.get(0).getSnippet());
                    } else {
                        // An empty page also dismisses the dialog but keeps the previous results
                        // in the adapters.
                        mProgressDialog.dismiss();
                        Log.d("检索失败", "》》》》》》》》》》》》》》》》》》》》");
                    }
                }
            }
        }
    }

    /**
     * No single-item lookup is started in this activity, so this callback has nothing to do.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int code) {
    }

    /**
     * 过滤规则
     */
    private String clearLimitStr(String regex, String str) {
        // Removes every match of regex; with DEFAULT_REGEX, "a-b 1" becomes "ab1".
        return str.replaceAll(regex, "");
    }


    /**
     * 根据地址获取areaId
     */
    private void getAreaId(final String city, final String area, final String aioName, final String lat, final String lng) {
        Log.d(TAG, "getAreaId: city   " + city + "  area    " + area + "   aioName  " + aioName);
        Map<String, String> map = new HashMap<>();
        // An empty or null city is replaced by a fixed city name for the request only;
        // locationData.cityName still receives the original city value.
        if (TextUtils.isEmpty(city)) {
            map.put("cityName", "德州市");
        } else {
            map.put("cityName", city);
        }
        map.put("level", "3");
        APIWrapper.getInstance()
                .getCityIdByName(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<CityIdByNameData>(new HttpSuccessListener<CityIdByNameData>() {
                    @Override
                    public void success(CityIdByNameData data) {
                        // An empty id in the response falls back to the fixed id "140".
                        String cityId = data.id;
                        if (TextUtils.isEmpty(cityId)) {
                            locationData.cityId = "140";
                        } else {
                            locationData.cityId = cityId;
                        }
                        // Both branches write the same fields, save, switch panels, post
                        // LOCA_NUMBER and finish, so the outcome does not depend on whether a
                        // location was cached. For example, a place with city C, ad name A and
                        // title T is stored as cityName C, street A and district T.
                        if (AppDiskCache.getLocation() == null) {
                            locationData.cityName = city;
                            locationData.street = area;
                            locationData.district = aioName;
                            locationData.lat = lat;
                            locationData.log = lng;
                            AppDiskCache.setLocation(locationData);
                            selectCityLlCity.setVisibility(View.GONE);
                            selectCityLlAddress.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.LOCA_NUMBER));
                            finish();
                        } else {
                            locationData.cityName = city;
                            locationData.district = aioName;
                            locationData.street = area;
                            locationData.lat = lat;
                            locationData.log = lng;
                            AppDiskCache.setLocation(locationData);
                            selectCityLlCity.setVisibility(View.GONE);
                            selectCityLlAddress.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.LOCA_NUMBER));
                            finish();
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // A failed lookup stores the fixed city id "140" and otherwise saves the
                        // chosen place exactly as the success path does, so the screen still
                        // closes with a location saved.
                        locationData.cityId = "140";
                        if (AppDiskCache.getLocation() == null) {
                            locationData.cityId = "140";
                            locationData.cityName = city;
                            locationData.district = aioName;
                            locationData.street = area;
                            locationData.lat = lat;
                            locationData.log = lng;
                            AppDiskCache.setLocation(locationData);
                            selectCityLlCity.setVisibility(View.GONE);
                            selectCityLlAddress.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.LOCA_NUMBER));
                            finish();
                        } else {
                            locationData.cityId = "140";
                            locationData.cityName = city;
                            locationData.district = aioName;
                            locationData.street = area;
                            locationData.lat = lat;
                            locationData.log = lng;
                            AppDiskCache.setLocation(locationData);
                            selectCityLlCity.setVisibility(View.GONE);
                            selectCityLlAddress.setVisibility(View.VISIBLE);
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.LOCA_NUMBER));
                            finish();
                        }
                    }
                }));
    }


}
