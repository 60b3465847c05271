/*
 * Runs the app's home screen. It inflates one layout, caches it for the life of the fragment, and
 * hands the banner and lists to a HomePresentImpl presenter. Through the HomeView interface the
 * presenter pushes data back (city text, hot goods, section visibility, the refresh spinner) and
 * asks the fragment to open activities. Swipe-to-refresh and a main-thread EventBus location event
 * are forwarded to the presenter. The EventBus subscription is made once at first inflation and
 * released in onDestroy. Clicks on fixed entry views open activities, with a login check first for
 * red packets and hot group goods.
 */
package com.nortafen.user.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.BaseFragment;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.widget.banner.Banner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.active.FreeActivity;
import com.nortafen.user.allCountry.AllCountryActivity;
import com.nortafen.user.allCountry.AllCountryDetailActivity;
import com.nortafen.user.allCountry.bean.Goods;
import com.nortafen.user.bean.CouponValues;
import com.nortafen.user.common.APIConstants;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.earn.EarnActivity;
import com.nortafen.user.home.HotActivity;
import com.nortafen.user.home.QrCodeScanActivity;
import com.nortafen.user.home.ServiceActivity;
import com.nortafen.user.home.city.SelectCityActivity;
import com.nortafen.user.home.equip.EquipActivity;
import com.nortafen.user.home.fragment.present.HomePresent;
import com.nortafen.user.home.fragment.present.impl.HomePresentImpl;
import com.nortafen.user.home.fragment.view.HomeView;
import com.nortafen.user.home.hotel.activity.HotelLvActivity;
import com.nortafen.user.home.more.HomeMoreShopActivity;
import com.nortafen.user.home.search.SearchActivity;
import com.nortafen.user.idle.lv.IdleLvActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.info.MeInfoActivity;
import com.nortafen.user.redPacket.RedPacketActivity;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.shop.shopLv.ShopLvActivity;
import com.nortafen.user.vipPartener.VipPartenerActivity;
import com.nortafen.user.vipPartener.VipRankActivity;
import com.nortafen.user.web.WebActivity;
import com.nortafen.user.widget.CommonPopupWindow;
import com.nortafen.user.widget.DragFloatActionButton;
import com.nortafen.user.widget.PileLayout;
import com.nortafen.user.widget.RoundCornerImageView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wihaohao.PageGridView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * * 类说明：首页Fragment
 */
public class HomeFragment extends BaseFragment implements HomeView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Passed to the presenter's initBanner once, when the layout is first inflated.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.vp_grid_view)
    PageGridView gridView;
    @BindView(R.id.home_shop_rv)
    RecyclerView homeShopRv;
    @BindView(R.id.home_service_rv)
    RecyclerView homeServiceRv;
    @BindView(R.id.home_tv_select_city)
    TextView tvSelectCity;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Filled by setHotGoods with one child view per hot item after the first two, so it only has
     * content when more than two items arrive.
     */
    @BindView(R.id.up_marquee)
    ViewFlipper upMarqueeView;
    /**
     * Hidden by setHotGoods when the list is null or empty. setHotGoods never shows it again;
     * setTogetherVisibility also sets its visibility.
     */
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    /**
     * The hot1 views show item 0 of the hot list and the hot2 views show item 1; both are written
     * only by setHotGoods.
     */
    @BindView(R.id.hot1_img)
    RoundCornerImageView hot1Img;
    @BindView(R.id.hot2_img)
    RoundCornerImageView hot2Img;
    @BindView(R.id.hot1_name)
    TextView hot1Name;
    @BindView(R.id.hot1_price)
    TextView hot1Price;
    @BindView(R.id.hot1_origin)
    TextView hot1Origin;
    @BindView(R.id.hot2_name)
    TextView hot2Name;
    @BindView(R.id.hot2_price)
    TextView hot2Price;
    @BindView(R.id.hot2_origin)
    TextView hot2Origin;
    /**
     * Its spinner is driven by showProgressBar and hideProgressBar, and a pull gesture calls
     * onRefresh on this fragment.
     */
    @BindView(R.id.home_refresh)
    SwipeRefreshLayout homeRefresh;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.category_recycle)
    RecyclerView categoryRecycle;
    /**
     * Its visibility is set only through setFixedViewVisibility, which the presenter calls; the
     * presenter also receives this list through attachCategoryRecyclerViewFixed.
     */
    @BindView(R.id.category_recycle_fixed)
    RecyclerView categoryRecycleFixed;
    @BindView(R.id.float_button)
    DragFloatActionButton floatActionButton;
    /**
     * Holds an avatar stack for hot slot 1; setHotGoods clears and refills it on each call.
     * pileLayout2 does the same for slot 2.
     */
    @BindView(R.id.pileview1)
    PileLayout pileLayout1;
    @BindView(R.id.pileview2)
    PileLayout pileLayout2;
    @BindView(R.id.home_kuaidi)
    ImageView homeKuaidi;
    @BindView(R.id.float_img)
    ImageView floatImg;
    @BindView(R.id.baokuan_img)
    ImageView baokuanImg;
    @BindView(R.id.quanguo_img)
    ImageView quanguoImg;

    /**
     * Replaced on every onCreateView and released in onDestroyView, so it always belongs to the
     * latest binding.
     */
    Unbinder unbinder;
    /**
     * The root view is inflated once and reused when the fragment's view is recreated, so the
     * presenter and its attached lists survive view destruction.
     */
    private View view;
    private HomePresent mPresent;
    /**
     * The last list passed to setHotGoods. The hot slot click handlers read items 0 and 1 from it
     * by index.
     */
    private List<Goods> datas;
    /**
     * A snapshot of the cached login taken in initView. Only isShowDialog reads it, so a login
     * made later is not seen here.
     */
    private LoginData mLoginData;
    private static final int LOGIN_REQUEST = 0x180;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call inflates and sets everything up. Later calls detach the cached view from
        // its old parent, because a view that still has a parent cannot be added to a new
        // container.
        if (view == null) {
            initView(inflater);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // Runs on every call, including the first, where initView has already bound once. This
        // keeps the fields pointing at the cached views and makes unbinder the binding that
        // onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers an onStart that comes before any view has been created.
        if (mPresent != null)
            mPresent.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresent != null)
            mPresent.onDestroy();
        // Unregistered in onDestroy, not onDestroyView, to match the single registration in
        // initView; the subscription lasts through view recreations.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Only the location event key triggers work; the presenter's
     * location method does the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData data) {
        if (data.key == InteractionFlag.Event.LOCA_NUMBER) {
            mPresent.location();
        }
    }

    @SuppressLint("InflateParams")
    private void initView(LayoutInflater inflater) {
        // Inflated with a null parent, so the layout params on the XML root are not applied. The
        // suppress-lint annotation covers this.
        view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // Glide loads bundled image resources into the floating button and the fixed entry images.
        // These load once, with the fragment as the lifecycle owner.
        Glide.with(HomeFragment.this).load(R.mipmap.qianghongbao).into(floatActionButton);
        Glide.with(HomeFragment.this).load(R.mipmap.grab_redpacket).into(floatImg);
        Glide.with(HomeFragment.this).load(R.mipmap.home_baokuan).into(baokuanImg);
        Glide.with(HomeFragment.this).load(R.mipmap.home_quanguo).into(quanguoImg);
        Glide.with(HomeFragment.this).load(R.mipmap.home_canyin_banner).into(homeKuaidi);
        // A null login leaves mLoginData null, and isShowDialog then returns at once.
        if (AppDiskCache.getLogin() != null) {
            mLoginData = AppDiskCache.getLogin();
        }
        // The presenter must exist before the attach calls below. The shop and service lists also
        // get the scroll view, and the service list gets the top bar, so the presenter can work
        // with them.
        mPresent = new HomePresentImpl(this);
        mPresent.initBanner(banner);
        mPresent.attachGridRecyclerView(gridView);
        mPresent.attachShopRecyclerView(homeShopRv, scrollView);
        mPresent.attachServiceRecyclerView(homeServiceRv, scrollView, llTop);
        mPresent.attachCategoryRecyclerView(categoryRecycle);
        mPresent.attachCategoryRecyclerViewFixed(categoryRecycleFixed);
        // Pulling down calls onRefresh on this fragment, which forwards to the presenter.
        homeRefresh.setColorSchemeResources(R.color.main_color);
        homeRefresh.setOnRefreshListener(this);

    }

    // 是否弹出送优惠券弹窗
    private void isShowDialog() {
        // First step of the coupon popup chain. With no cached login, no request is made.
        if (mLoginData == null)
            return;
        Map<String, String> map = new HashMap<>();
        // The user id from the login snapshot is sent as a string under the "userId" key.
        map.put("userId", String.valueOf(mLoginData.userId));
        // The server answers with a Boolean, and true leads on to getCouponValues. The error
        // listener is empty, so a failed request shows nothing.
        APIWrapper.getInstance()
                .isSendUserCoupon(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                        if (data) {
                            getCouponValues();
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Second step of the chain. It fetches the texts for the popup and shows the popup on success;
     * errors show nothing.
     */
    private void getCouponValues() {
        APIWrapper.getInstance()
                .getUserCouponValues()
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<CouponValues>() {
                    @Override
                    public void success(CouponValues data) {
                        showCouponPop(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Kept in a field so the click listeners created inside the popup can dismiss it. Each
     * showCouponPop call replaces it.
     */
    private CommonPopupWindow popupWindow;

    /**
     * The popup is two thirds of the screen width and as tall as its content; for example, a 1080
     * px wide screen gives a 720 px popup. The background is dimmed to level 0.5, and a touch
     * outside the popup closes it.
     */
    private void showCouponPop(final CouponValues data) {
        int width = getResources().getDisplayMetrics().widthPixels;
        popupWindow = new CommonPopupWindow.Builder(getContext())
                .setView(R.layout.popup_show_coupon)
                .setWidthAndHeight(width * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5F)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        LinearLayout closeImg = (LinearLayout) view.findViewById(R.id.close);
                        TextView checkRank = (TextView) view.findViewById(R.id.check_rank);
                        LinearLayout invite = (LinearLayout) view.findViewById(R.id.invite);
                        TextView content = (TextView) view.findViewById(R.id.content);
                        TextView tip1 = (TextView) view.findViewById(R.id.tip1);
                        TextView money = (TextView) view.findViewById(R.id.money);
                        // value1, value2 and value3 go to the content, tip and money text views in
                        // that order.
                        content.setText(data.value1);
                        tip1.setText(data.value2);
                        money.setText(data.value3);
                        // The rank and invite buttons open their activities but leave the popup
                        // open. Only the close area and the image dismiss it.
                        checkRank.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), VipRankActivity.class));
                            }
                        });
                        invite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getContext(), VipPartenerActivity.class));
                            }
                        });
                        closeImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        ImageView img = (ImageView) view.findViewById(R.id.img);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Shown centred over the activity's decor view. This needs the fragment to be attached,
        // since getActivity is used directly.
        popupWindow.showAtLocation((getActivity()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * One handler for thirteen view ids, wired by ButterKnife when the view is bound.
     */
    @OnClick({R.id.ll_baokuan, R.id.ll_quanguo, R.id.ll_yiyuan, R.id.ll_shenghuo, R.id.ll_chengxin, R.id.home_tv_search, R.id.ll_hot1, R.id.ll_hot2, R.id.home_tv_select_city, R.id.home_iv_qr, R.id.float_button, R.id.float_img, R.id.home_kuaidi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The floating button and the floating image share this branch.
            case R.id.float_button:
            case R.id.float_img:
                //领取红包跳转、需要判断用户是否登录
                if (AppDiskCache.getLogin() == null) {
                    // setLoginAty starts the login screen with new-task and clear-top flags, then
                    // the handler returns without opening the red packet screen.
                    setLoginAty();
                    return;
                }
                // The red packet screen needs a non-empty head picture in the cached login.
                // Without one, a dialog asks the user to complete their profile: the first button
                // opens MeInfoActivity and the second does nothing.
                if (AppDiskCache.getLogin().headPic != null && !AppDiskCache.getLogin().headPic.equals("")) {
                    startAct(getFragment(), RedPacketActivity.class);
                } else {
                    BCDialogUtil.showDialog(getContext(), "温馨提示", "请先完善用户信息", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startAct(HomeFragment.this.getFragment(), MeInfoActivity.class);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                break;
            case R.id.home_iv_qr:
                //扫一扫跳转
                startAct(getFragment(), QrCodeScanActivity.class);
                break;
            //订外卖
            case R.id.home_kuaidi:
                // Launches a WeChat mini program page through the WeChat Open SDK, using the app
                // id from APIConstants.
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), APIConstants.APP_ID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "gh_xxxxxxxxxxxx"; // 填小程序原始id
                req.path = "foodBeverages/pages/foodBeverages/foodBeverages";                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
                break;
            case R.id.home_tv_search:
                //搜索跳转
                startAct(getFragment(), SearchActivity.class);
                break;
            case R.id.home_tv_select_city:
                //地区跳转
                startAct(getFragment(), SelectCityActivity.class);
                break;
            case R.id.ll_baokuan:
                startAct(getFragment(), HotActivity.class);
                break;
            case R.id.ll_quanguo:
                startAct(getFragment(), AllCountryActivity.class);
                break;
            case R.id.ll_shenghuo:
                startAct(getFragment(), ServiceActivity.class);
                break;
            case R.id.ll_yiyuan:
                startAct(getFragment(), FreeActivity.class);
                break;
            case R.id.ll_chengxin:
                startAct(getFragment(), HomeMoreShopActivity.class);
                break;
            // When logged out, this opens LoginActivity without the flags that setLoginAty uses.
            // When logged in, it opens item 0's detail page, passing its id as "togetherid" and
            // its goodsId as "id".
            case R.id.ll_hot1:
                if(AppDiskCache.getLogin()==null){
                    Intent intent =new Intent(getCurrentActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent=new Intent(getCurrentActivity(), AllCountryDetailActivity.class);
                intent.putExtra("togetherid",datas.get(0).id);
                intent.putExtra("id",datas.get(0).goodsId);
                startActivity(intent);
                break;
            case R.id.ll_hot2:
                // Does nothing unless datas holds at least two items.
                if(AppDiskCache.getLogin()==null){
                    Intent loginIntent =new Intent(getCurrentActivity(), LoginActivity.class);
                    startActivity(loginIntent);
                    return;
                }
                if (datas == null || datas.size() < 2) {
                    return;
                }
                // The same extras as slot 1, taken from item 1.
                Intent intent2=new Intent(getCurrentActivity(), AllCountryDetailActivity.class);
                intent2.putExtra("togetherid",datas.get(1).id);
                intent2.putExtra("id",datas.get(1).goodsId);
                startActivity(intent2);
                break;
        }
    }

    /**
     * The presenter calls this pair around loading, so the pull-to-refresh spinner also shows for
     * loads it starts itself.
     */
    @Override
    public void showProgressBar() {
        homeRefresh.setRefreshing(true);
    }

    @Override
    public void hideProgressBar() {
        homeRefresh.setRefreshing(false);
    }

    @Override
    public void showMsg(String message) {
        showMessage(message);
    }

    /**
     * Returns null while the fragment is not attached to an activity. Callers here pass it to
     * Intent and Glide.
     */
    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public void setGrabGifImage() {
    }

    /**
     * The name argument is sent as the "id" extra and the url argument as the "type" extra.
     */
    @Override
    public void startShopLvActivity(String url, String name) {
        Intent intent = new Intent(getActivity(), ShopLvActivity.class);
        intent.putExtra("id", name);
        intent.putExtra("type", url);
        startActivity(intent);
    }

    @Override
    public void startEquipActivity() {
        startAct(getFragment(), EquipActivity.class);
    }

    /**
     * Uses the BaseFragment startAct overload that takes an extra string argument. The shop and
     * hotel starters below use it the same way.
     */
    @Override
    public void startWebActivity(String url) {
        startAct(getFragment(), WebActivity.class, url);
    }

    @Override
    public void startBizShopActivity(String bizShopId) {
        startAct(getFragment(), ShopDetailActivity.class, bizShopId);
    }

    @Override
    public void startHotelLvActivity(String title) {
        startAct(getFragment(), HotelLvActivity.class, title);

    }

    @Override
    public void startAty() {
        startAct(getFragment(), IdleLvActivity.class);
    }

    /**
     * Clear-top means that if LoginActivity is already in the task, the activities above it are
     * finished and that instance is reused.
     */
    @Override
    public void setLoginAty() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void setCity(String data) {
        tvSelectCity.setText(data);
    }

    /**
     * Builds a GoodsBean with isCollect set to true and sends it under the "Data" extra.
     * startAddCar builds the same bean and also adds "isAdd" true.
     */
    @Override
    public void startGoodsDetailActivity(String goodsId, String bussId) {
        GoodsBean bean = new GoodsBean();
        bean.bussId = bussId;
        bean.goodsId = goodsId;
        bean.isCollect = true;
        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
        intent.putExtra("Data", bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void startEarnActivity() {
        startActivity(new Intent(getContext(), EarnActivity.class));
    }

    @Override
    public void startAddCar(String goodsId, String bussId) {
        GoodsBean bean = new GoodsBean();
        bean.bussId = bussId;
        bean.goodsId = goodsId;
        bean.isCollect = true;
        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
        intent.putExtra("Data", bean);
        intent.putExtra("isAdd", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Picks its layout from the list size. One item fills slot 1; two items fill slots 1 and 2;
     * more than two also build one flipper page per item from index 2 onward. A null or empty list
     * hides the hot section. The price rule is the same in every branch: for old "99" and new
     * "59", the price shows ¥59 and the struck original shows 原价:¥99; for new "0" or new "99", the
     * price shows ¥99 and the original is blank.
     */
    @Override
    public void setHotGoods(final List<Goods> datas) {
        this.datas = datas;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The list is saved before this branching, so even an empty list replaces what the slot
        // click handlers read.
        if (datas != null && datas.size() == 1) {
            hot1Name.setText(datas.get(0).goodsName);
            // Image paths from the server are relative and are joined to a fixed host prefix.
            // Every picture in this method is loaded the same way.
            Glide.with(getCurrentActivity()).load("https://oss.shop.example/" + datas.get(0).headPic).into(hot1Img);
            if (datas.get(0).moneyNew.equals("0") || datas.get(0).moneyOld.equals(datas.get(0).moneyNew)) {
                hot1Price.setText("¥" + datas.get(0).moneyOld);
                hot1Origin.setText("");
            } else {
                hot1Price.setText("¥" + datas.get(0).moneyNew);
                hot1Origin.setText("原价:¥" + datas.get(0).moneyOld);
                // The strike-through flag is added to the paint flags. It is never cleared in the
                // other branch, but that branch sets empty text, so nothing struck is drawn.
                hot1Origin.setPaintFlags(hot1Origin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // The pile is cleared first so repeated calls do not stack avatars. A non-empty
            // userHeadPic adds the user's round avatar plus a placeholder image; otherwise a
            // single different placeholder is added.
            pileLayout1.removeAllViews();
            if (datas.get(0).userHeadPic != null && !datas.get(0).userHeadPic.equals("")) {
                ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout1, false);
                Glide.with(getCurrentActivity()).load("https://oss.shop.example/" + datas.get(0).userHeadPic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout1.addView(img);
                img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout1, false);
                Glide.with(getCurrentActivity()).load(R.mipmap.qgyqg_wenhao_bg_topbg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout1.addView(img);
            } else {
                ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout1, false);
                Glide.with(getCurrentActivity()).load(R.mipmap.qgyqg_sangedian_bg_topbg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout1.addView(img);
            }
        } else if (datas != null && datas.size() == 2) {
            // The two-item branch repeats the slot 1 logic exactly and adds the same steps for
            // item 1 in slot 2.
            hot1Name.setText(datas.get(0).goodsName);
            Glide.with(getCurrentActivity()).load("https://oss.shop.example/" + datas.get(0).headPic).into(hot1Img);
            if (datas.get(0).moneyNew.equals("0") || datas.get(0).moneyOld.equals(datas.get(0).moneyNew)) {
                hot1Price.setText("¥" + datas.get(0).moneyOld);
                hot1Origin.setText("");
            } else {
                hot1Price.setText("¥" + datas.get(0).moneyNew);
                hot1Origin.setText("原价:¥" + datas.get(0).moneyOld);
                hot1Origin.setPaintFlags(hot1Origin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            pileLayout1.removeAllViews();
            if (datas.get(0).userHeadPic != null && !datas.get(0).userHeadPic.equals("")) {
                ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout1, false);
                Glide.with(getCurrentActivity()).load("https://oss.shop.example/" + datas.get(0).userHeadPic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout1.addView(img);
                img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout1, false);
                Glide.with(getCurrentActivity()).load(R.mipmap.qgyqg_wenhao_bg_topbg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout1.addView(img);
            } else {
                ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout1, false);
                Glide.with(getCurrentActivity()).load(R.mipmap.qgyqg_sangedian_bg_topbg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout1.addView(img);
            }
            hot2Name.setText(datas.get(1).goodsName);
            Glide.with(getCurrentActivity()).load("https://oss.shop.example/" + datas.get(1).headPic).into(hot2Img);
            if (datas.get(1).moneyNew.equals("0") || datas.get(1).moneyOld.equals(datas.get(1).moneyNew)) {
                hot2Price.setText("¥" + datas.get(1).moneyOld);
                hot2Origin.setText("");
            } else {
                hot2Price.setText("¥" + datas.get(1).moneyNew);
                hot2Origin.setText("原价:¥" + datas.get(1).moneyOld);
                hot2Origin.setPaintFlags(hot2Origin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            pileLayout2.removeAllViews();
            if (datas.get(1).userHeadPic != null && !datas.get(1).userHeadPic.equals("")) {
                ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout2, false);
                Glide.with(getCurrentActivity()).load("https://oss.shop.example/" + datas.get(1).userHeadPic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout2.addView(img);
                img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout2, false);
                Glide.with(getCurrentActivity()).load(R.mipmap.qgyqg_wenhao_bg_topbg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout2.addView(img);
            } else {
                ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout2, false);
                Glide.with(getCurrentActivity()).load(R.mipmap.qgyqg_sangedian_bg_topbg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout2.addView(img);
            }
        } else if (datas != null && datas.size() > 2) {
            // The first two items fill the fixed slots as in the two-item branch; the remaining
            // items go to the flipper below.
            hot1Name.setText(datas.get(0).goodsName);
            Glide.with(getCurrentActivity()).load("https://oss.shop.example/" + datas.get(0).headPic).into(hot1Img);
            if (datas.get(0).moneyNew.equals("0") || datas.get(0).moneyOld.equals(datas.get(0).moneyNew)) {
                hot1Price.setText("¥" + datas.get(0).moneyOld);
                hot1Origin.setText("");
            } else {
                hot1Price.setText("¥" + datas.get(0).moneyNew);
                hot1Origin.setText("原价:¥" + datas.get(0).moneyOld);
                hot1Origin.setPaintFlags(hot1Origin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            pileLayout1.removeAllViews();
            if (datas.get(0).userHeadPic != null && !datas.get(0).userHeadPic.equals("")) {
                ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout1, false);
                Glide.with(getCurrentActivity()).load("https://oss.shop.example/" + datas.get(0).userHeadPic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout1.addView(img);
                img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout1, false);
                Glide.with(getCurrentActivity()).load(R.mipmap.qgyqg_wenhao_bg_topbg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout1.addView(img);
            } else {
                ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout1, false);
                Glide.with(getCurrentActivity()).load(R.mipmap.qgyqg_sangedian_bg_topbg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout1.addView(img);
            }
            hot2Name.setText(datas.get(1).goodsName);
            Glide.with(getCurrentActivity()).load("https://oss.shop.example/" + datas.get(1).headPic).into(hot2Img);
            if (datas.get(1).moneyNew.equals("0") || datas.get(1).moneyOld.equals(datas.get(1).moneyNew)) {
                hot2Price.setText("¥" + datas.get(1).moneyOld);
                hot2Origin.setText("");
            } else {
                hot2Price.setText("¥" + datas.get(1).moneyNew);
                hot2Origin.setText("原价:¥" + datas.get(1).moneyOld);
                hot2Origin.setPaintFlags(hot2Origin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            pileLayout2.removeAllViews();
            if (datas.get(1).userHeadPic != null && !datas.get(1).userHeadPic.equals("")) {
                ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout2, false);
                Glide.with(getCurrentActivity()).load("https://oss.shop.example/" + datas.get(1).userHeadPic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout2.addView(img);
                img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout2, false);
                Glide.with(getCurrentActivity()).load(R.mipmap.qgyqg_wenhao_bg_topbg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout2.addView(img);
            } else {
                ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, pileLayout2, false);
                Glide.with(getCurrentActivity()).load(R.mipmap.qgyqg_sangedian_bg_topbg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                pileLayout2.addView(img);
            }
            // The flipper is cleared and rebuilt from index 2, so a list of 5 items gives 3
            // flipper pages.
            upMarqueeView.removeAllViews();
            for (int i = 2; i < datas.size(); i++) {
                // Made final so the click listener below captures this iteration's item rather
                // than the loop index.
                final Goods goods = datas.get(i);
                // Each page is inflated with a null parent and added to the flipper at the end of
                // the iteration.
                LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_marquee_view, null);
                RoundCornerImageView marqueeImg = (RoundCornerImageView) view.findViewById(R.id.marquee_img);
                TextView marqueePrice = (TextView) view.findViewById(R.id.marquee_price);
                TextView marqueeOrigin = (TextView) view.findViewById(R.id.marquee_origin);
                TextView marqueeName = (TextView) view.findViewById(R.id.marquee_name);
                PileLayout marqueePile = (PileLayout) view.findViewById(R.id.pileview);
                marqueeName.setText(datas.get(i).goodsName);
                Glide.with(getCurrentActivity()).load("https://oss.shop.example/" + goods.headPic).into(marqueeImg);
                if (goods.moneyNew.equals("0") || goods.moneyOld.equals(goods.moneyNew)) {
                    marqueePrice.setText("¥" + goods.moneyOld);
                    marqueeOrigin.setText("");
                } else {
                    marqueePrice.setText("¥" + goods.moneyNew);
                    marqueeOrigin.setText("原价:¥" + goods.moneyOld);
                    marqueeOrigin.setPaintFlags(marqueeOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }
                // Same rule as the fixed slots: logged-out users go to LoginActivity, and others
                // open this item's detail page with its "togetherid" and "id".
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(AppDiskCache.getLogin()==null){
                            Intent intent =new Intent(getCurrentActivity(), LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        Intent intent=new Intent(getCurrentActivity(), AllCountryDetailActivity.class);
                        intent.putExtra("togetherid",goods.id);
                        intent.putExtra("id",goods.goodsId);
                        startActivity(intent);
                    }
                });
                marqueePile.removeAllViews();
                // The same two-way avatar rule as the fixed slots, applied to the pile inside this
                // page.
                if (datas.get(i).userHeadPic != null && !datas.get(i).userHeadPic.equals("")) {
                    ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, marqueePile, false);
                    Glide.with(getCurrentActivity()).load("https://oss.shop.example/" + datas.get(i).userHeadPic).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                    marqueePile.addView(img);
                    img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, marqueePile, false);
                    Glide.with(getCurrentActivity()).load(R.mipmap.qgyqg_wenhao_bg_topbg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                    marqueePile.addView(img);
                } else {
                    ImageView img = (ImageView) inflater.inflate(R.layout.item_group_round_avert_small, marqueePile, false);
                    Glide.with(getCurrentActivity()).load(R.mipmap.qgyqg_sangedian_bg_topbg).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
                    marqueePile.addView(img);
                }
                upMarqueeView.addView(view);
            }
        } else {
            llHot.setVisibility(View.GONE);
        }
    }

    /**
     * The hot section and the service list take the given state, and the scrolling category list
     * takes the opposite. VISIBLE hides the category list; GONE or INVISIBLE shows it.
     */
    @Override
    public void setTogetherVisibility(int state) {
        llHot.setVisibility(state);
        homeServiceRv.setVisibility(state);
        if (state == View.VISIBLE)
            categoryRecycle.setVisibility(View.GONE);
        else
            categoryRecycle.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFixedViewVisibility(int state) {
        categoryRecycleFixed.setVisibility(state);
    }

    /**
     * The refresh itself is up to the presenter; it ends the spinner through hideProgressBar.
     */
    @Override
    public void onRefresh() {
        mPresent.refresh();
    }

    /**
     * Only the ButterKnife binding is released. The cached root view and the presenter stay alive
     * until onCreateView binds again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.unbinder.unbind();
    }
}
