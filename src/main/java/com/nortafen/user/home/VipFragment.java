/*
 * Shows the VIP partner page: profile, team counts, an animated bonus total, two popups for
 * unclaimed red packets, and a paged grid of recommended goods. onCreateView inflates and
 * configures the layout once and reuses it after that. Each onResume starts the network requests
 * that fill the page. The user requests run only when a login is cached, and the goods request
 * runs only when a location is cached. birthInfo and fansRedpacket are shared between two
 * callbacks so that at most one red-packet popup opens per pair of responses. startAnim, Counter
 * and splitnum turn a money value into timed digit updates on the NumberAdapter.
 */
package com.nortafen.user.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDialogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.active.FreeActivity;
import com.nortafen.user.bean.BaseData;
import com.nortafen.user.bean.VipBirthInfo;
import com.nortafen.user.bean.VipFansRedpacket;
import com.nortafen.user.bean.VipGoods;
import com.nortafen.user.bean.VipInfo;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonFragment;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.invite.InviteShopActivity;
import com.nortafen.user.me.invite.QRcodeActivity;
import com.nortafen.user.me.meRedPacket.MeRedPacketActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.vipPartener.NumberAdapter;
import com.nortafen.user.vipPartener.TeamCountAdapter;
import com.nortafen.user.vipPartener.VipCustomerActivity;
import com.nortafen.user.vipPartener.VipFansActivity;
import com.nortafen.user.vipPartener.VipIncomeActivity;
import com.nortafen.user.vipPartener.VipRankActivity;
import com.nortafen.user.vipPartener.VipRecommentGoodsAdapter;
import com.nortafen.user.web.WebActivity;
import com.nortafen.user.widget.CommonPopupWindow;
import com.nortafen.user.widget.SpacesItemDecoration;
import com.umeng.share.BCUmUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

public class VipFragment extends CommonFragment {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.identify)
    TextView identify;
    @BindView(R.id.team_count)
    TextView teamCount;
    @BindView(R.id.rank_txt)
    TextView rankTxt;

    @BindView(R.id.putong_count)
    TextView putongCount;
    @BindView(R.id.vip_count)
    TextView vipCount;

    @BindView(R.id.custom_count)
    TextView customCount;
    @BindView(R.id.unuse_count)
    TextView unuseCount;


    @BindView(R.id.money_txt)
    TextView moneyTxt;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;


    /**
     * Root view inflated once and kept for the fragment's lifetime, so the page is not rebuilt
     * when the fragment's view is recreated.
     */
    private View view;
    /**
     * Last partner info received; set before the view check in the success callback, so it is kept
     * even when the views are gone.
     */
    private VipInfo info;
    @BindView(R.id.goods_recycle)
    RecyclerView goodsRecycle;
    @BindView(R.id.count_recycle)
    RecyclerView countRecycle;
    @BindView(R.id.check_radio)
    CheckBox checkRadio;
    private VipRecommentGoodsAdapter adapter;
    private TeamCountAdapter countAdapter;

    /**
     * Screen width in pixels, read in init; the popups use six sevenths of it.
     */
    private int width;
    private CommonPopupWindow popupWindow;
    /**
     * Page of goods to request next; 1 means the list is replaced rather than appended to.
     */
    private int nowPage = 1;
    /**
     * Total page count from the last goods response; it starts at 1, so scrolling pages nothing
     * until a response raises it.
     */
    private int pageCount = 1;
    /**
     * Birth red-packet result, read by the fans callback to decide whether its popup may open.
     */
    private VipBirthInfo birthInfo;
    /**
     * Animation steps per second of animation time; a 500 ms animation gets (int)(0.5 * 100) = 50
     * steps.
     */
    private static final int COUNTPERS = 100;
    /**
     * Fans red-packet result, read by the birth callback to decide whether its popup may open.
     */
    private VipFansRedpacket fansRedpacket;
    private AMapLocationData locationData;
    private LoginData loginData;
    @BindView(R.id.money_recycle)
    RecyclerView moneyRecycle;
    /**
     * Shows the bonus total as a horizontal row of characters; startAnim feeds it intermediate
     * values.
     */
    private NumberAdapter numberAdapter;

    Unbinder unbinder;

    /**
     * Reuses the cached view when there is one. A View can only have one parent, so it is first
     * detached from its old container, or adding it again would throw. The fragment is bound on
     * every call so the unbinder matches the current view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            initView(inflater);
        } else {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("InflateParams")
    private void initView(LayoutInflater inflater) {
        // With a null root, the layout's own root layout params are not applied; the lint warning
        // for this is suppressed above.
        view = inflater.inflate(R.layout.activity_vip_partener, null);

        // Binding must come before init(), which sets up the bound RecyclerViews and CheckBox.
        ButterKnife.bind(this, view);
        init();
    }

    /**
     * Refreshes on every resume, so returning from a detail screen or claiming a packet shows
     * current numbers. All four user requests need loginData and are skipped without a cached
     * login. The goods request resets to page 1 so the grid is replaced, not duplicated.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
            initData();
            getBirthInfo();
            getLoginMoney();
            getTenPersonMoney();
        }
        if (AppDiskCache.getLocation() != null) {
            locationData = AppDiskCache.getLocation();
            nowPage = 1;
            getGoods();
        }
    }

    private void init() {
        // The agreement checkbox state is restored from the cache: "0" means unchecked and any
        // other value means checked. onStop writes it back.
        checkRadio.setChecked(AppDiskCache.getCheckRules().equals("0") ? false : true);
        width = getResources().getDisplayMetrics().widthPixels;
        adapter = new VipRecommentGoodsAdapter(getActivity());

        SpacesItemDecoration decoration = new SpacesItemDecoration(CommonUtils.dip2px(getActivity(), 4));

        // Two-column grid. Nested scrolling is turned off below so the outer NestedScrollView does
        // all the scrolling, and its listener drives the paging.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);

        goodsRecycle.setItemViewCacheSize(20);
        goodsRecycle.setDrawingCacheEnabled(true);
        goodsRecycle.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        goodsRecycle.addItemDecoration(decoration);
        goodsRecycle.setLayoutManager(manager);
        goodsRecycle.setNestedScrollingEnabled(false);
        goodsRecycle.setAdapter(adapter);

        // Ten spans, vertical, not reversed.
        GridLayoutManager manager1 = new GridLayoutManager(getActivity(), 10, GridLayoutManager.VERTICAL, false);
        countRecycle.setNestedScrollingEnabled(false);
        countRecycle.setLayoutManager(manager1);
        countAdapter = new TeamCountAdapter(getActivity());
        countRecycle.setAdapter(countAdapter);


        // Infinite scroll. The bottom is reached when scrollY equals the content height minus the
        // viewport height. For example, with 3000 px of content in a 1800 px viewport, that is at
        // scrollY 1200. The next page is requested only while nowPage is below pageCount.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    //滑动到底部
                    if (nowPage < pageCount) {
                        nowPage++;
                        getGoods();
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new VipRecommentGoodsAdapter.onItemClickListener() {
            @Override
            public void OnClick(VipGoods.Goods goods, int position) {
                // Passes the goods and business ids to the detail screen, with isCollect set to
                // true.
                GoodsBean bean = new GoodsBean();
                bean.bussId = goods.buss_id;
                bean.goodsId = goods.goods_id;
                bean.isCollect = true;
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("Data", bean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Horizontal row for the animated bonus digits; nested scrolling is off so it does not
        // take scroll events from the outer view.
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        moneyRecycle.setLayoutManager(manager2);
        numberAdapter = new NumberAdapter(getActivity());
        moneyRecycle.setAdapter(numberAdapter);
        moneyRecycle.setNestedScrollingEnabled(false);
    }

    /**
     * Fetches the partner summary and fills the header, the team counts and the bonus display. It
     * returns early when the fragment is detached or its views were unbound (header becomes null
     * after unbind), so a late response does not touch dead views.
     */
    private void initData() {
        if (loginData == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().getVipPartnerInfo(map)
                .compose(HttpSubscriber.<VipInfo>applySchedulers())
                .subscribe(new HttpSubscriber<VipInfo>(new HttpSuccessListener<VipInfo>() {
                    @Override
                    public void success(VipInfo data) {
                        info = data;
                        if (getActivity() == null || header == null) return;
                        Glide.with(getActivity()).load("https://oss.shop.example/" + data.headPic).apply(new RequestOptions().placeholder(R.mipmap.head_portrait_default).optionalTransform(new CircleCrop())).into(header);
                        name.setText(data.nickName);
                        // isVipPrtner "0" selects the ordinary-user label and background; any
                        // other value selects the partner label and background.
                        if (data.isVipPrtner.equals("0")) {
                            identify.setText("普通用户");
                            llTop.setBackgroundResource(R.mipmap.vip_ditubg_topbg);
                        } else {
                            identify.setText("VIP合伙人");
                            llTop.setBackgroundResource(R.mipmap.vip_ditubg2_topbg);
                        }
                        teamCount.setText("团队规模" + data.inviteNum + "人");
                        countAdapter.setCount(data.inviteNum);

                        // Sets the final total first, so the display is correct even when no
                        // animation runs (a total of 0 or below).
                        numberAdapter.setString(data.totalBonus + "");
                        // Animation length grows with the amount in tiers of 100, 200, 500 and
                        // 1000 ms. For example, 0.3 falls in the 200 ms tier, which gives 20 steps
                        // averaging 0.015 each.
                        if (data.totalBonus <= 0.1 && data.totalBonus > 0) {
                            startAnim(teamCount, numberAdapter, (float) data.totalBonus, 100);
                        } else if (data.totalBonus > 0.1 && data.totalBonus <= 0.5) {
                            startAnim(teamCount, numberAdapter, (float) data.totalBonus, 200);
                        } else if (data.totalBonus > 0.5 && data.totalBonus <= 1) {
                            startAnim(teamCount, numberAdapter, (float) data.totalBonus, 500);
                        } else if (data.totalBonus > 1) {
                            startAnim(teamCount, numberAdapter, (float) data.totalBonus, 1000);
                        }
                        putongCount.setText(data.commonNum + "人");
                        vipCount.setText(data.vipPartnerNum + "人");

                        rankTxt.setText(data.myRank + "名");
                        customCount.setText(data.consumedNum + "人");
                        unuseCount.setText(data.unConsumedNum + "人");

                        moneyTxt.setText(data.totalBonus + "元");

                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Requests the login red packet; when the response reports isReceived 0, it shows a message
     * with the amount.
     */
    private void getLoginMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().getLoginRedPacket(map)
                .compose(HttpSubscriber.<VipBirthInfo>applySchedulers())
                .subscribe(new HttpSubscriber<VipBirthInfo>(new HttpSuccessListener<VipBirthInfo>() {
                    @Override
                    public void success(VipBirthInfo data) {
                        if (data.isReceived == 0) {
                            showMessage("成功领取登录红包" + data.redPacket + "元");
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Requests the birth red packet and stores it for the fans callback. When unclaimed, it shows
     * its popup unless a fans packet has already been seen. If the fans response came first with
     * hasFansRed 1, that popup is already showing, so this one stays hidden.
     */
    private void getBirthInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().getBirthRedPacket(map)
                .compose(HttpSubscriber.<VipBirthInfo>applySchedulers())
                .subscribe(new HttpSubscriber<VipBirthInfo>(new HttpSuccessListener<VipBirthInfo>() {
                    @Override
                    public void success(VipBirthInfo data) {
                        birthInfo = data;
                        if (data.isReceived == 0) {
                            if (fansRedpacket == null || fansRedpacket.hasFansRed != 1)
                                showGroupPop(data);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * Loads one page of recommended goods for the cached city and coordinates; nothing is sent
     * without a location. Page 1 replaces the adapter's data and later pages append to it.
     * pageNumber from the response becomes the upper bound for nowPage.
     */
    private void getGoods() {
        if (locationData != null) {
            Map<String, String> map = new HashMap<>();
            map.put("nowPage", String.valueOf(nowPage));
            map.put("cityId", locationData.cityId);
            map.put("lat", locationData.lat);
            map.put("lng", locationData.log);
            APIWrapper.getInstance().getVipGoodsList(map)
                    .compose(HttpSubscriber.<VipGoods>applySchedulers())
                    .subscribe(new HttpSubscriber<VipGoods>(new HttpSuccessListener<VipGoods>() {
                        @Override
                        public void success(VipGoods data) {
                            if (nowPage == 1)
                                adapter.setDatas(data.rows);
                            else
                                adapter.addDatas(data.rows);
                            pageCount = data.pageNumber;
                        }
                    }, new HttpErrorListener() {
                        @Override
                        public void error(Throwable e) {

                        }
                    }));

        }
    }

    /**
     * Mirror of getBirthInfo for the fans red packet. Its popup opens only when no birth result
     * exists yet or the birth packet is not pending. Whichever of the two responses arrives first
     * and qualifies shows its popup, and the later one then stays silent.
     */
    private void getTenPersonMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance().getUnReceiveFansRed(map)
                .compose(HttpSubscriber.<VipFansRedpacket>applySchedulers())
                .subscribe(new HttpSubscriber<VipFansRedpacket>(new HttpSuccessListener<VipFansRedpacket>() {
                    @Override
                    public void success(VipFansRedpacket data) {
                        fansRedpacket = data;
                        if (data.hasFansRed == 1) {
                            if (birthInfo == null || birthInfo.isReceived != 0)
                                showFansPop(data);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * One handler for all bound clicks. The int passed to startAct picks the tab or filter in the
     * target screen: for the fans list, 0 and 1 separate the two member kinds, and for the
     * customer list, 1 and 0 separate the two counts.
     */
    @OnClick({R.id.invite_shop, R.id.share, R.id.ll_putong, R.id.ll_vip, R.id.ll_customer, R.id.ll_unuse, R.id.money_detail, R.id.face_to_face, R.id.ll_yiyuan, R.id.ll_hongbao, R.id.check_rank, R.id.rules})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_putong:
                startAct(this, VipFansActivity.class, 0);
                break;
            case R.id.ll_vip:
                startAct(this, VipFansActivity.class, 1);
                break;
            case R.id.ll_customer:
                startAct(this, VipCustomerActivity.class, 1);
                break;
            case R.id.ll_unuse:
                startAct(this, VipCustomerActivity.class, 0);
                break;
            case R.id.money_detail:
                startAct(this, VipIncomeActivity.class);
                break;
            case R.id.check_rank:
                startAct(this, VipRankActivity.class);
                break;
            case R.id.rules:
                startAct(this, WebActivity.class, "https://www.shop.example/api/webView/vipPartnerAgreement");
                break;
            case R.id.share:
                // Sharing and the face-to-face code both require the agreement checkbox. Otherwise
                // a dialog with two no-op buttons only tells the user to tick it.
                if (checkRadio.isChecked()) {
                    shareInfo();
                } else {
                    BCDialogUtil.showDialog(getActivity(), "请先勾选页面下方的“已阅读并同意《淘瞬达VIP合伙人规则》”", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                }
                break;
            case R.id.invite_shop:
                startAct(this, InviteShopActivity.class);
                break;
            case R.id.ll_hongbao:
                startAct(this, MeRedPacketActivity.class);
                break;
            case R.id.face_to_face:
                if (checkRadio.isChecked()) {
                    startAct(this, QRcodeActivity.class);
                } else {
                    BCDialogUtil.showDialog(getActivity(), "请先勾选页面下方的“已阅读并同意《淘瞬达VIP合伙人规则》”", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                }
                break;
            case R.id.ll_yiyuan:
                startAct(this, FreeActivity.class);
                break;

        }
    }


    /**
     * Builds the birth red-packet popup at six sevenths of the screen width (1080 px gives 6480 /
     * 7 = 925 px), with the background dimmed to 0.5. It is stored in popupWindow so the close,
     * submit and claim callbacks can dismiss it. Submit claims with the packet's id and type "2".
     */
    private void showGroupPop(VipBirthInfo data) {
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_vip_birth)
                .setWidthAndHeight(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ImageView close = view.findViewById(R.id.close);
                        TextView money = view.findViewById(R.id.money);
                        ImageView submit = view.findViewById(R.id.submit);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        money.setText(data.redPacket + "元");
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                                getRedpacketMoney(data.fansRedPacketId, "2");
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Anchored to the activity's decor view and centred, so the fragment must still be
        // attached when this runs.
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Same popup pattern for the fans red packet. It shows totalMoney, and submit claims with an
     * empty id and type "1". It shares the popupWindow field with the birth popup.
     */
    private void showFansPop(VipFansRedpacket data) {
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_vip_fans)
                .setWidthAndHeight(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ImageView close = view.findViewById(R.id.close);
                        TextView money = view.findViewById(R.id.money);
                        ImageView submit = view.findViewById(R.id.submit);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                            }
                        });
                        money.setText(data.totalMoney + "元");
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                                getRedpacketMoney("", "1");
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Claims a red packet of the given type. The summary is reloaded on every success response,
     * whatever its status, so the totals reflect the claim. A "success" status shows a
     * confirmation and dismisses the current popupWindow; any other status shows the server's msg.
     */
    public void getRedpacketMoney(String id, String redType) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        map.put("fansRedPacketId", id);
        map.put("type", redType);

        APIWrapper.getInstance().synchronizedGrabRedPacket(map)
                .compose(HttpSubscriber.<BaseData>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        initData();
                        if (data.status.equals("success")) {
                            showMessage("领取成功");
                            popupWindow.dismiss();
                        } else {
                            showMessage(data.msg);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    /**
     * The share targets must be set before share() is called. The link carries the user's id as a
     * query parameter, so loginData must be non-null here.
     */
    private void shareInfo() {
        BCUmUtil.setShareMedia(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        BCUmUtil.share(getActivity(), "淘瞬达APP", "下载淘瞬达,发现更多优质商品与服务，还能天天抢红包哦！\n 淘您所爱,一瞬即达",
                "http://www.shop.example:80/api/webView/userShareAddUser" + "?type=5&" + "id=" + loginData.userId, R.mipmap.ic_launcher);
    }

    /**
     * Persists the checkbox as "1" or "0", the values init reads back.
     */
    @Override
    public void onStop() {
        super.onStop();
        AppDiskCache.setCheckRules(checkRadio.isChecked() ? "1" : "0");
    }


    /**
     * Splits end into steps proportional to time and posts a Counter on the view's message queue,
     * so the updates run on the UI thread. An end of 0 is ignored.
     */
    public static void startAnim(final TextView view, final NumberAdapter numberAdapter, float end, long time) {
        if (end == 0f) return;
        final Float[] nums = splitnum(end, (int) ((time / 1000f) * COUNTPERS));
        Counter counter = new Counter(view, numberAdapter, nums, time);
        view.removeCallbacks(counter);
        view.post(counter);
    }

    /**
     * Self-reposting Runnable that pushes one value of nums to the adapter every pertime ms until
     * the array is used up. Its state (index) is its own, so each animation needs a new Counter.
     */
    static class Counter implements Runnable {
        private final TextView view;
        private NumberAdapter adapter;
        private Float[] nums;
        private int index = 0;
        private long pertime;

        Counter(TextView view, NumberAdapter adapter, Float[] num, long time) {
            this.view = view;
            this.nums = num;
            // Integer division spreads the total time over the values; for example, 1000 ms over
            // 101 values gives 9 ms each, so the run can end slightly early.
            this.pertime = time / num.length;
            this.adapter = adapter;

        }

        @Override
        public void run() {
            // Past the last value, it removes any pending post of itself and stops re-posting,
            // which ends the animation.
            if (index > nums.length - 1) {
                view.removeCallbacks(this);
                return;
            }
            adapter.setString(CommonUtils.NumberFormat(nums[index++]));
            // Clears any pending post of this counter before scheduling the next one, so only one
            // update is ever queued per counter.
            view.removeCallbacks(Counter.this);
            view.postDelayed(Counter.this, pertime);
        }
    }

    /**
     * Builds a rising sequence that starts at 0 and ends exactly at end. Each step adds a random
     * amount in [0, 2*end/steps), which is end/steps on average, so the list has about steps+1
     * entries. Steps and sums are rounded with NumberFormat.
     */
    private static Float[] splitnum(float end, int steps) {
        Random random = new Random();
        LinkedList<Float> route = new LinkedList<Float>();
        float rest = end;
        float sum = 0f;
        // Starting at 0 makes the display count up from zero.
        route.add(0f);
        String num = null;
        while (true) {
            num = CommonUtils.NumberFormat(random.nextFloat() * end * 2 / steps);
            float next = Float.parseFloat(num);
            System.out.println("next:" + next);
            rest -= next;
            // When the next step would overshoot end, the exact target is appended instead and the
            // sequence ends.
            if (rest >= 0) {
                sum += next;
                // The running sum is re-rounded after each add so float error does not build up
                // across many small steps.
                sum = Float.parseFloat(CommonUtils.NumberFormat(sum));
                route.add(sum);
            } else {
                route.add(end);
                return route.toArray(new Float[0]);
            }
        }
    }

    /**
     * Unbinding nulls the bound views, which is why initData checks header before using them; the
     * cached root view itself stays for reuse.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
