/*
 * Search screen with two result modes: goods (searchType 1) and shops (searchType 2). A query from
 * the keyboard, a history tag or the tv_cancel button runs SearchPresentImpl.search, which fills
 * homeSearchRvList, and getShopList, which fills shopRecycle through getShopListener. The
 * presenter reads the query, sort code, mode and company id back through the SearchView getters.
 * While the box is empty, a flow layout of past queries from AppDiskCache is shown. A popup sets
 * one of three sort codes and reloads the current mode.
 */
package com.nortafen.user.home.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.utils.BCToolsUtil;
import com.example.library.AutoFlowLayout;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.equip.EquipDetailActivity;
import com.nortafen.user.home.search.model.SearchInteraction;
import com.nortafen.user.home.search.model.impl.SearchInteractionImpl;
import com.nortafen.user.home.search.present.SearchPresent;
import com.nortafen.user.home.search.present.impl.SearchPresentImpl;
import com.nortafen.user.home.search.view.SearchView;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.shop.AixinActivity;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.shop.shopLv.adapter.ShopLvAdapter;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;
import com.nortafen.user.utils.EditUtils;
import com.nortafen.user.widget.CommonPopupWindow;

import java.util.List;

/**
 * As the OnRefreshListener, onRefresh reloads only the presenter's goods results.
 */
public class SearchActivity extends CommonActivity implements SearchView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.home_search_et_search)
    EditText homeSearchEtSearch;
    @BindView(R.id.home_search_rv_list)
    RecyclerView homeSearchRvList;
    @BindView(R.id.lin_all)
    LinearLayout mLinAll;
    @BindView(R.id.auto_afl)
    AutoFlowLayout mFlowLayout;
    @BindView(R.id.goods_txt)
    TextView goodsTxt;
    @BindView(R.id.shop_txt)
    TextView shopTxt;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.shop_recycle)
    RecyclerView shopRecycle;
    @BindView(R.id.option_txt)
    TextView optionTxt;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private CommonPopupWindow popupWindow;

    private SearchInteraction mInteraction;
    private SearchPresent mPresent;
    /**
     * Sort code read by both getShopList and the presenter through getSortType. It starts as "0"
     * and only the popup changes it, to "0", "1" or "2".
     */
    private String sortType = "0";//默认
    private ShopLvAdapter mAdapter;
    /**
     * Starts as a fresh AMapLocationData, so getShopList can read cityId, lat and log even when no
     * location is cached. onCreate replaces it when a cached location exists.
     */
    private AMapLocationData locationData = new AMapLocationData();
    /**
     * Stays null when no login is cached, and getShopList then sends an empty user id.
     */
    private LoginData loginData;
    private int searchType = 1;//1 商品 2 门店

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        if(AppDiskCache.getLogin() != null){
            loginData = AppDiskCache.getLogin();
        }
        // mInteraction serves only the shop list; goods requests go through mPresent, created in
        // initView.
        mInteraction = new SearchInteractionImpl();
        // initView creates mPresent and mAdapter, which the text watcher and the history tag
        // listener both call later.
        initView();
        initHistory();
        //限制输入
        homeSearchEtSearch.setFilters(new InputFilter[]{new EditUtils(this)});
    }

    //获取附近的门店
    private void getShopList(){
        // Concatenating with "" turns userId into text whatever its declared type.
        if (loginData != null) {
            mInteraction.pushDetail(locationData.cityId, getKry(), getSortType(), locationData.lat, locationData.log, loginData.userId + "", getShopListener);
        } else {
            mInteraction.pushDetail(locationData.cityId, getKry(), getSortType(), locationData.lat, locationData.log, "", getShopListener);
        }
    }

    private void initView() {
        // Goods is the starting selection, matching the initial searchType of 1.
        goodsTxt.setSelected(true);
        // Nested scrolling is off on both lists, so they move with the enclosing NestedScrollView
        // instead of scrolling on their own.
        homeSearchRvList.setNestedScrollingEnabled(false);
        shopRecycle.setNestedScrollingEnabled(false);
        mPresent = new SearchPresentImpl(this);
        // The goods list and the scroll view it sits in are handed to the presenter, which fills
        // that list.
        mPresent.attachRecyclerView(homeSearchRvList, scrollView);
        homeSearchEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning false leaves the
                // action unconsumed, so its default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresent.search();
                   // Shops are requested in both modes, so goods mode also refreshes the shop
                   // preview.
                   getShopList();
                    mLinAll.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        homeSearchEtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A query of only spaces counts as empty: the history comes back (initHistory
                // runs last, so it hides the block when there is none) and both result lists are
                // cleared. mAdapter is assigned later in initView, but this only fires on later
                // edits, after it is set.
                if (s.toString().trim().length() == 0) {
                    mLinAll.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                    initHistory();
                    mPresent.clearAdapter();
                    mAdapter.clear();
                }else {
                    mLinAll.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        shopRecycle.setLayoutManager(linearLayoutManager);
        // The same adapter serves both modes. In goods mode getShopListener trims it to a short
        // preview.
        mAdapter = new ShopLvAdapter(this);
        shopRecycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ShopLvAdapter.onItemClickListener() {
            @Override
            public void OnClick(int position) {
                ShopLvData data = mAdapter.getItemData(position);
                // A shop row opens ShopDetailActivity with the shop id, while gotoAixin passes the
                // whole row to AixinActivity.
                startAct(SearchActivity.this, ShopDetailActivity.class, data.id);
            }

            @Override
            public void gotoAixin(int position) {
                ShopLvData data = mAdapter.getItemData(position);
                startAct(SearchActivity.this, AixinActivity.class, data);
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initHistory() {
        // A null history means none was stored or the user deleted it through tv_del, and the
        // whole block is then hidden.
        final List<String> mData = AppDiskCache.getHistory();
        if (mData == null) {
            mLinAll.setVisibility(View.GONE);
            return;
        }
        mLinAll.setVisibility(View.VISIBLE);
        llContent.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        mFlowLayout.setMaxLines(Integer.MAX_VALUE);
        // initHistory runs again each time the query is emptied, so old tags are removed first or
        // they would pile up.
        mFlowLayout.clearViews();
        for (String data : mData) {
            // Inflated without a parent, so the flow layout sets the tag's layout parameters; this
            // is why the InflateParams lint warning is suppressed.
            View view = inflater.inflate(R.layout.sub_item, null);
            TextView textView = view.findViewById(R.id.tv_attr_tag);
            textView.setText(data);
            mFlowLayout.addView(view);
        }
        // The listener captures this call's mData, so a tag's position indexes the same list the
        // tags were built from.
        mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Setting the text fires onTextChanged, which already shows the results block.
                // setSelection then puts the cursor at the end of the query.
                homeSearchEtSearch.setText(mData.get(position));
                homeSearchEtSearch.setSelection(mData.get(position).length());
                mPresent.search();
                getShopList();
                mLinAll.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                //关闭软键盘
                BCToolsUtil.closeSoftInput(getAty());
            }
        });
    }

    //跳转详情
    @Override
    public void gotoDetail(String shopId, String goodId, boolean isAdd) {
        // isCollect is set to true for every detail launch; only bussId and goodsId come from the
        // caller.
        GoodsBean data = new GoodsBean();
        data.bussId = shopId;
        data.goodsId = goodId;
        data.isCollect = true;
        // 91 是设备销售
        if (shopId.equals("91")) {
            Intent intent = new Intent(this, EquipDetailActivity.class);
            intent.putExtra("Data", data);
            intent.putExtra("isAdd", isAdd);
            // Both branches build the same extras and flags and differ only in the target
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("Data", data);
            intent.putExtra("isAdd", isAdd);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public String getKry() {
        // Returns the raw text, spaces included; only onTextChanged trims, and tv_cancel checks
        // isEmpty on this untrimmed value.
        return homeSearchEtSearch.getText().toString();
    }

    @Override
    public String getCompanyId() {
        // The Intent data held by CommonActivity, cast to String, or "0" when nothing was passed
        // in.
        return getIntentData() == null ? "0" : (String) getIntentData();
    }

    @Override
    public String getSortType() {
        return sortType;
    }

    @Override
    public int getSearchType() {
        return searchType;
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    /**
     * Left empty, so presenter calls to show or hide progress have no visible effect on this
     * screen.
     */
    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @Override
    public void onRefresh() {
        mPresent.refresh();
    }

    @OnClick({R.id.tv_del,R.id.shop_txt, R.id.goods_txt, R.id.ll_option, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Shop mode empties the goods list and reloads shopRecycle. In this mode
            // getShopListener shows every returned row.
            case R.id.shop_txt:
                searchType = 2;
                shopTxt.setSelected(true);
                goodsTxt.setSelected(false);
                mPresent.clearAdapter();
                getShopList();
                break;
            // Goods mode reloads both lists: getShopList fills the three-row shop preview and
            // refresh reloads the goods.
            case R.id.goods_txt:
                searchType = 1;
                getShopList();
                mPresent.refresh();
                shopTxt.setSelected(false);
                goodsTxt.setSelected(true);
                break;
            case R.id.ll_option:
                showPop();
                break;
            case R.id.tv_del:
                // The stored history becomes null, which initHistory and the text watcher then
                // treat as no history.
                AppDiskCache.setHistory(null);
                mLinAll.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                // An empty query shows a message instead of sending a request; a query of only
                // spaces is not empty here and is sent.
                if (getKry().isEmpty()) {
                    showMsg("搜索内容不能为空");
                } else {
                    // Goods mode also runs the presenter search, and both modes reload shops.
                    if (searchType == 1) {
                        mPresent.search();
                        getShopList();
                    } else {
                        getShopList();
                    }
                    //关闭软键盘
                    BCToolsUtil.closeSoftInput(this);
                }
                break;
        }
    }

    private void showPop() {
        // A new popup is built on each open, so the highlighted option always matches the current
        // sortType.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_search_option)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.9f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView zongheTxt = (TextView) view.findViewById(R.id.zonghe);
                        TextView juliTxt = (TextView) view.findViewById(R.id.juli);
                        TextView xiaoliangTxt = (TextView) view.findViewById(R.id.xiaoliang);
                        // Any sortType other than "0" or "1" highlights the third option.
                        if (sortType.equals("0")) {
                            zongheTxt.setSelected(true);
                            juliTxt.setSelected(false);
                            xiaoliangTxt.setSelected(false);
                        } else if (sortType.equals("1")) {
                            zongheTxt.setSelected(false);
                            juliTxt.setSelected(true);
                            xiaoliangTxt.setSelected(false);
                        } else {
                            zongheTxt.setSelected(false);
                            juliTxt.setSelected(false);
                            xiaoliangTxt.setSelected(true);
                        }

                        // Each option updates optionTxt and sortType, closes the popup and then
                        // reloads. Goods mode refreshes the presenter as well as the shop list,
                        // while shop mode reloads only shops. sortType must change before the
                        // reload, because both requests read it through getSortType.
                        zongheTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionTxt.setText("综合排序");
                                sortType = "0";
                                popupWindow.dismiss();
                                if (searchType == 1) {
                                    getShopList();
                                    mPresent.refresh();
                                } else {
                                    getShopList();
                                }
                            }
                        });
                        // Same sequence as the first option, with sort code "1".
                        juliTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionTxt.setText("距离最近");
                                sortType = "1";
                                popupWindow.dismiss();
                                if (searchType == 1) {
                                    getShopList();
                                    mPresent.refresh();
                                } else {
                                    getShopList();
                                }
                            }
                        });
                        // Same sequence as the first option, with sort code "2".
                        xiaoliangTxt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionTxt.setText("销量最高");
                                sortType = "2";
                                popupWindow.dismiss();
                                if (searchType == 1) {
                                    getShopList();
                                    mPresent.refresh();
                                } else {
                                    getShopList();
                                }
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Dropped down under llContent, the block holding both result lists.
        popupWindow.showAsDropDown(llContent);
    }

    /**
     * One listener serves every getShopList call. It reads searchType when the answer arrives, not
     * when the request was made, so switching mode in between changes how rows are shown.
     */
    private IBaseInteraction.BaseListener<List<ShopLvData>> getShopListener = new IBaseInteraction.BaseListener<List<ShopLvData>>() {
        @Override
        public void success(List<ShopLvData> data) {
            if (searchType == 1) {
                if (data != null) {
                    // In goods mode the shop list is a preview. With 4 or more rows, subList(0, 3)
                    // keeps rows 0 to 2, so 10 rows show 3. With 1 to 3 rows, all are shown.
                    if (data.size() >= 4) {
                        mAdapter.setData(data.subList(0, 3));
                    } else {
                        mAdapter.setData(data);
                    }
                } else {
                    // In goods mode, a null answer empties the preview.
                    mAdapter.clear();
                }
            } else {
                // Shop mode passes the answer to the adapter unchanged.
                mAdapter.setData(data);
            }
        }

        @Override
        public void error(String msg) {
        }
    };
}
