/*
 * Shows a paged list of red packets under a location-based banner and opens detail or target pages
 * on taps. onCreate binds views, registers on EventBus and calls initView, which reads the cached
 * login and location and then fires the first list request and the banner request.
 * Pull-to-refresh, SwipeRefreshLayout.onRefresh and REDPACKET events all reset to page 1 with
 * isRefresh true. Load-more advances nowPage with isRefresh false, and getRedPacket's callbacks
 * read that flag to replace or append rows and to roll the page back on failure.
 */
package com.nortafen.user.redPacket;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.widget.banner.Banner;
import com.ixvatro.android.widget.banner.listener.OnBannerListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.home.equip.EquipActivity;
import com.nortafen.user.home.fragment.entity.HomeBannerData;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.redPacket.adapter.RedPacketAdapter;
import com.nortafen.user.redPacket.entity.RedPacketData;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.utils.GlideImageLoader;
import com.nortafen.user.utils.OnItemCallBack;
import com.nortafen.user.utils.ScrollLinLayoutManager;
import com.nortafen.user.web.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketActivity extends CommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RedPacketAdapter mAdapter;

    /**
     * The page getRedPacket asks for, starting at 1; load-more raises it before the request and
     * the error path lowers it again, so after a failure it points at the last page that loaded.
     */
    private int nowPage = 1;
    /**
     * Shared with the success callback to choose between replacing the list (refresh) and
     * appending to it (load-more).
     */
    private boolean isRefresh = true;
    /**
     * Empty defaults let getRedPacket read fields when nothing is cached; initView swaps in the
     * cached objects when they exist.
     */
    private LoginData loginData = new LoginData();
    private AMapLocationData locationData = new AMapLocationData();
    @BindView(R.id.red_packet_banner)
    Banner red_packet_banner;
    @BindView(R.id.red_packet_recy)
    RecyclerView redPacketRecy;
    @BindView(R.id.red_packet_swip)
    SmartRefreshLayout redPacketSwip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet);
        // Views must be bound before initView touches them.
        ButterKnife.bind(this);
        // Lets event() receive REDPACKET events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // The cache is read once here, so getRedPacket keeps sending this copy's userId, while
        // item taps re-check the cache each time.
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
        }
        ScrollLinLayoutManager manager = new ScrollLinLayoutManager(this);
        redPacketRecy.setLayoutManager(manager);
        mAdapter = new RedPacketAdapter(this);
        redPacketRecy.setNestedScrollingEnabled(false);
        redPacketSwip.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                nowPage = 1;
                isRefresh = true;
                getRedPacket();
            }
        });
        redPacketSwip.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isRefresh = false;
                // Advanced before the request; the error callback undoes it if the request fails.
                nowPage = nowPage + 1;
                getRedPacket();
            }
        });
        redPacketRecy.setAdapter(mAdapter);
        mAdapter.setGoodsCallBack(new OnItemCallBack() {
            @Override
            public void onRvOperaCallBack(Object obj) {
                // Login is checked at tap time; without it the user goes to LoginActivity instead
                // of the detail page.
                if (AppDiskCache.getLogin() == null) {
                    startAct(getAty(), LoginActivity.class);
                    return;
                }
                // The adapter hands back the tapped RedPacketData, which is passed on to
                // RedPacketDetailActivity.
                RedPacketData data = (RedPacketData) obj;
                startAct(getAty(), RedPacketDetailActivity.class,data);
            }
        });
        // Both requests start on creation; the banner request returns early with a message when no
        // usable location was cached.
        getRedPacket();
        getRedPacketBanner();
    }

    private void getRedPacket() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", loginData.userId + "");
        map.put("cityId", locationData.cityId);
        // All parameters go as strings; cityId is null when no location was cached.
        map.put("nowPage", nowPage + "");
        APIWrapper.getInstance().findRedPacketList(map).compose(HttpSubscriber.<List<RedPacketData>>applySchedulers()).subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<RedPacketData>>() {
            @Override
            public void success(List<RedPacketData> o) {
                // Both finish calls run whichever gesture started the request, so the refresh
                // header or the load-more footer stops.
                redPacketSwip.finishLoadMore();
                redPacketSwip.finishRefresh();
                if (isRefresh) {
                    mAdapter.setData(o);
                } else {
                    mAdapter.addData(o);
                }
                // Load-more stays on only while the total item count is a multiple of 10: 20 items
                // keeps it on, 23 turns it off, and an empty list (0) also leaves it on.
                if (mAdapter.getItemCount() % 10 == 0) {
                    redPacketSwip.setEnableLoadMore(true);
                } else {
                    redPacketSwip.setEnableLoadMore(false);
                }
            }
        }, new HttpErrorListener() {
            @Override
            public void error(Throwable e) {
                redPacketSwip.finishLoadMore();
                redPacketSwip.finishRefresh();
                // Only load-more moved nowPage forward, so only it is rolled back: a failed
                // request for page 3 leaves nowPage at 2 for the next try.
                if (!isRefresh) {
                    nowPage--;
                }
                showMessage(e.getMessage());
            }
        }));
    }

    /**
     * Delivered on the main thread; only REDPACKET events reload the list from page 1, and other
     * keys are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        if (data.key == InteractionFlag.Event.REDPACKET){
            nowPage = 1;
            isRefresh = true;
            getRedPacket();
        }
    }

    @Override
    public void onRefresh() {
        nowPage = 1;
        isRefresh = true;
        getRedPacket();
    }

    private void getRedPacketBanner() {
        // A null location, or a null, empty or "0.0" latitude, counts as no location: the user is
        // asked to turn on location and the banner is left unset.
        if (locationData == null || locationData.lat == null || locationData.lat.equals("") || locationData.lat.equals("0.0")) {
            showMessage("请打开手机定位");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("cityId", locationData.cityId);
        map.put("lng", locationData.log);
        map.put("lat", locationData.lat);
        map.put("type", "2");
        APIWrapper.getInstance().getHomePageCarousel(map).compose(HttpSubscriber.<List<HomeBannerData>>applySchedulers()).
                subscribe(new HttpSubscriber<>(new HttpSuccessListener<List<HomeBannerData>>() {
                    @Override
                    public void success(final List<HomeBannerData> list) {
                        // One image URL is built per entry, in order, so banner positions match
                        // list indexes in the click handler.
                        if (!list.isEmpty()) {
                            List<String> images = new ArrayList<>();
                            for (HomeBannerData data : list) {
                                // Each picPath goes after a fixed host, with a query asking for an
                                // image resized to fit 300 by 300.
                                String small = "https://oss.media-host.example/" + data.picPath + "?x-oss-process=image/resize,m_mfit,h_300,w_300";
                                images.add(small);
                            }
                            red_packet_banner.setImageLoader(new GlideImageLoader());
                            //设置指示器位置
                            red_packet_banner.setIndicatorGravity(Banner.CENTER);
                            //设置轮播间隔
                            red_packet_banner.setDelayTime(5000);
                            //设置图片集合
                            red_packet_banner.setImages(images);
                            //设置点击事件
                            red_packet_banner.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    // list is final so the click listener reads the same entries
                                    // the images came from.
                                    HomeBannerData data = list.get(position);
                                    // jumpType "1" opens the entry's url in WebActivity; any other
                                    // value, null included, goes by companyId: "91" opens
                                    // EquipActivity and anything else opens ShopDetailActivity
                                    // with link.
                                    if (data.jumpType != null && data.jumpType.equals("1")) {
                                        startAct(RedPacketActivity.this, WebActivity.class,data.url);
                                    } else {
                                        if (data.companyId.equals("91")) {
                                            startAct(getAty(), EquipActivity.class);
                                        } else {
                                            startAct(getAty(), ShopDetailActivity.class, data.link);
                                        }
                                    }
                                }
                            });
                            red_packet_banner.start();
                        } else {
                            // An empty response starts the banner with no images and shows the
                            // R.mipmap.banner drawable as its background.
                            List<String> images = new ArrayList<>();
                            red_packet_banner.setImages(images);
                            red_packet_banner.start();
                            red_packet_banner.setBackground(getAty().getResources().getDrawable(R.mipmap.banner));
                        }
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
