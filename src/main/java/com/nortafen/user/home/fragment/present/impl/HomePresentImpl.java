/*
 * Presenter for the home screen. It configures the banner, category, together-goods and
 * special-goods widgets handed in by the view, issues HomeInteraction requests using the cached
 * location, and routes the callbacks into shared adapters or view navigation. It keeps two paging
 * cursors: nowPage/pageCount for together goods, and specialNowPage/specialRequests for category
 * goods. Both are advanced by the nested scroll listener and reset by refresh or location. refresh
 * and location reuse the banner stored by initBanner, and the type listener fills the grid stored
 * by attachGridRecyclerView, so those attach calls must run before any load.
 */
package com.nortafen.user.home.fragment.present.impl;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.common.IBaseInteraction.BaseListener;
import com.ixvatro.android.widget.banner.Banner;
import com.ixvatro.android.widget.banner.listener.OnBannerListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.nortafen.user.allCountry.AllCountryDetailActivity;
import com.nortafen.user.allCountry.adapter.HomeTogetherAdapter;
import com.nortafen.user.allCountry.bean.Goods;
import com.nortafen.user.bean.HomeTogetherHot;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.home.fragment.adapter.HomeCategoryAdapter;
import com.nortafen.user.home.fragment.adapter.NearbyAdapter;
import com.nortafen.user.home.fragment.adapter.ShopAdapter;
import com.nortafen.user.home.fragment.adapter.SpecialGoodsAdapter;
import com.nortafen.user.home.fragment.entity.CategoryData;
import com.nortafen.user.home.fragment.entity.CustomModel;
import com.nortafen.user.home.fragment.entity.HomeBannerData;
import com.nortafen.user.home.fragment.entity.KeyData;
import com.nortafen.user.home.fragment.entity.ShopData;
import com.nortafen.user.home.fragment.model.HomeInteraction;
import com.nortafen.user.home.fragment.model.impl.HomeInteractionImpl;
import com.nortafen.user.home.fragment.present.HomePresent;
import com.nortafen.user.home.fragment.view.HomeView;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.GlideImageLoaderNew;
import com.nortafen.user.utils.ScrollGridLayoutManager;
import com.nortafen.user.widget.SpacesItemDecoration;
import com.wihaohao.PageGridView;

import java.util.ArrayList;
import java.util.List;

public class HomePresentImpl implements HomePresent {

    private HomeView mView;
    private HomeInteraction mInteraction;
    private Banner mBanner;
    /**
     * Page cursor for the category (special) goods list; 1 means the next result replaces the
     * adapter data instead of being appended.
     */
    private int specialNowPage = 1;
    private int specialPageCount = 1;
    /**
     * Number of category-goods requests still in flight; the scroll listener only asks for another
     * page while this is 0, so a fast scroll does not fire duplicate page requests.
     */
    private int specialRequests = 0;
    /**
     * Page cursor for the together-goods list; pageCount is overwritten from each response's
     * pageNumber, and paging stops once nowPage reaches it.
     */
    private int nowPage = 1;
    private int pageCount = 1;
    /**
     * Decides whether a together-goods response replaces the list (true) or is appended (false);
     * the bottom-of-scroll branch sets it false before requesting the next page.
     */
    private boolean isRefresh = true;

    private PageGridView pageGridView;
    private HomeTogetherAdapter togetherAdapter;
    private HomeCategoryAdapter categoryAdapter;
    /**
     * Category sent with every category-goods request; "0" is used until the user taps a category.
     */
    private String currentCategoryId = "0";
    private NearbyAdapter nearbyAdapter;

    private SpecialGoodsAdapter goodsAdapter;

    /**
     * All adapters are created once here so the attach methods and the response listeners share
     * the same instances; the category adapter is shared by both category lists.
     */
    public HomePresentImpl(HomeView mView) {

        this.mView = mView;
        this.mInteraction = new HomeInteractionImpl();
        this.goodsAdapter = new SpecialGoodsAdapter(mView.getCurrentActivity());
        this.nearbyAdapter = new NearbyAdapter(mView.getCurrentActivity());
        this.togetherAdapter = new HomeTogetherAdapter(mView.getCurrentActivity());
        this.categoryAdapter = new HomeCategoryAdapter(mView.getCurrentActivity());
    }

    @Override
    public void onStart() {
        mView.setGrabGifImage();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void initBanner(Banner mBanner) {

        mBanner.setImageLoader(new GlideImageLoaderNew());

        mBanner.setIndicatorGravity(Banner.CENTER);

        mBanner.setDelayTime(5000);
        this.mBanner = mBanner;

        getHomePageCarousel(this.mBanner);
    }

    /**
     * Loads carousel entries for the cached city and position; it does nothing when no location or
     * latitude is cached, which leaves the banner unchanged.
     */
    private void getHomePageCarousel(final Banner mBanner) {

        AMapLocationData locationData = AppDiskCache.getLocation();
        if (locationData == null) return;
        if (TextUtils.isEmpty(locationData.lat)) return;

        mInteraction.findHomeBanner(locationData.cityId, locationData.cityId, locationData.lat, locationData.log, nowPage, new IBaseInteraction.BaseListener<List<HomeBannerData>>() {
            @Override
            public void success(List<HomeBannerData> bannerData) {
                // An empty result still restarts the banner with an empty image list, so images
                // from an earlier location are cleared.
                if (bannerData.isEmpty()){
                    List<String> imageList = new ArrayList<>();

                    mBanner.setImages(imageList);
                    mBanner.start();
                }else {
                    List<String> imageList = new ArrayList<>();

                    for (HomeBannerData d : bannerData) {
                        // Each picture path becomes a resized image address with 300 by 300 resize
                        // parameters, in the same order as bannerData, so a click position indexes
                        // back into bannerData.
                        imageList.add("https://oss.shop.example/" + d.picPath + "?x-oss-process=image/resize,m_mfit,h_" + 300 + ",w_" + 300);
                    }

                    mBanner.setImages(imageList);
                    mBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {

                            HomeBannerData data = bannerData.get(position);

                            // A jumpType of "1" opens the entry's url in a web page; otherwise the
                            // companyId picks the equipment screen or that company's shop.
                            if (data.jumpType != null && data.jumpType.equals("1")) {
                                mView.startWebActivity(data.url);
                            } else if (data.companyId.equals("91")) {
                                mView.startEquipActivity();
                            } else {
                                mView.startBizShopActivity(data.companyId);
                            }
                        }
                    });
                    mBanner.start();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

    @Override
    public void attachShopRecyclerView(RecyclerView shopRecyclerView, NestedScrollView nestedScrollView) {

        SpacesItemDecoration decoration = new SpacesItemDecoration(CommonUtils.dip2px(mView.getCurrentActivity(), 4));
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);

        shopRecyclerView.addItemDecoration(decoration);
        shopRecyclerView.setLayoutManager(manager);
        shopRecyclerView.setNestedScrollingEnabled(false);
        shopRecyclerView.setItemViewCacheSize(20);
        shopRecyclerView.setDrawingCacheEnabled(true);
        shopRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        shopRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new SpecialGoodsAdapter.onItemClickListener() {

            @Override
            public void OnClick(ShopData shopData, String purpose) {

                // A flag of null or "0" marks an ordinary goods item: the ADD purpose needs a
                // cached login and otherwise sends the user to login, while any other purpose
                // opens the detail page. A flag of "1" opens the earn screen, and other flags are
                // ignored.
                if (shopData.flag == null || shopData.flag.equals("0")) {
                    if (TextUtils.equals(purpose, ShopAdapter.ADD)) {
                        if (AppDiskCache.getLogin() == null) {
                            mView.setLoginAty();
                            return;
                        }
                        mView.startAddCar(shopData.goodsId, shopData.busId);
                    } else {
                        mView.startGoodsDetailActivity(shopData.goodsId, shopData.busId);
                    }
                } else if (shopData.flag.equals("1")) {
                    mView.startEarnActivity();
                }
            }
        });


        shopRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Every scroll-state change tells the adapter whether the list is moving and
                // rebinds all items, so visible rows can react to the new state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //不滚动时保存当前滚动状态
                    goodsAdapter.setScrolling(false);
                    goodsAdapter.notifyDataSetChanged();
                } else {//滚动时保存滚动状态
                    goodsAdapter.setScrolling(true);
                    goodsAdapter.notifyDataSetChanged();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

        });
    }

    @Override
    public void attachServiceRecyclerView(RecyclerView serviceRecyclerView, NestedScrollView nestedScrollView, LinearLayout llTop) {
        ScrollGridLayoutManager scrollGridLayoutManager = new ScrollGridLayoutManager(mView.getCurrentActivity(), 2);

        serviceRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, CommonUtils.dip2px(mView.getCurrentActivity(), 8), false));
        serviceRecyclerView.setLayoutManager(scrollGridLayoutManager);
        serviceRecyclerView.setItemViewCacheSize(20);
        serviceRecyclerView.setDrawingCacheEnabled(true);
        serviceRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        serviceRecyclerView.setAdapter(togetherAdapter);
        serviceRecyclerView.setNestedScrollingEnabled(false);
        togetherAdapter.onItemClickListener(new HomeTogetherAdapter.onItemClickListener() {
            @Override
            public void onClick(Goods goods) {
                // Opening a together item requires a cached login; the detail screen gets the
                // together id under "togetherid" and the goods id under "id".
                if (AppDiskCache.getLogin() == null) {
                    mView.getCurrentActivity().startActivity(new Intent(mView.getCurrentActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent(mView.getCurrentActivity(), AllCountryDetailActivity.class);
                    intent.putExtra("togetherid", goods.id);
                    intent.putExtra("id", goods.goodsId);
                    mView.getCurrentActivity().startActivity(intent);
                }
            }
        });

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // scrolled to the bottom: load the next pages
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Together goods page on only while pages remain; e.g. with pageCount 3 the
                    // scroll requests pages 2 and 3 and then stops. A failed request rolls nowPage
                    // back in the listener.
                    if (nowPage < pageCount) {

                        isRefresh = false;

                        nowPage++;
                        mInteraction.getGoodsById("0", "" + nowPage, mView.getCurrentActivity(), getTogetherGoodsListener);
                    }

                    // Special goods page on only when no request is pending and the item count is
                    // a multiple of 30, e.g. 60 items requests the next page while 45 does not.
                    if (specialRequests == 0 && goodsAdapter.getItemCount() % 30 == 0) {

                        AMapLocationData locationData = AppDiskCache.getLocation();
                        if (locationData == null) return;
                        if (TextUtils.isEmpty(locationData.lat)) return;

                        // Both counters advance before the call; SpecialGoodsListener decrements
                        // specialRequests on either outcome and rolls specialNowPage back on
                        // error.
                        specialNowPage++;
                        specialRequests++;
                        mInteraction.getGoodsByCategoryId(currentCategoryId, locationData.lat, locationData.log, specialNowPage, mView.getCurrentActivity(), SpecialGoodsListener);
                    }
                }

                // The fixed category bar appears once the scroll passes the height of llTop and
                // there are goods to show; otherwise it is hidden.
                if (scrollY > llTop.getHeight() && goodsAdapter.getItemCount() > 0) {
                    mView.setFixedViewVisibility(View.VISIBLE);
                } else {
                    mView.setFixedViewVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void attachCategoryRecyclerView(RecyclerView categoryRecyclerView) {

        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(mView.getCurrentActivity(),LinearLayoutManager.HORIZONTAL,false));
        categoryRecyclerView.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemClickListener(new HomeCategoryAdapter.onItemClickListener() {
            @Override
            public void onClick(CategoryData category) {

                // The id is stored before the location check, so even when no location is cached,
                // later change() and paging calls use the tapped category.
                currentCategoryId = category.id;

                specialNowPage = 1;
                specialPageCount = 1;


                AMapLocationData locationData = AppDiskCache.getLocation();
                if (locationData == null) return;
                specialRequests++;


                mInteraction.getGoodsByCategoryId(currentCategoryId, locationData.lat, locationData.log, specialNowPage, mView.getCurrentActivity(), SpecialGoodsListener);
            }
        });
    }

    @Override
    public void attachCategoryRecyclerViewFixed(RecyclerView categoryRecyclerViewFixed) {
        categoryRecyclerViewFixed.setLayoutManager(new LinearLayoutManager(mView.getCurrentActivity(),LinearLayoutManager.HORIZONTAL,false));
        categoryRecyclerViewFixed.setAdapter(categoryAdapter);

        categoryAdapter.setOnItemClickListener(new HomeCategoryAdapter.onItemClickListener() {
            @Override
            public void onClick(CategoryData category) {

                currentCategoryId = category.id;

                specialNowPage = 1;
                specialPageCount = 1;


                AMapLocationData locationData = AppDiskCache.getLocation();
                if (locationData == null) return;


                specialRequests++;
                mInteraction.getGoodsByCategoryId(currentCategoryId, locationData.lat, locationData.log, specialNowPage, mView.getCurrentActivity(), SpecialGoodsListener);
            }
        });
    }

    @Override
    public void refresh() {
        AMapLocationData location = AppDiskCache.getLocation();
        if (location == null) return;

        mView.showProgressBar();
        isRefresh = true;

        nowPage = 1;

        specialNowPage = 1;
        specialPageCount = 1;

        mInteraction.getHotGoods("6", mView.getCurrentActivity(), getHotGoodsListener);
        mInteraction.getHomePageType(location.cityId, nowPage, HomePageTypeListener);
        mInteraction.getGoodsById("0",""+nowPage,mView.getCurrentActivity(),getTogetherGoodsListener);
        mInteraction.getCategory(mView.getCurrentActivity(), homeCategoryListener);
        getHomePageCarousel(mBanner);
        // change() runs last and sends the category-goods request with the specialNowPage just
        // reset to 1.
        change();
    }

    /**
     * Handles category-goods pages: page 1 replaces the adapter data and later pages append. An
     * empty adapter afterwards shows the together section, while a non-empty one hides it.
     */
    private BaseListener<List<ShopData>> SpecialGoodsListener = new BaseListener<List<ShopData>>() {
        @Override
        public void success(List<ShopData> goods) {

            if (specialRequests > 0) specialRequests--;
            mView.hideProgressBar();

            if (specialNowPage == 1) goodsAdapter.setData(goods);
            else goodsAdapter.addDatas(goods);

            if (goodsAdapter.getItemCount() < 1) {
                mView.setTogetherVisibility(View.VISIBLE);
            } else {
                mView.setTogetherVisibility(View.GONE);
            }
        }

        @Override
        public void error(String error) {
            if (specialRequests > 0) specialRequests--;
            // A failed later page moves the cursor back so the next bottom scroll asks for the
            // same page again; page 1 is never decremented.
            if (specialNowPage > 1) specialNowPage--;
            mView.hideProgressBar();
        }
    };

    /**
     * Fills the nearby adapter with a copy of the home page types and turns each type into a
     * CustomModel (name, picture, id) for the page grid. This needs attachGridRecyclerView to have
     * run first.
     */
    private BaseListener<List<KeyData>> HomePageTypeListener = new BaseListener<List<KeyData>>() {
        @Override
        public void success(List<KeyData> keyData) {
            List<KeyData> datas = new ArrayList<>(keyData);
            nearbyAdapter.setData(datas);

            List<CustomModel> dataList = new ArrayList<>();
            for (int i = 0;i<keyData.size();i++){
                KeyData keyData1 = keyData.get(i);
                dataList.add(new CustomModel(keyData1.typeName,keyData1.typePic,keyData1.id));
            }

            pageGridView.setData(dataList);
            pageGridView.setOnItemClickListener(new PageGridView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A type with id "57" opens the equipment screen; any other type opens the
                    // shop-level screen with its title and id.
                    if(dataList.get(position).id.equals("57")){

                        mView.startEquipActivity();

                    }else{

                        mView.startShopLvActivity(dataList.get(position).title,dataList.get(position).id);
                    }

                }
            });
        }

        @Override
        public void error(String error) {
        }
    };

    private BaseListener<List<Goods>> getHotGoodsListener = new BaseListener<List<Goods>>() {
        @Override
        public void success(List<Goods> goods) {
            mView.setHotGoods(goods);
        }

        @Override
        public void error(String error) {

        }
    };

    @Override
    public void attachGridRecyclerView(PageGridView gridRecyclerView) {
        // Only stores the grid; it is filled later by HomePageTypeListener when page types arrive.
        pageGridView = gridRecyclerView;
    }

    private BaseListener<List<CategoryData>> homeCategoryListener = new BaseListener<List<CategoryData>>() {
        @Override
        public void success(List<CategoryData> categoryData) {
            categoryAdapter.setDatas(categoryData);
        }

        @Override
        public void error(String error) {

        }
    };

    @Override
    public void location() {
        AMapLocationData location = AppDiskCache.getLocation();
        if (location == null) return;
        mView.setCity(TextUtils.isEmpty(location.district)?location.street:location.district);

        mView.showProgressBar();


        nowPage = 1;
        pageCount = 1;

        specialNowPage = 1;
        specialPageCount = 1;

        mInteraction.getHomePageType(location.cityId, nowPage, HomePageTypeListener);
        mInteraction.getHotGoods("6",mView.getCurrentActivity(),getHotGoodsListener);
        mInteraction.getCategory(mView.getCurrentActivity(), homeCategoryListener);
        mInteraction.getGoodsById("0",""+nowPage,mView.getCurrentActivity(),getTogetherGoodsListener);
        getHomePageCarousel(mBanner);
        change();
    }

    @Override
    public void change() {

        AMapLocationData locationData = AppDiskCache.getLocation();
        if (locationData == null) return;

        mView.showProgressBar();

        isRefresh = true;

        specialRequests++;
        mInteraction.getGoodsByCategoryId(currentCategoryId, locationData.lat, locationData.log, specialNowPage, mView.getCurrentActivity(), SpecialGoodsListener);
    }

    /**
     * Replaces or appends together goods depending on isRefresh, then takes the total page count
     * from the response. On error it rolls nowPage back so the same page is requested again.
     */
    private BaseListener<HomeTogetherHot> getTogetherGoodsListener = new BaseListener<HomeTogetherHot>() {
            @Override
            public void success(HomeTogetherHot homeTogetherHot) {

                if (isRefresh) {
                    togetherAdapter.setDatas(homeTogetherHot.rows);
                } else {
                    togetherAdapter.addDatas(homeTogetherHot.rows);
                }
                pageCount = homeTogetherHot.pageNumber;
            }

            @Override
            public void error(String error) {
                if (nowPage > 1) nowPage--;
            }
        };

}
