/*
 * Drives the screen's data flow between the view, the model and the attached widgets. getCategrey
 * fills the category grid and loads goods for the first category. Tapping a category, pulling to
 * refresh or scrolling to the bottom calls getGoodsById again, which replaces or appends the
 * adapter's items. The paging fields are shared by all these callbacks, and the attach methods
 * must run before loads finish, since the success callbacks use togetherAdapter and pageGridView
 * directly. Banners load separately from the cached location once initBanner is called.
 */
package com.nortafen.user.allCountry.present;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.IBaseInteraction.BaseListener;
import com.ixvatro.android.widget.banner.Banner;
import com.ixvatro.android.widget.banner.listener.OnBannerListener;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.nortafen.user.allCountry.AllCountryDetailActivity;
import com.nortafen.user.allCountry.adapter.HomeTogetherAdapter;
import com.nortafen.user.allCountry.bean.CategreyBean;
import com.nortafen.user.allCountry.bean.Goods;
import com.nortafen.user.allCountry.model.AllCountryModel;
import com.nortafen.user.allCountry.model.AllCountryModelImpl;
import com.nortafen.user.allCountry.view.AllCountryView;
import com.nortafen.user.bean.HomeTogetherHot;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.home.fragment.entity.CustomModel;
import com.nortafen.user.home.fragment.entity.HomeBannerData;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.utils.GlideImageLoader;
import com.nortafen.user.utils.ScrollGridLayoutManager;
import com.wihaohao.PageGridView;

import java.util.ArrayList;
import java.util.List;

public class AllCountryPresentImpl implements AllCountryPresent {

    private AllCountryView mView;
    private AllCountryModel mModel;
    private HomeTogetherAdapter togetherAdapter;
    /**
     * Read once in the constructor, so a login made later is not seen; item taps keep opening the
     * login screen until the presenter is recreated.
     */
    private LoginData mLoginData;
    private PageGridView pageGridView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Page last requested, starting at 1; raised by one for load-more and reset to 1 on refresh or
     * category change.
     */
    private int nowPage = 1;
    /**
     * Page total from the last goods response; load-more runs only while nowPage is below it.
     */
    private int pageCount = 1;
    /**
     * True when the next goods response should replace the list instead of appending to it.
     */
    private boolean isRefresh = true;
    /**
     * Selected category id; it stays empty until categories load, and refresh uses that to choose
     * between reloading goods and reloading categories.
     */
    private String currentCatGreyId = "";
    private Banner mBanner;
    public AllCountryPresentImpl(AllCountryView view){
        this.mView = view;
        mModel = new AllCountryModelImpl();
        if (AppDiskCache.getLogin()!=null){
            mLoginData = AppDiskCache.getLogin();
        }
    }

    @Override
    public void initBanner(Banner banner) {
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(Banner.CENTER);
        // Slides change every 5000 ms, i.e. every five seconds.
        banner.setDelayTime(5000);
        mBanner = banner;
        // Loading starts at once; it does nothing if no location is cached.
        getHomePageCarousel(mBanner);
    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView, NestedScrollView scrollView) {
        togetherAdapter  = new HomeTogetherAdapter(mView.getCurrentActivity());
        ScrollGridLayoutManager gridLayoutManager = new ScrollGridLayoutManager(mView.getCurrentActivity(),2);

        GridSpacingItemDecoration grid = new GridSpacingItemDecoration(2, CommonUtils.dip2px( mView.getCurrentActivity(),8), false);
        // The grid's own scrolling is switched off, and paging is detected on the enclosing
        // NestedScrollView below instead.
        gridLayoutManager.setScrollEnabled(false);
        recyclerView.addItemDecoration(grid);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setAdapter(togetherAdapter);
        togetherAdapter.onItemClickListener(new HomeTogetherAdapter.onItemClickListener() {
            @Override
            public void onClick(Goods goods) {
                // Without a cached login the tap opens the login screen instead of the detail
                // page.
                if (mLoginData==null){
                    mView.getCurrentActivity().startActivity(new Intent(mView.getCurrentActivity(), LoginActivity.class));
                    return;
                }

                Intent intent = new Intent(mView.getCurrentActivity(), AllCountryDetailActivity.class);
                intent.putExtra("togetherid", goods.id); //添加商品标识
                intent.putExtra("id", goods.goodsId);
                mView.getCurrentActivity().startActivity(intent);
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals content height minus viewport height,
                // e.g. 2000 - 800 = 1200; only exact equality counts.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // With pageCount 3 and nowPage 1, two more pages can load; setting isRefresh
                    // to false makes each response append.
                    if (nowPage<pageCount){
                        //滑到底部且还有下一页时，加载下一页
                        isRefresh = false;
                        nowPage++;
                        getGoodsById(currentCatGreyId);
                    }
                }
            }
        });
    }

    @Override
    public void attachGridRecyclerView(PageGridView pageGridView) {
        // Stored for getCategrey, whose success callback uses it without a null check, so it must
        // be attached before categories arrive.
        this.pageGridView = pageGridView;
    }

    @Override
    public void attachGridRecyclerView1(RecyclerView recyclerView) {

    }

    @Override
    public void attachRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        this.refreshLayout = swipeRefreshLayout;
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 in replace mode; with no category chosen yet it
                // reloads categories, which then select the first one.
                nowPage = 1;
                isRefresh = true;
                if (!TextUtils.isEmpty(currentCatGreyId)){
                    getGoodsById(currentCatGreyId);
                }else{
                    getCategrey();
                }
            }
        });
    }

    @Override
    public void getCategrey() {
        mModel.getCategrey(mView.getCurrentActivity(), new BaseListener<List<CategreyBean>>() {
            @Override
            public void success(final List<CategreyBean> datas) {
                // A null or empty response leaves the grid and goods untouched.
                if (datas!=null&&datas.size()>0){
                    final List<CustomModel> datas1 = new ArrayList<>();
                    for (int i = 0 ; i < datas.size() ;i++){
                        CategreyBean bean = datas.get(i);
                        // Each category becomes a grid cell holding its name, picture and id; its
                        // index in datas1 matches the position reported on click.
                        datas1.add(new CustomModel(bean.name,bean.headPic,bean.id));
                    }
                    pageGridView.setData(datas1);
                    pageGridView.setOnItemClickListener(new PageGridView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Choosing a category resets paging to page 1 of 1 in replace mode, so
                            // its goods replace the previous category's list.
                            isRefresh = true;
                            nowPage = 1;
                            pageCount = 1;
                            currentCatGreyId = datas1.get(position).id;
                            getGoodsById(datas1.get(position).id);
                        }
                    });
                    // Once the grid is filled, the first category is selected automatically, which
                    // issues the first goods request.
                    currentCatGreyId = datas.get(0).id;
                    getGoodsById(datas.get(0).id);
                }
            }

            @Override
            public void error(String errorMsg) {
                mView.hideProgressBar();
            }
        });
    }

    @Override
    public void getGoodsById(String buyTypeId) {
        mModel.getGoodsById(buyTypeId, String.valueOf(nowPage), mView.getCurrentActivity(), new BaseListener<HomeTogetherHot>() {
            @Override
            public void success(HomeTogetherHot datas) {
                mView.hideProgressBar();
                // isRefresh chooses replace or append, then is cleared so later pages append until
                // a refresh or category tap sets it again.
                if (isRefresh){
                    togetherAdapter.setDatas(datas.rows);
                }else{
                    togetherAdapter.addDatas(datas.rows);
                }
                isRefresh = false;
                // pageNumber is kept as the page total that load-more compares with nowPage.
                pageCount = datas.pageNumber;
            }

            @Override
            public void error(String errorMsg) {
                mView.hideProgressBar();
                // A failed load-more steps nowPage back, e.g. from 2 to 1, so the next scroll to
                // the bottom requests page 2 again; a failed refresh stays on page 1.
                if (!isRefresh && nowPage > 1){
                    nowPage--;
                }
            }
        });
    }

    //首页轮播图
    private void getHomePageCarousel(final Banner banner){
        AMapLocationData aMapLocationData = AppDiskCache.getLocation();
        // Without a cached location or a latitude, no request is made and the banner stays as it
        // is.
        if (aMapLocationData == null) return;
        if (TextUtils.isEmpty(aMapLocationData.lat)) return;
        // cityId fills both the city and adcode arguments, and the goods page counter nowPage is
        // sent as the banner page.
        mModel.findHomeBanner(aMapLocationData.cityId, aMapLocationData.cityId
                ,aMapLocationData.lat, aMapLocationData.log,nowPage
                ,new BaseListener<List<HomeBannerData>>()
        {

            @Override
            public void success(final List<HomeBannerData> datas) {
                // An empty result still starts the banner, with no images.
                if (datas.isEmpty()){
                    List<String> urls = new ArrayList<>();
                    banner.setImages(urls);
                    banner.start();
                }else{
                    List<String> urls = new ArrayList<>();
                    for (HomeBannerData data : datas){
                        // Each image path gets a fixed resize query suffix and a fixed host
                        // prefix.
                        String url = data.picPath+"?x-oss-process=image/resize,m_mfit,h_300,w_300";
                        urls.add("https://images.example/"+url);
                    }
                    banner.setImages(urls);
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // position indexes the original list, which lines up with urls because
                            // both keep the same order.
                            HomeBannerData data = datas.get(position);
                            // jumpType "1" opens a web page with the entry's url; otherwise
                            // companyId "91" goes to startEquipActivity and any other value opens
                            // that company's shop.
                            if (data.jumpType!=null&&data.jumpType.equals("1")){
                                mView.startWebActivity(data.url);
                                return;
                            }
                            if ("91".equals(data.companyId)){
                                mView.startEquipActivity();
                                return;
                            }
                            mView.startBizShopActivity(data.companyId);
                        }
                    });
                    banner.start();
                }
            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }

    @Override
    public void getBanners() {

    }

    @Override
    public void onStart() {

    }
    @Override
    public void onDestroy() {

    }
}
