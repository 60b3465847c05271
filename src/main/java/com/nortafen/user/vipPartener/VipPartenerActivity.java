/*
 * Shows the VIP partner dashboard: it reads the cached login and location, binds the views, then
 * fires up to five requests (partner summary, first goods page, birthday, login and fans red
 * packets) whose callbacks fill the header, counters and lists. The goods grid loads further pages
 * when the outer scroll view reaches its bottom, guarded by nowPage, pageCount and loadingGoods.
 * The birthday and fans callbacks each store their result and check the other's, so at most one
 * claim popup appears whichever returns first. Claiming posts to the grab endpoint and reloads the
 * summary. The bonus total counts up through a random rising sequence posted on a view's queue.
 */
package com.nortafen.user.vipPartener;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.invite.QRcodeActivity;
import com.nortafen.user.me.meRedPacket.MeRedPacketActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.web.WebActivity;
import com.nortafen.user.widget.CommonPopupWindow;
import com.nortafen.user.widget.SpacesItemDecoration;
import com.umeng.share.BCUmUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

public class VipPartenerActivity extends CommonActivity{

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.identify)
    TextView identify;
    @BindView(R.id.check_radio)
    CheckBox checkRadio;
    @BindView(R.id.rank_txt)
    TextView rankTxt;
    @BindView(R.id.team_count)
    TextView teamCount;
    @BindView(R.id.count_recycle)
    RecyclerView countRecycle;
    @BindView(R.id.putong_count)
    TextView putongCount;
    @BindView(R.id.vip_count)
    TextView vipCount;
    @BindView(R.id.custom_count)
    TextView customCount;
    @BindView(R.id.unuse_count)
    TextView unuseCount;
    @BindView(R.id.goods_recycle)
    RecyclerView goodsRecycle;
    @BindView(R.id.money_txt)
    TextView moneyTxt;
    @BindView(R.id.money_recycle)
    RecyclerView moneyRecycle;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    /**
     * Page of goods last requested, starting at 1; it is bumped before a scroll-triggered load and
     * rolled back if that load fails.
     */
    private int nowPage = 1;
    /**
     * Total page count reported by the goods response; while it stays at 1 the scroll listener
     * never asks for more.
     */
    private int pageCount = 1;
    /**
     * Set when a next-page request starts and cleared in both goods callbacks, so repeated
     * bottom-of-scroll events fire only one request.
     */
    private boolean loadingGoods = false;
    private TeamCountAdapter countAdapter;
    private VipRecommentGoodsAdapter adapter;
    private LoginData loginData;
    private AMapLocationData locationData;
    private VipInfo info;
    private NumberAdapter numberAdapter;
    private static final int COUNTPERS = 100;
    private CommonPopupWindow popupWindow;
    /**
     * Screen width in pixels, used to size both popups at six sevenths of it (for example 1080
     * gives 1080*6/7 = 925 with integer division).
     */
    private int width;
    /**
     * Last fans red-packet response and last birthday response; each popup decision reads the
     * other field, and null means that reply has not arrived yet.
     */
    private VipFansRedpacket fansRedpacket;
    private VipBirthInfo birthInfo;

    /**
     * Login data is read before any request because every request except the goods list puts
     * loginData.userId into its parameters; initView runs before the requests so the adapters
     * exist when their callbacks arrive.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_partener);
        ButterKnife.bind(this);
        if (AppDiskCache.getLogin()!=null){
            loginData = AppDiskCache.getLogin();
        }
        if (AppDiskCache.getLocation()!=null){
            locationData = AppDiskCache.getLocation();
        }
        initView();
        initData();
        getGoods();
        getBirthInfo();
        getLoginMoney();
        getTenPersonMoney();
    }

    private void initView() {

        // The rules checkbox is restored from the stored flag: only "0" leaves it unchecked, any
        // other stored value checks it; onStop writes it back.
        checkRadio.setChecked(AppDiskCache.getCheckRules().equals("0")?false:true);

        width = getResources().getDisplayMetrics().widthPixels;

        adapter = new VipRecommentGoodsAdapter(this);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(CommonUtils.dip2px(this, 4));
        GridLayoutManager manager = new GridLayoutManager(this,2);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        goodsRecycle.setItemViewCacheSize(20);
        goodsRecycle.setDrawingCacheEnabled(true);
        goodsRecycle.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        goodsRecycle.addItemDecoration(spacesItemDecoration);
        goodsRecycle.setLayoutManager(manager);
        goodsRecycle.setNestedScrollingEnabled(false);
        goodsRecycle.setAdapter(adapter);

        // Ten-column grid that receives the invite count through setCount once the summary
        // arrives.
        GridLayoutManager manager2 = new GridLayoutManager(this,10,GridLayoutManager.VERTICAL,false);
        countRecycle.setNestedScrollingEnabled(false);
        countRecycle.setLayoutManager(manager2);
        countAdapter = new TeamCountAdapter(this);
        countRecycle.setAdapter(countAdapter);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // True only when the scroll offset equals content height minus viewport height,
                // meaning the view is at its very bottom.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Marks the load in progress and advances the page before calling getGoods,
                    // which reads nowPage to build the request.
                    if (nowPage < pageCount && !loadingGoods) {
                        loadingGoods = true;
                        nowPage++;
                        getGoods();
                    }
                }
            }
        });
        // A tapped goods item opens the detail screen with a GoodsBean holding the shop and goods
        // ids; isCollect is always set to true here.
        adapter.setOnItemClickListener(new VipRecommentGoodsAdapter.onItemClickListener() {
            @Override
            public void OnClick(VipGoods.Goods goods , int position) {
                GoodsBean bean = new GoodsBean();
                bean.bussId = goods.buss_id;
                bean.goodsId = goods.goods_id;
                bean.isCollect = true;
                Intent intent = new Intent(VipPartenerActivity.this, GoodsDetailActivity.class);
                intent.putExtra("Data", bean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Horizontal list that renders the bonus amount; startAnim feeds it intermediate strings
        // during the count-up.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false);
        moneyRecycle.setLayoutManager(mLayoutManager);
        numberAdapter = new NumberAdapter(this);
        moneyRecycle.setAdapter(numberAdapter);
        moneyRecycle.setNestedScrollingEnabled(false);
    }

    /**
     * Loads the partner summary and fills the avatar, name, partner badge and background, team
     * size, bonus and the four fan counters; a failed request leaves the views unchanged.
     */
    private void initData() {
        Map<String,String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance()
                .getVipPartnerInfo(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<VipInfo>() {
                    @Override
                    public void success(VipInfo data) {
                        info = data;

                        Glide.with(VipPartenerActivity.this)
                                .load("https://oss.shopapp.example/"+data.headPic)
                                .apply(new RequestOptions().placeholder(R.mipmap.head_portrait_default).optionalTransform(new CircleCrop()))
                                .into(header);
                        name.setText(data.nickName);
                        // Only the flag value "0" gets the ordinary-user label and first
                        // background; every other value gets the partner label and second
                        // background.
                        if (data.isVipPrtner.equals("0")){
                            identify.setText("普通用户");
                            llTop.setBackgroundResource(R.mipmap.vip_ditubg_topbg);
                        }else {
                            identify.setText("VIP合伙人");
                            llTop.setBackgroundResource(R.mipmap.vip_ditubg2_topbg);
                        }
                        teamCount.setText("团队规模"+data.inviteNum+"人");
                        countAdapter.setCount(data.inviteNum);
                        // The final amount is set first, then the animation restarts the display
                        // from 0 and ends on the total again.
                        numberAdapter.setString(data.totalBonus+"");
                        // Animation length grows with the bonus: up to 0.1 runs 100 ms, up to 0.5
                        // runs 200 ms, up to 1 runs 500 ms, anything larger 1000 ms; zero or
                        // negative totals skip it.
                        if (data.totalBonus>0){
                            if (data.totalBonus<=0.1&&data.totalBonus>0){
                                startAnim(teamCount,numberAdapter,(float)data.totalBonus,100);
                            }else if (data.totalBonus>0.1&&data.totalBonus<=0.5){
                                startAnim(teamCount,numberAdapter,(float)data.totalBonus,200);
                            }else if (data.totalBonus>0.5&&data.totalBonus<=1){
                                startAnim(teamCount,numberAdapter,(float)data.totalBonus,500);
                            }else if (data.totalBonus>1){
                                startAnim(teamCount,numberAdapter,(float)data.totalBonus,1000);
                            }
                        }
                        putongCount.setText(data.commonNum+"人");
                        vipCount.setText(data.vipPartnerNum+"人");
                        rankTxt.setText(data.myRank+"名");
                        customCount.setText(data.consumedNum+"人");
                        unuseCount.setText(data.unConsumedNum+"人");
                        moneyTxt.setText(data.totalBonus+"元");

                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    //登录红包
    private void getLoginMoney() {
        // Asks for the login red packet; an isReceived of 0 in the reply shows a toast with the
        // amount, otherwise nothing is shown.
        Map<String,String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance()
                .getLoginRedPacket(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<VipBirthInfo>() {
                    @Override
                    public void success(VipBirthInfo data) {
                        if (data.isReceived == 0){
                            showMessage("成功领取登录红包"+data.redPacket+"元");
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    //获取生日红包状态
    private void getBirthInfo() {
        // Stores the birthday red-packet status so getTenPersonMoney can see it even if this reply
        // comes back first.
        Map<String,String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance()
                .getBirthRedPacket(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<VipBirthInfo>() {
                    @Override
                    public void success(VipBirthInfo data) {
                        birthInfo = data;
                        // Shows the birthday popup only if it is unclaimed and no fans red packet
                        // is pending; if the fans reply already showed its popup (hasFansRed 1),
                        // this one is suppressed.
                        if (data.isReceived == 0&&(fansRedpacket==null||fansRedpacket.hasFansRed!=1)){
                            showGroupPop(data);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {

                    }
                }));
    }

    //获取商品
    private void getGoods() {
        // Without a cached location no request is made, so the grid stays empty.
        if (locationData!=null){
            Map<String,String> map = new HashMap<>();
            map.put("nowPage", String.valueOf(nowPage));
            map.put("cityId",locationData.cityId);
            map.put("lat",locationData.lat);
            map.put("lng",locationData.log);
            APIWrapper.getInstance()
                    .getVipGoodsList(map)
                    .compose(HttpSubscriber.applySchedulers())
                    .subscribe(new HttpSubscriber(new HttpSuccessListener<VipGoods>() {
                        @Override
                        public void success(VipGoods data) {
                            // Page 1 replaces the list and later pages append, so a repeated
                            // page-1 load never duplicates rows.
                            if (nowPage == 1) {
                                adapter.setDatas(data.rows);
                            } else {
                                adapter.addDatas(data.rows);
                            }
                            // pageNumber from the response is stored as the page limit checked by
                            // the scroll listener.
                            pageCount = data.pageNumber;
                            loadingGoods = false;
                        }
                    }, new HttpErrorListener() {
                        @Override
                        public void error(Throwable e) {
                            // Clearing the flag and undoing the page bump lets the next
                            // bottom-of-scroll event retry the same page.
                            loadingGoods = false;
                            if (nowPage > 1) {
                                nowPage--;
                            }

                        }
                    }));
        }

    }

    //分享十个人领钱
    private void getTenPersonMoney() {
        // Stores the fans red-packet reply so getBirthInfo can see it even if this reply comes
        // back first.
        Map<String,String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        APIWrapper.getInstance()
                .getUnReceiveFansRed(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<VipFansRedpacket>() {
                    @Override
                    public void success(VipFansRedpacket data) {
                        fansRedpacket = data;
                        // Mirror of the birthday check: the fans popup shows only when birthday
                        // info is absent or already claimed. Example: birthday arrives first
                        // unclaimed, popup shows, then fans arrives with hasFansRed 1 and
                        // birthInfo.isReceived 0, so no second popup.
                        if (data.hasFansRed == 1&&(birthInfo==null||birthInfo.isReceived!=0)){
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
     * Routes every clickable row and button on the page; sharing and the face-to-face code both
     * require the rules checkbox, otherwise a dialog with two no-op buttons asks the user to
     * accept the rules.
     */
    @OnClick({R.id.rules, R.id.check_rank, R.id.ll_yiyuan, R.id.face_to_face, R.id.ll_unuse, R.id.ll_customer, R.id.ll_putong, R.id.ll_vip, R.id.ll_hongbao, R.id.share,R.id.money_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rules:
                startAct(this, WebActivity.class,"https://www.shopapp.example/shopinter/webView/vipPartnerAgreement");
                break;
            case R.id.check_rank:
                startAct(this,VipRankActivity.class);
                break;
            case R.id.ll_yiyuan:
                startAct(this, FreeActivity.class);
                break;
            case R.id.face_to_face:
                if (checkRadio.isChecked()){
                    startAct(this, QRcodeActivity.class);
                }else {
                    BCDialogUtil.showDialog(this, "请先勾选页面下方的“已阅读并同意《优品汇VIP合伙人规则》”", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                break;
            case R.id.ll_customer:
                // Both customer rows open the same screen, passing 1 for the row showing
                // consumedNum and 0 for the row showing unConsumedNum.
                startAct(this, VipCustomerActivity.class,1);
                break;
            case R.id.ll_unuse:
                startAct(this, VipCustomerActivity.class,0);
                break;
            case R.id.ll_putong:
                // Likewise the fans screen gets 0 for the row showing commonNum and 1 for the row
                // showing vipPartnerNum.
                startAct(this, VipFansActivity.class,0);
                break;
            case R.id.ll_vip:
                startAct(this, VipFansActivity.class,1);
                break;
            case R.id.ll_hongbao:
                startAct(this, MeRedPacketActivity.class);
                break;
            case R.id.share:
                if (checkRadio.isChecked()){
                    shareInfo();
                }else {
                    BCDialogUtil.showDialog(this, "请先勾选页面下方的“已阅读并同意《优品汇VIP合伙人规则》”", "", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
                break;
            case R.id.money_detail:
                startAct(this, VipIncomeActivity.class);
                break;
        }
    }

    //显示生日红包的悬浮窗
    private void showGroupPop(final VipBirthInfo data) {
        // Builds the birthday claim popup into the shared popupWindow field, which the close and
        // submit handlers dismiss later.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_vip_birth)
                .setWidthAndHeight(width*6/7, ViewGroup.LayoutParams.WRAP_CONTENT)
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
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        money.setText(data.redPacket+"元");
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                popupWindow.dismiss();
                                // Birthday claims send the packet id from the reply with type "2".
                                getRedpacketMoney(data.fansRedPacketId,"2");
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
                // Centered over the decor view with a half-dimmed background; touching outside
                // dismisses it.
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //显示十个人红包的悬浮窗
    private void showFansPop(final VipFansRedpacket data) {
        // Same popup structure as the birthday one, but showing totalMoney from the fans reply.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_vip_fans)
                .setWidthAndHeight(width*6/7, ViewGroup.LayoutParams.WRAP_CONTENT)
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
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                        money.setText(data.totalMoney+"元");
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                // Fans claims send an empty packet id with type "1", since this
                                // reply carries no single packet id.
                                getRedpacketMoney("","1");
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //领取红包
    public void getRedpacketMoney(String fansRedPacketId, final String type){
        // Posts the claim and, whatever the returned status, reloads the summary so bonus and
        // counters reflect it; a non-success status shows the server message, a network error
        // shows a generic failure toast.
        Map<String,String> map = new HashMap<>();
        map.put("userId", String.valueOf(loginData.userId));
        map.put("fansRedPacketId", fansRedPacketId);
        map.put("type", type);   //1  表10个人红包数据    2 表生日红包数据
        APIWrapper.getInstance()
                .synchronizedGrabRedPacket(map)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber(new HttpSuccessListener<BaseData>() {
                    @Override
                    public void success(BaseData data) {
                        initData();
                        if (data.status.equals("success")){
                            showMessage("领取成功");
                            popupWindow.dismiss();
                        }else {
                            showMessage(data.msg);
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        showMessage("领取失败");

                    }
                }));
    }

    //分享邀请
    private void shareInfo() {
        SHARE_MEDIA shareMeDia[] = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE};
        BCUmUtil.setShareMedia(shareMeDia);
        String shareTitle = "优品汇APP";
        String shareContent = "下载优品汇,发现更多优质商品与服务，还能天天抢红包哦！\n 淘您所爱,一瞬即达";
        // The share link carries the current userId so the landing page can attribute sign-ups to
        // this partner.
        String website = "http://www.shopapp.example:80/shopinter/webView/userShareAddUser?type=5&id=" + loginData.userId;
        // The share target list set just above limits which platforms the share panel offers.
        BCUmUtil.share(getAty(), shareTitle, shareContent, website, R.mipmap.ic_launcher);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Persists the rules checkbox as "1" or "0" each time the screen stops, matching the read
        // in initView.
        AppDiskCache.setCheckRules(checkRadio.isChecked()?"1":"0");
    }

    /**
     * 启动动画
     */
    public static void startAnim(TextView moneyView,NumberAdapter adapter, float num, long duration) {
        // A zero amount would give a sequence that jumps straight to its end, so no animation is
        // started.
        if(num ==0){
            return;
        }
        // Step count is duration in seconds times 100; for example 200 ms gives splitnum(num, 20).
        Float []  results = splitnum(  num,(int) ((duration/1000f ) * 100)  )  ;
        Counter counter = new Counter(moneyView,adapter,results,duration);
        // Removing callbacks for this new instance has no pending post to cancel; post queues the
        // first frame.
        moneyView.removeCallbacks(counter);
        moneyView.post(counter);
    }

    /**
     * Each run shows one value of the sequence and reposts itself after pertime, stopping once the
     * last value has been shown.
     */
    static class Counter implements Runnable{

        /**
         * Position of the next value to show; it only moves forward.
         */
        private  int index = 0;
        private Float[] nums;
        private final TextView view ;
        private long pertime ;
        private NumberAdapter adapter;


        Counter(TextView view,NumberAdapter adapter,Float[] nums,long duration){
            this.view = view;
            this.nums = nums;
            // Spreads the duration across the frames; for example 200 ms over 22 values gives 9 ms
            // per frame by integer division.
            this.pertime = duration / nums.length;
            this.adapter = adapter;
        }

        @Override
        public void run() {
            // Past the end the runnable stops reposting, leaving the display on the last value,
            // which splitnum makes the exact total.
            if(index > nums.length-1){
                view.removeCallbacks(this);
                return;
            }
            adapter.setString(CommonUtils.NumberFormat(nums[index++]));
            // Clearing first guarantees that only one pending post of this runnable sits on the
            // queue.
            view.removeCallbacks(this);
            view.postDelayed(this,pertime);
        }


    }



    /**
     * Builds a rising sequence from 0 toward val by random steps, ending with val itself; count
     * sets the average number of steps.
     */
    private static Float[] splitnum(float val ,int count){
        Random r = new Random();
        float total = val;

        LinkedList<Float> list = new LinkedList<>();

        float increment ;
        list.add(0f);
        for (;;) {

            // Each step is uniform in [0, 2*total/count), averaging total/count, so about count
            // steps are needed. Example: total 0.3, count 20 gives steps below 0.03.
            increment = Float.parseFloat(CommonUtils.NumberFormat((r.nextFloat() * total * 2) / count));

            System.out.println("next:" + increment);
            val -= increment;
            // The loop ends on the step that would take the remaining amount below zero; that step
            // is dropped and the exact total appended instead, so the last value never overshoots.
            if (!(val >= 0)) {
                //最后一个元素为总额
                list.add(total);
                break;
            }

            // Running sum of the accepted steps, formatted like each step so the shown values
            // follow NumberFormat.
            float  num = Float.parseFloat(CommonUtils.NumberFormat(list.get(list.size()-1) + increment));
            list.add(num);

        }
        // The result always has at least two entries, 0 first and the total last.
        return list.toArray(new Float[]{});
    }
}
