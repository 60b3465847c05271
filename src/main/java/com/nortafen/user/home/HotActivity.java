/*
 * Shows a hot-goods screen for the cached city: a horizontal category strip, two featured goods
 * with a flipping marquee of further ones, and a paged goods list inside a scroll view. onCreate
 * binds views, builds the adapters and listeners, and then fires three independent requests whose
 * callbacks fill the adapters and views. Category taps and reaching the scroll bottom both go back
 * through getGoods, and isRefresh and nowPage decide whether that result replaces or extends the
 * list. recommentGoods holds the last featured list so the two fixed slots can open details when
 * tapped, and an empty first page opens a popup.
 */
package com.nortafen.user.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.bumptech.glide.Glide;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.fragment.entity.KeyData;
import com.nortafen.user.home.search.SearchActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.me.DownloadActivity;
import com.nortafen.user.me.invite.InviteShopActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.widget.CommonPopupWindow;
import com.nortafen.user.widget.RoundCornerImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotActivity extends CommonActivity {

    @BindView(R.id.category_recycle)
    RecyclerView categoryRecycle;
    @BindView(R.id.hot1_img)
    RoundCornerImageView hot1Img;
    @BindView(R.id.hot1_name)
    TextView hot1Name;
    @BindView(R.id.hot1_price)
    TextView hot1Price;
    @BindView(R.id.up_marquee)
    ViewFlipper upMarquee;
    @BindView(R.id.hot2_img)
    RoundCornerImageView hot2Img;
    @BindView(R.id.hot2_name)
    TextView hot2Name;
    @BindView(R.id.hot2_price)
    TextView hot2Price;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    private HotCategoryAdapter categoryAdapter;
    private HotGoodsAdapter goodsAdapter;
    /**
     * Last list returned by getRecommentGoods. onViewClicked reads its first two entries, so it
     * stays null until that request succeeds.
     */
    private List<HotGoods> recommentGoods;

    /**
     * Page number sent by getGoods. A category tap resets it to 1, and it goes up by one each time
     * the scroll view reaches the bottom with a full page.
     */
    private int nowPage = 1;
    private int pageCount = 1;
    /**
     * True means the next getGoods result replaces the list and false means it is appended. It
     * starts true so the first load fills the list.
     */
    private boolean isRefresh = true;
    /**
     * Category id that both goods requests send as bussTypeId and that the more screen receives.
     * It stays empty until a category is tapped.
     */
    private String categoryId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot);
        // Binding must come before initView, which sets layout managers and listeners on the bound
        // views.
        ButterKnife.bind(this);
        // initView must run before the requests, because their success callbacks write into
        // categoryAdapter and goodsAdapter, which it creates.
        initView();
        // The three requests are independent, so their callbacks may arrive in any order.
        getCategory();
        getGoods();
        getRecommentGoods();
    }

    /**
     * Fetches the categories for the cached city and hands them to the category strip. With no
     * cached location nothing is requested and the strip stays empty. An error is shown as a
     * message.
     */
    private void getCategory() {
        AMapLocationData locationData = AppDiskCache.getLocation();
        if (locationData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("cityId", locationData.cityId);
        APIWrapper.getInstance().newGetHomePageType(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<KeyData>>() {
                    @Override
                    public void success(List<KeyData> datas) {
                        categoryAdapter.setDatas(datas);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));
    }

    private void initView() {

        // The horizontal manager makes the category strip scroll sideways.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        categoryRecycle.setLayoutManager(layoutManager);
        categoryAdapter = new HotCategoryAdapter(this);
        categoryRecycle.setAdapter(categoryAdapter);
        categoryAdapter.setListener(new HotCategoryAdapter.onClickListener() {
            @Override
            public void onClick(KeyData datas, int position) {
                // A tap switches the category and restarts paging, so the next goods result
                // replaces the list and the featured slots reload for the new category.
                categoryId = datas.id;
                isRefresh = true;
                nowPage = 1;
                pageCount = 1;
                getGoods();
                getRecommentGoods();
            }
        });

        // The goods list uses a vertical manager, and the listener below on the outer
        // NestedScrollView drives its paging.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        recycle.setLayoutManager(layoutManager2);
        goodsAdapter = new HotGoodsAdapter(this);
        recycle.setAdapter(goodsAdapter);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //滑动到底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // This runs only when scrollY lands exactly on the bottom, that is, the child
                    // height minus the viewport height. The next page is requested only while the
                    // item count is a multiple of the page size of 20. For example, 20 items loads
                    // page 2, and 30 items stops paging.
                    if (goodsAdapter.getItemCount() % 20 == 0) {
                        // Append mode: the response for this page is added after the existing
                        // items instead of replacing them.
                        isRefresh = false;
                        nowPage++;
                        getGoods();
                    }
                }
            }
        });
        goodsAdapter.setListener(new HotGoodsAdapter.onClickListener() {
            @Override
            public void onClick(HotGoods datas, int position) {
                // The detail screen gets a GoodsBean under the Data key that holds only the shop
                // id, the goods id and isCollect set to true. The marquee and the two featured
                // slots build the same bean.
                GoodsBean data = new GoodsBean();
                data.bussId = datas.buss_id;
                data.goodsId = datas.goods_id;
                data.isCollect = true;
                Intent intent = new Intent(HotActivity.this, GoodsDetailActivity.class)
                        .putExtra("Data", data)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests one page of 20 goods for the cached city, current category, position and nowPage,
     * then replaces or extends goodsAdapter's data. Shop data from the same response is passed to
     * the adapter separately. Without a cached location it returns before any request, even if the
     * scroll listener has already advanced nowPage.
     */
    private void getGoods() {
        AMapLocationData locationData = AppDiskCache.getLocation();
        if (locationData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("cityId", locationData.cityId);
        map.put("bussTypeId", categoryId);
        map.put("lat", locationData.lat);
        // The longitude comes from the location's log field.
        map.put("lng", locationData.log);
        map.put("nowPage", nowPage + "");
        map.put("pageSize","20");
        // The mode is captured when the request is made. The callback therefore applies that mode
        // even if isRefresh changes before the response arrives, for example when a category is
        // tapped during a pending append.
        final boolean refresh = isRefresh;
        APIWrapper.getInstance().getGoodsThroughSales(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<HotData>() {
                    @Override
                    public void success(HotData datas) {
                        if (refresh) {
                            // A null response passes null to the adapter.
                            goodsAdapter.setDatas(datas == null ? null : datas.hotGoods);
                        } else {
                            goodsAdapter.addDatas(datas == null ? null : datas.hotGoods);
                        }
                        // An empty page shows the no-shop popup on refresh. A later empty page
                        // does not show it.
                        if (refresh && (datas == null || datas.hotGoods == null || datas.hotGoods.size() == 0)) {
                            showPop();
                        }
                        // Shops are set only from a non-empty list, so an empty or missing hotBuss
                        // leaves the previously set shops in place.
                        if (datas != null && datas.hotBuss != null && datas.hotBuss.size() > 0) {
                            goodsAdapter.setShops(datas.hotBuss);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));
    }

    /**
     * Loads up to six featured goods for the same city, category and position, always from page 1.
     * It stores them in recommentGoods and renders them. An error shows a message and leaves the
     * previous list and views unchanged.
     */
    private void getRecommentGoods() {

        AMapLocationData locationData = AppDiskCache.getLocation();
        if (locationData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("cityId", locationData.cityId);
        map.put("bussTypeId", categoryId);
        map.put("lat", locationData.lat);
        map.put("lng", locationData.log);
        map.put("nowPage", "1");
        map.put("pageSize", "6");
        APIWrapper.getInstance().getTodayHotGoods(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<HotGoods>>() {
                    @Override
                    public void success(List<HotGoods> datas) {
                        recommentGoods = datas;
                        setRecommentGoods(datas);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage(e.getMessage());
                    }
                }));
    }

    /**
     * Lays out the featured area by list size. One item fills slot 1 and hides slot 2, and two
     * items fill both slots. More than two also builds one marquee view for each item from index
     * 2, so six items give four marquee views. A null or empty list hides the whole area.
     */
    private void setRecommentGoods(final List<HotGoods> datas) {
        // Clearing first means that a later list of one or two items leaves no old marquee views
        // behind.
        if (upMarquee != null) {
            upMarquee.removeAllViews();
        }
        if (datas != null && datas.size() == 1) {
            llHot.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps slot 2's space in the layout.
            findViewById(R.id.ll_hot2).setVisibility(View.INVISIBLE);
            hot1Name.setText(datas.get(0).name);
            Glide
                    .with(this)
                    .load("https://oss.shop.example/" + datas.get(0).headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,jpg/interlace,1")
                    .into(hot1Img);
            // The price shown is discountMoney when it is present, not "0" and different from
            // price. Otherwise it is tsdPrice when present and not "0", and otherwise price. For
            // price "10", discountMoney "10" and tsdPrice "8" the slot shows ¥8.
            if (datas.get(0).discountMoney != null && !datas.get(0).price.equals(datas.get(0).discountMoney) && !datas.get(0).discountMoney.equals("0")) {
                hot1Price.setText("¥" + datas.get(0).discountMoney);
            } else if (datas.get(0).tsdPrice != null && !datas.get(0).tsdPrice.equals("0")) {
                hot1Price.setText("¥" + datas.get(0).tsdPrice);
            } else {
                hot1Price.setText("¥" + datas.get(0).price);
            }
        } else if (datas != null && datas.size() == 2) {
            llHot.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_hot2).setVisibility(View.VISIBLE);
            hot1Name.setText(datas.get(0).name);
            Glide
                    .with(this)
                    .load("https://oss.shop.example/" + datas.get(0).headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,jpg/interlace,1")
                    .into(hot1Img);
            if (datas.get(0).discountMoney != null && !datas.get(0).price.equals(datas.get(0).discountMoney) && !datas.get(0).discountMoney.equals("0")) {
                hot1Price.setText("¥" + datas.get(0).discountMoney);
            } else if (datas.get(0).tsdPrice != null && !datas.get(0).tsdPrice.equals("0")) {
                hot1Price.setText("¥" + datas.get(0).tsdPrice);
            } else {
                hot1Price.setText("¥" + datas.get(0).price);
            }

            hot2Name.setText(datas.get(1).name);
            Glide
                    .with(this)
                    .load("https://oss.shop.example/" + datas.get(1).headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,jpg/interlace,1")
                    .into(hot2Img);
            if (datas.get(1).discountMoney != null && !datas.get(1).price.equals(datas.get(1).discountMoney) && !datas.get(1).discountMoney.equals("0")) {
                hot2Price.setText("¥" + datas.get(1).discountMoney);
            } else if (datas.get(1).tsdPrice != null && !datas.get(1).tsdPrice.equals("0")) {
                hot2Price.setText("¥" + datas.get(1).tsdPrice);
            } else {
                hot2Price.setText("¥" + datas.get(1).price);
            }
        } else if (datas != null && datas.size() > 2) {
            llHot.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_hot2).setVisibility(View.VISIBLE);
            hot1Name.setText(datas.get(0).name);
            Glide
                    .with(this)
                    .load("https://oss.shop.example/" + datas.get(0).headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,jpg/interlace,1")
                    .into(hot1Img);
            if (datas.get(0).discountMoney != null && !datas.get(0).price.equals(datas.get(0).discountMoney) && !datas.get(0).discountMoney.equals("0")) {
                hot1Price.setText("¥" + datas.get(0).discountMoney);
            } else if (datas.get(0).tsdPrice != null && !datas.get(0).tsdPrice.equals("0")) {
                hot1Price.setText("¥" + datas.get(0).tsdPrice);
            } else {
                hot1Price.setText("¥" + datas.get(0).price);
            }

            hot2Name.setText(datas.get(1).name);
            Glide
                    .with(this)
                    .load("https://oss.shop.example/" + datas.get(1).headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,jpg/interlace,1")
                    .into(hot2Img);
            if (datas.get(1).discountMoney != null && !datas.get(1).price.equals(datas.get(1).discountMoney) && !datas.get(1).discountMoney.equals("0")) {
                hot2Price.setText("¥" + datas.get(1).discountMoney);
            } else if (datas.get(1).tsdPrice != null && !datas.get(1).tsdPrice.equals("0")) {
                hot2Price.setText("¥" + datas.get(1).tsdPrice);
            } else {
                hot2Price.setText("¥" + datas.get(1).price);
            }

            if (upMarquee != null) {
                upMarquee.removeAllViews();
            }
            for (int i = 2; i < datas.size(); i++) {
                // goods is final so the click listener below can open this row's item.
                final HotGoods goods = datas.get(i);
                // Inflated without a parent; the view is attached to the flipper at the end of the
                // loop.
                LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_hot_marquee_view, null);
                RoundCornerImageView img = (RoundCornerImageView) layout.findViewById(R.id.marquee_img);
                TextView price = (TextView) layout.findViewById(R.id.marquee_price);
                TextView name = (TextView) layout.findViewById(R.id.marquee_name);
                name.setText(datas.get(i).name);
                Glide
                        .with(this)
                        .load("https://oss.shop.example/" + goods.headPic + "?x-oss-process=image/resize,m_mfit,h_300,w_300/format,jpg/interlace,1")
                        .into(img);
                // Marquee rows skip the comparison with price. With price "10", discountMoney "10"
                // and tsdPrice "8" a row shows ¥10, where a featured slot would show ¥8.
                if (goods.discountMoney != null && !goods.discountMoney.equals("0")) {
                    price.setText("¥" + goods.discountMoney);
                } else if (goods.tsdPrice != null && !goods.tsdPrice.equals("0")) {
                    price.setText("¥" + goods.tsdPrice);
                } else {
                    price.setText("¥" + goods.price);
                }
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        GoodsBean data = new GoodsBean();
                        data.bussId = goods.buss_id;
                        data.goodsId = goods.goods_id;
                        data.isCollect = true;
                        Intent intent = new Intent(HotActivity.this, GoodsDetailActivity.class)
                                .putExtra("Data", data)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                upMarquee.addView(layout);
            }
        } else {
            // With a null or empty list, the whole featured area is removed from the layout.
            llHot.setVisibility(View.GONE);
        }
    }

    /**
     * The two fixed slots read recommentGoods by index, so they rely on an earlier successful
     * featured load with enough items. Slot 2 is visible only when there are at least two.
     */
    @OnClick({R.id.ll_hot1, R.id.ll_hot2, R.id.more,R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_hot1:
                GoodsBean data1 = new GoodsBean();
                data1.bussId = recommentGoods.get(0).buss_id;
                data1.goodsId = recommentGoods.get(0).goods_id;
                data1.isCollect = true;
                Intent intent = new Intent(this, GoodsDetailActivity.class)
                        .putExtra("Data", data1)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                break;
            case R.id.ll_hot2:
                GoodsBean data2 = new GoodsBean();
                data2.bussId = recommentGoods.get(1).buss_id;
                data2.goodsId = recommentGoods.get(1).goods_id;
                data2.isCollect = true;
                Intent intent2 = new Intent(this, GoodsDetailActivity.class)
                        .putExtra("Data", data2)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;
            case R.id.more:
                // The more screen receives the current categoryId.
                startAct(this, HotRecommentActivity.class,categoryId);
                break;
            case R.id.search:
                startAct(this, SearchActivity.class);
                break;
        }
    }

    /**
     * 弹窗
     */
    CommonPopupWindow popupWindow;

    /**
     * Builds and shows a new no-shop popup centred on the window. It is four fifths of the screen
     * wide (864 px on a 1080 px screen), has wrap-content height and dims the background to level
     * 0.5. The popup is stored in popupWindow so its own buttons can dismiss it, and each call
     * replaces the stored reference.
     */
    private void showPop() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_no_shop)
                .setWidthAndHeight(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });

                        view.findViewById(R.id.ll_yaoqing).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Without a login the user is sent to the login screen and the
                                // popup stays open. With a login the invite screen opens and the
                                // popup is dismissed.
                                if (AppDiskCache.getLogin() == null) {
                                    startAct(HotActivity.this, LoginActivity.class);
                                    return;
                                }
                                startAct(HotActivity.this, InviteShopActivity.class);
                                popupWindow.dismiss();
                            }
                        });

                        view.findViewById(R.id.ll_ruzhu).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This button opens the download screen and does not dismiss the
                                // popup.
                                startAct(HotActivity.this, DownloadActivity.class);
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Anchored to the decor view with CENTER gravity and no offset.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
