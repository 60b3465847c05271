/*
 * Screen showing a list for the category named by the launching Intent's "id" and "type" extras,
 * with sorting, searching and pull-to-refresh. onCreate binds the views, then initView builds a
 * ShopLvPresentImpl around this activity and attaches the RecyclerView, and only then is the
 * presenter started. Through its ShopLvView getters the activity exposes the shop id, the sort
 * code in typeId and the search text. Its callbacks show progress, messages, navigation or the
 * no-shop popup. The three sort buttons change typeId before asking the presenter to refresh, and
 * the keyboard's search action triggers a presenter search.
 */
package com.nortafen.user.shop.shopLv;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.utils.BCToolsUtil;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.me.DownloadActivity;
import com.nortafen.user.me.invite.InviteShopActivity;
import com.nortafen.user.shop.AixinActivity;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopLv.entity.ShopLvData;
import com.nortafen.user.shop.shopLv.present.ShopLvPresent;
import com.nortafen.user.shop.shopLv.present.impl.ShopLvPresentImpl;
import com.nortafen.user.shop.shopLv.view.ShopLvView;
import com.nortafen.user.widget.CommonPopupWindow;

public class ShopLvActivity extends CommonActivity implements ShopLvView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.shop_lv_tv_type)
    TextView shopLvTvType;
    @BindView(R.id.shop_lv_rv_list)
    RecyclerView shopLvRvList;
    @BindView(R.id.shop_lv_refresh)
    SwipeRefreshLayout shopLvRefresh;
    /**
     * Assigned only in initView, so it stays null until initView has run; anything that calls the
     * presenter must come after that.
     */
    private ShopLvPresent mPresent;
    private String type;
    private String id;
    /**
     * Sort code handed out by getTypeId. It starts at "3", the same code the distance button sets,
     * so the first load uses that order until another sort button is pressed.
     */
    private String typeId = "3";

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.shop_lv_iv_btn_search)
    ImageButton meCollectIvBtnSearch;

    @BindView(R.id.shop_lv_tv_synthesize)
    TextView shopLvTvSynthesize;
    @BindView(R.id.shop_lv_tv_sales)
    TextView shopLvTvSales;
    @BindView(R.id.shop_lv_tv_distance)
    TextView shopLvTvDistance;
    /**
     * Refers only to the most recent no-shop popup; each showPop call replaces it, and onDestroy
     * dismisses whatever it points to.
     */
    CommonPopupWindow popupWindow;

    @Override
    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_lv);
        // Binding has to come before initView, which reads and configures the bound views.
        ButterKnife.bind(this);
        initView();
        // Loading starts only here, after the presenter exists and has its RecyclerView.
        mPresent.onStart();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before teardown so the popup does not outlive the window it was shown over.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    private void initView() {
        // Both extras are cast to String. A missing extra leaves id or type null, and getShopId
        // then returns null.
        id = (String) getIntent().getSerializableExtra("id");
        type = (String) getIntent().getSerializableExtra("type");
        shopLvTvType.setText(type);

        // The presenter receives this activity as its view, so every callback below can be reached
        // from it.
        mPresent = new ShopLvPresentImpl(this);
        mPresent.attachRecyclerView(shopLvRvList);
        shopLvRefresh.setColorSchemeResources(R.color.main_color);
        // A pull gesture calls onRefresh, which reloads through the presenter with the current
        // typeId and search text getters.
        shopLvRefresh.setOnRefreshListener(this);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search. Returning false leaves the event
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresent.search();
                }
                return false;
            }
        });
    }

    @Override
    public String getShopId() {
        return id;
    }

    @Override
    public void startBizShopDetailActivity(String id) {
        startAct(this, ShopDetailActivity.class, id);
    }

    @Override
    public void startAixinActivity(ShopLvData data) {
        startAct(this, AixinActivity.class, data);
    }

    @Override
    public String getTypeId() {
        return typeId;
    }

    @Override
    public String getKey() {
        // Reads the field's live text: empty when nothing is typed or after cancel clears it.
        return etSearch.getText().toString();
    }

    @Override
    public void showNoShop() {
        showPop();
    }


    @Override
    public void showProgressBar() {
        shopLvRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        // Clearing only when a refresh is showing lets this be called even if showProgressBar
        // never ran.
        if (shopLvRefresh.isRefreshing()) {
            shopLvRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showMsg(String msg) {
        showMessage(msg);
    }

    @OnClick({R.id.shop_lv_iv_btn_search, R.id.shop_lv_tv_synthesize, R.id.shop_lv_tv_sales, R.id.shop_lv_tv_distance, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each sort branch sets typeId before refresh, so a refresh reading getTypeId sees the
            // new code. It then colours its own button main_color and the other two cm_tv_black2.
            case R.id.shop_lv_tv_synthesize:
                typeId = "1";
                mPresent.refresh();
                shopLvTvSynthesize.setTextColor(getResources().getColor(R.color.main_color));
                shopLvTvSales.setTextColor(getResources().getColor(R.color.cm_tv_black2));
                shopLvTvDistance.setTextColor(getResources().getColor(R.color.cm_tv_black2));
                break;
            case R.id.shop_lv_tv_sales:
                typeId = "2";
                mPresent.refresh();
                shopLvTvSynthesize.setTextColor(getResources().getColor(R.color.cm_tv_black2));
                shopLvTvSales.setTextColor(getResources().getColor(R.color.main_color));
                shopLvTvDistance.setTextColor(getResources().getColor(R.color.cm_tv_black2));
                break;
            case R.id.shop_lv_tv_distance:
                typeId = "3";
                mPresent.refresh();
                shopLvTvSynthesize.setTextColor(getResources().getColor(R.color.cm_tv_black2));
                shopLvTvSales.setTextColor(getResources().getColor(R.color.cm_tv_black2));
                shopLvTvDistance.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case R.id.shop_lv_iv_btn_search:
                // Swaps the search icon for the search bar, then focuses the field and opens the
                // soft keyboard so typing can start at once.
                meCollectIvBtnSearch.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                BCToolsUtil.showSoftInput(this);
                break;
            case R.id.tv_cancel:
                // Cancel hides the bar, clears the text and closes the keyboard, but does not
                // reload the list; results from the last search stay until the next refresh.
                meCollectIvBtnSearch.setVisibility(View.VISIBLE);
                rlSearch.setVisibility(View.GONE);
                etSearch.setText("");
                BCToolsUtil.closeSoftInput(this);
                break;
        }
    }


    @Override
    public void onRefresh() {
        mPresent.refresh();
    }


    private void showPop() {
        // The popup is four fifths of the screen width in integer pixels; a 1080 px wide screen
        // gives 4 * 1080 / 5 = 864 px.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_no_shop)
                .setWidthAndHeight(4 * width / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // popupWindow is read when the click happens, after create() has
                                // assigned it.
                                popupWindow.dismiss();
                            }
                        });
                        view.findViewById(R.id.ll_yaoqing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a login the user is sent to LoginActivity and the popup
                                // stays open; after login the invite screen opens and the popup
                                // closes.
                                if (AppDiskCache.getLogin() == null){
                                    startAct(ShopLvActivity.this, LoginActivity.class);
                                }else {
                                    startAct(ShopLvActivity.this, InviteShopActivity.class);
                                    popupWindow.dismiss();
                                }

                            }
                        });
                        view.findViewById(R.id.ll_ruzhu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The entry option always closes the popup after opening
                                // DownloadActivity.
                                startAct(ShopLvActivity.this, DownloadActivity.class);
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Centred over the whole window by anchoring to the decor view.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    @Override
    public Activity getCurrentActivity() {
        return this;
    }
}
