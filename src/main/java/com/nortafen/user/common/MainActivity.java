/*
 * Hosts the app's five-tab bottom navigation and acts as the hub that turns events from other
 * modules into screens, dialogs and popups. Other code posts BaseEventData or other objects on
 * EventBus, and this activity's subscribers match the event type against InteractionFlag.Event
 * ordinals to decide where to go. On start it reads the cached login, connects the RongIM chat
 * client, registers its info providers, checks for updates and patches, and asks AMap for one
 * location fix. It stores that fix in AppDiskCache, then resolves a server city id. A Handler
 * sequences the delayed popups: new-user red packet, coupon offer and first-run notice. Most
 * methods re-read the login from AppDiskCache; mLoginData is a copy refreshed in onResume.
 */
package com.nortafen.user.common;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixvatro.android.circle.InteractionFragment;
import com.ixvatro.android.circle.common.InteractionConfig;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.circle.entity.InteractionRedPacket;
import com.ixvatro.android.circle.entity.InteractionUserData;
import com.ixvatro.android.circle.utils.AMapLocationData;
import com.ixvatro.android.circle.utils.AmapLocationUils;
import com.ixvatro.android.common.BCAppUpdateManager;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpFactory;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.ixvatro.android.utils.BCDensityUtil;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.utils.BCToolsUtil;
import com.bumptech.glide.Glide;
import com.taobao.sophix.SophixManager;
import com.nortafen.user.R;
import com.nortafen.user.bean.BaseData;
import com.nortafen.user.bean.CouponValues;
import com.nortafen.user.friend.FriendFragment;
import com.nortafen.user.friend.book.BookDetailActivity;
import com.nortafen.user.friend.chat.MyConversationListBehaviorListener;
import com.nortafen.user.friend.entity.GroupData;
import com.nortafen.user.friend.entity.GroupMemberData;
import com.nortafen.user.friend.entity.IsFriendData;
import com.nortafen.user.home.ServiceActivity;
import com.nortafen.user.home.VipFragment;
import com.nortafen.user.home.equip.EquipActivity;
import com.nortafen.user.home.fragment.HomeFragment;
import com.nortafen.user.home.hotel.activity.HotelLvActivity;
import com.nortafen.user.home.hotel.detail.HotelDetailActivity;
import com.nortafen.user.idle.detail.IdleDetailActivity;
import com.nortafen.user.idle.lv.IdleLvActivity;
import com.nortafen.user.login.LoginActivity;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.map.ToastUtil;
import com.nortafen.user.me.background.MeBackgroundActivity;
import com.nortafen.user.me.fragment.MeFragment;
import com.nortafen.user.me.fragment.entity.CheckVersionData;
import com.nortafen.user.me.info.MeInfoActivity;
import com.nortafen.user.me.message.entity.MessageData;
import com.nortafen.user.pay.entity.PayData;
import com.nortafen.user.redPacket.RedPacketDetailActivity;
import com.nortafen.user.redPacket.entity.RedPacketData;
import com.nortafen.user.shop.shopDetail.detail.ShopDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.GoodsDetailActivity;
import com.nortafen.user.shop.shopDetail.goodsDetail.entity.GoodsBean;
import com.nortafen.user.utils.BCPayUtils;
import com.nortafen.user.utils.BCTimeUtil;
import com.nortafen.user.utils.CommonUtils;
import com.nortafen.user.vipPartener.VipPartenerActivity;
import com.nortafen.user.vipPartener.VipRankActivity;
import com.nortafen.user.web.WebActivity;
import com.nortafen.user.widget.CommonPopupWindow;
import com.tencent.bugly.beta.Beta;
import com.umeng.share.BCUmUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * EventBus subscribers below only receive events between the register call in onCreate and the
 * unregister call in onDestroy.
 */
@SuppressLint("SetTextI18n")
public class MainActivity extends FragmentActivity {

    /**
     * Log tag shared by every Log call in this class.
     */
    public static String TAG = MainActivity.class.getSimpleName();
    /**
     * Assigned to the running activity in onCreate.
     */
    public static Activity instance;

    public FragmentTabHost mTabHost;
    /**
     * These three arrays run in parallel, indexed by tab position, so they must keep the same
     * length and order. Each label in mDataTv is also the tab id, which onTabChanged compares by
     * string.
     */
    private Class mViewFrags[] = {HomeFragment.class, VipFragment.class, InteractionFragment.class, FriendFragment.class, MeFragment.class};
    private int mImageViewArray[] = {R.drawable.home_tab_6, R.drawable.home_tab_7, R.drawable.home_tab_8, R.drawable.home_tab_9, R.drawable.home_tab_10};
    /**
     * getTabItemView picks badge views by offset from the end of this array. With five labels,
     * index 2 gets the animated icon and order badge, index 3 the message badge, and index 4 the
     * conversation badge.
     */
    private String mDataTv[] = {"首页", "分红", "发现", "好友", "我的"};
    /**
     * Badge TextViews bound once in getTabItemView, so they stay null until initView has run.
     */
    private TextView tvFriendTabNum;
    private TextView tvInteractionTabNum;
    private TextView tvConversationTabNum;
    /**
     * Request code for the login screen opened from an interaction event; onActivityResult
     * switches to tab 2 when it comes back.
     */
    private static final int INTERACTION_LOGIN_REQUEST = 0x181;
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press is always
     * more than 2000 ms later and only shows the toast.
     */
    private long exitTime = 0;
    /**
     * This field has the same name as its type. In expressions such as AMapLocationData.district,
     * Java resolves the name to this instance field, not the class, so initLocation writes into
     * this object.
     */
    private AMapLocationData AMapLocationData = new AMapLocationData();
    /**
     * City name used when AMap returns an empty city, both for the cached location and for the
     * city id lookup.
     */
    private String cityName = "德州市";
    private AlertDialog alertDialog;
    /**
     * Distinct update timestamps received through INTERACTION_SIZE_DATA events, created lazily on
     * the first one.
     */
    private List<String> trendids;
    /**
     * Login copy used by addScore, isShowDialog, insertUserCoupon and the red packet flow. It is
     * null when nobody is logged in and is reloaded in onResume.
     */
    private LoginData mLoginData;
    private CommonPopupWindow popupWindow;
    // 红包弹窗和首次打开的说明弹窗各用各的，关闭时不会关掉别的弹窗
    private CommonPopupWindow redPocketPopup;
    private CommonPopupWindow noticePopup;
    /**
     * Screen width in pixels, used to size every popup. On a 1080 px screen the red packet popup
     * is 720 px wide, the coupon popup 864 px and the notice popup 810 px.
     */
    private int width;
    /**
     * Guards the new-user red packet popup so it opens at most once per activity instance,
     * although handler message 0 can be sent by both onCreate and the SHOW_POCKET event.
     */
    private boolean hasShow = false;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView installs the content, so this
        // comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Both branches make the status bar translucent with dark icons; only devices without
        // on-screen soft keys also get a translucent navigation bar.
        if (CommonUtils.hasSoftKeys(getWindowManager())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        // Captured once here; the popup builders read width later.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;
        instance = this;
        EventBus.getDefault().register(this);
        // The login is read once here so that isShowDialog, called further down in onCreate, sees
        // it.
        if (AppDiskCache.getLogin() != null)
            mLoginData = AppDiskCache.getLogin();

        // First-run check: while no first-open flag is stored, handler message 2 shows the notice
        // popup after 500 ms. showNoticePop stores "1", so later launches skip it.
        if (TextUtils.isEmpty(AppDiskCache.getFirstOpen())){
            handler.sendEmptyMessageDelayed(2, 500);
        }


        // Asks the Sophix hotfix manager to fetch and load any pending patch.
        SophixManager.getInstance().queryAndLoadNewPatch();
        // initView must run before anything updates the tab badges, because it binds those
        // TextViews.
        initView();
        initRyProvider();
        connectChartService();
        checkAppVersion();
        //SD卡权限和获取定位权限
        checkPermission();
        Log.d(TAG, "onCreate: ");
        // Bugly upgrade check, run alongside the server-side checkAppVersion call.
        Beta.checkUpgrade(false, false);
        // Checks whether the device's location services are on. If they are off, the dialog opens
        // system location settings with request code 0x377, and onActivityResult retries
        // initLocation when the user returns.
        if (isLocationPermission()) {
            initLocation();
        } else {
            BCDialogUtil.showDialog(MainActivity.this, R.color.main_color, "提示", "请打开定位", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //跳转GPS设置界面
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(locationIntent, 0x377);
                }
            }, null);
        }
        // Handler message 0 shows the new-user red packet popup after 500 ms, but only for a login
        // with isNew == 1.
        handler.sendEmptyMessageDelayed(0,500);
        // 发券活动：服务器要发券时领取并弹窗
        isShowDialog();
        // When app notifications are off, offers a jump to the matching settings screen through
        // gotoSet; the negative button only closes the dialog.
        if (!CommonUtils.isNotificationEnabled(this)) {
            BCDialogUtil.showDialog(MainActivity.this, "提示", "是否开启通知?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    gotoSet();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }
    }

    /**
     * Sticky subscriber, so it also receives the last ConversationData posted before registration,
     * such as one from getUnreadCount. Counts from 1 to 98 are shown as is; 99 and above show "99"
     * (150 gives "99"); 0 or less hides the badge.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void setUnreadCount(ConversationData conversationData) {
        if (conversationData.getCount() > 0) {
            tvConversationTabNum.setVisibility(View.VISIBLE);
            if (conversationData.getCount() < 99) {
                tvConversationTabNum.setText(conversationData.getCount() + "");
            } else {
                tvConversationTabNum.setText("99");
            }
        } else {
            tvConversationTabNum.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when ACCESS_FINE_LOCATION is missing, and requests storage in the same dialog. The
     * request code matches PERMISSION_REQUEST_CODE.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                return;
            }
        }
    }

    /**
     * Reports whether system location services are switched on, not whether the app holds a
     * permission. On KitKat and later, any LOCATION_MODE other than OFF counts as on, and a
     * missing setting counts as off. Older versions count as on when the allowed-providers string
     * is non-empty.
     */
    private boolean isLocationPermission() {
        boolean isOPen;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                isOPen = locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return isOPen;
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Request code for the permission request in checkPermission.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. It belongs to ACCESS_FINE_LOCATION because that
        // permission is listed first in checkPermission, so the storage result has no effect here.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initLocation();
        }
    }

    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS};

    protected void onResume() {
        super.onResume();
        // Reloads the login because LoginActivity or other screens may have changed it.
        // initInteraction then pushes the current user into InteractionConfig.
        mLoginData = AppDiskCache.getLogin();
        initInteraction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the observer that initUnreadCountListener adds, so RongIM no longer calls back
        // into this activity's badge view.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(mCountListener);
        // Releases the AMap client created by initLocation.
        AmapLocationUils.destroyLocation();
        // Releases the Umeng share instance used by share and onActivityResult.
        UMShareAPI.get(this).release();
    }

    /**
     * 发红包
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendRedPacket(final InteractionRedPacket interactionRedPacket) {
        // Preconditions: a login with a nonzero userId, and a cached location whose cityId is
        // non-empty. cityId is only filled once getCityIdByName has answered. Either check failing
        // shows a toast and sends nothing.
        LoginData loginData = AppDiskCache.getLogin();
        AMapLocationData aMapLocationData = AppDiskCache.getLocation();
        if (loginData == null || loginData.userId == 0) {
            Toast.makeText(this, "请先登陆", Toast.LENGTH_SHORT).show();
            return;
        }
        if (aMapLocationData == null || aMapLocationData.cityId == null || aMapLocationData.cityId.equals("")) {
            Toast.makeText(this, "当前位置定位失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("busId", String.valueOf(loginData.userId));
        map.put("number", interactionRedPacket.getCount());
        map.put("payType", String.valueOf(interactionRedPacket.getPaytype()));
        map.put("content", interactionRedPacket.getContent());
        map.put("money", interactionRedPacket.getMoney());
        map.put("cityId", aMapLocationData.cityId);
        // type "1" is sent on every request from this method.
        map.put("type", "1");
        APIWrapper.getInstance()
                .addTrendRedPacket(map)
                .compose(HttpSubscriber.<PayData>applySchedulers(this))
                .subscribe(new HttpSubscriber<PayData>(new HttpSuccessListener<PayData>() {
                    @Override
                    public void success(PayData payData) {
                        // Stores the recharge type and the new packet id in App's static fields
                        // before payment starts.
                        App.rechargeType = "100";
                        App.redPacketId = payData.redPacketId;
                        // Pay type 2 starts WeChat Pay with the prepay fields from the response;
                        // any other value sends the single order string in payData.pay to Alipay.
                        if (interactionRedPacket.getPaytype() == 2) {
                            BCPayUtils.payForWeiXin(MainActivity.this, payData.appid, payData.partnerid, payData.prepayid, payData.noncestr, payData.timestamp, payData.packageValue, payData.sign);
                        } else {
                            BCPayUtils.payForALiPay(MainActivity.this, payData.pay, "", "");
                        }
                    }
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BaseEventData baseEventData) {
        // Each block compares the event type with one InteractionFlag.Event ordinal, so the enum
        // order must match the posting side. The cast applied to value depends on the type: a
        // String for most events and an int for INTERACTION_CIRCLE_SERVICE.
        if (baseEventData.type == InteractionFlag.Event.INTERACTION_RONGYUN_DETAIL.ordinal())
        {
            String userId = (String) baseEventData.value;
            Intent intent = new Intent(this , BookDetailActivity.class);
            intent.putExtra("userId" , userId);
            startActivity(intent);
        }
        if (baseEventData.type == InteractionFlag.Event.INTERACTION_SHOP_ID.ordinal())//商家 跳转商家 跳转设备
        {
            String shopId = (String) baseEventData.value;
            // Shop id "91" opens the equipment screen instead of a shop detail page.
            if (shopId.equals("91")) {
                startActivity(new Intent(this, EquipActivity.class));
            } else {
                Intent intent = new Intent(this, ShopDetailActivity.class);
                intent.putExtra("id", shopId);
                startActivity(intent);
            }
        }
        if (baseEventData.type == InteractionFlag.Event.INTERACTION_HOTEL_LIST.ordinal())// 酒店 会议道具 休闲娱乐 跳转列表
        {
            String hotelId = (String) baseEventData.value;
            Intent intent = new Intent(this, HotelLvActivity.class);
            intent.putExtra("id", hotelId);
            startActivity(intent);
        }
        if (baseEventData.type == InteractionFlag.Event.INTERACTION_GOODS_ID.ordinal()) //闲置 商品 跳转详情
        {
            String goodsId = (String) baseEventData.value;
            // state "1" is passed to the idle detail screen together with the goods id.
            Intent intent = new Intent(this, IdleDetailActivity.class).putExtra("id", goodsId).putExtra("state", "1");
            startActivity(intent);
        }
        if (baseEventData.type == InteractionFlag.Event.INTERACTION_COMPANY_ID.ordinal()) //商家 跳转商家 跳转会议详情
        {
            String companyId = (String) baseEventData.value;
            Intent intent = new Intent(this, HotelDetailActivity.class);
            intent.putExtra("id", companyId);
            startActivity(intent);
        }
        if (baseEventData.type == InteractionFlag.Event.INTERACTION_LOGIN.ordinal()) //登录
        {
            startActivityForResult(new Intent(this, LoginActivity.class), INTERACTION_LOGIN_REQUEST);
        }
        if (baseEventData.type == InteractionFlag.Event.INTERACTION_SHARE.ordinal()) //分享
        {
            share();
        }
        // The timestamp is added to trendids if new. Any entry for which compare_date(updateTime,
        // entry) returns -1 replaces updateTime, so the value requested and saved is the one that
        // comparison ranks last. setInteractionId persists it, and initView sends it on the next
        // start.
        if (baseEventData.type == InteractionFlag.Event.INTERACTION_SIZE_DATA.ordinal()) {
            String updateTime = (String) baseEventData.value;
            if (trendids == null) {
                trendids = new ArrayList<>();
            }
            if (!trendids.contains(updateTime)) {
                trendids.add(updateTime);
            }
            if (trendids.size() > 1) {
                for (int i = 0; i < trendids.size(); i++) {
                    if (BCTimeUtil.compare_date(updateTime, trendids.get(i)) == -1) {
                        updateTime = trendids.get(i);
                    }
                }
                getTrendCountAndOrderCount(updateTime);
            } else {
                getTrendCountAndOrderCount(updateTime);
            }
            AppDiskCache.setInteractionId(String.valueOf(updateTime));
        }
        // A new dialog is built on every HOME_BANNER event. Button colours are set after show()
        // because AlertDialog creates its buttons only when it is shown, and getButton returns
        // null before that.
        if (baseEventData.type == InteractionFlag.Event.HOME_BANNER.ordinal()) {
            alertDialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("尊敬的淘瞬达用户您好，该地区暂无商家入驻，淘瞬达正积极面向全国招商加盟中，敬请期待！如有合作意向，请联系客服，淘瞬达与您共创美好未来")
                    //添加左侧按钮
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //关闭对话框
                            alertDialog.dismiss();
                        }
                    })
                    .setPositiveButton("联系客服", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BCToolsUtil.call(MainActivity.this, "4000000000");
                        }
                    }).create();
            alertDialog.show();
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.main_color));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        }
        if (baseEventData.type == InteractionFlag.Event.SHOW_POCKET.ordinal()) {
            // Re-sends handler message 0; hasShow still keeps the red packet popup to a single
            // appearance.
            handler.sendEmptyMessageDelayed(0,500);
        }
        if (baseEventData.type == InteractionFlag.Event.INTERACTION_GET_RED_PACKET.ordinal())  //抢红包
        {
            // Grabbing a red packet needs a login, and also a non-empty head picture. Without an
            // avatar the user is offered MeInfoActivity and the detail screen is not opened.
            if (AppDiskCache.getLogin()==null)
            {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                return;
            }
            if (AppDiskCache.getLogin().headPic == null || AppDiskCache.getLogin().headPic.equals("")) {

                BCDialogUtil.showDialog(MainActivity.this, "温馨提示", "请先完善用户信息", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(MainActivity.this, MeInfoActivity.class));
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                return;
            } else {
                // Builds a fresh packet record from the event's id. isHave, isComplete and type
                // are fixed strings, and the detail screen receives it as a Serializable extra.
                RedPacketData data = new RedPacketData();
                data.id = (String) baseEventData.value;
                data.isHave = "0";
                data.isComplete = "0";
                data.type = "1";
                Intent intent = new Intent(MainActivity.this, RedPacketDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
        if (baseEventData.type == InteractionFlag.Event.INTERACTION_BUY_GOODS.ordinal()) //购买商品
        {
            String id = (String) baseEventData.value;
            // value is either "goodsId,bussId" or just "goodsId". For "15,7", goodsId is 15 and
            // bussId is 7; "15" sets only goodsId and leaves bussId unset.
            String[] split = id.split(",");//id +biussid
            GoodsBean data = new GoodsBean();
            if (split.length > 1) {
                data.bussId = split[1];
                data.goodsId = split[0];
            } else {
                data.goodsId = split[0];
            }
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Data", data);
            startActivity(intent);
        }
        if(baseEventData.type == InteractionFlag.Event.INTERACTION_FAIL.ordinal())
        {
            // Rebuilds the interaction configuration when the interaction module reports a
            // failure.
            initInteraction();
        }
        if(baseEventData.type == InteractionFlag.Event.INTERACTION_BACKGROUND.ordinal()) //主页背景
        {
            Intent intent = new Intent(MainActivity.this, MeBackgroundActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

        if(baseEventData.type == InteractionFlag.Event.INTERACTION_CIRCLE_SERVICE.ordinal())//好友圈上面跳转的
        {
            // The int value chooses the screen. 1 opens the idle list; 2, 3 and 4 open the hotel
            // list with Data "27", "41" and "35"; 0 opens ServiceActivity. Any other value opens
            // nothing.
            int serviceId = (int) baseEventData.value;
            if (serviceId == 1) {
                Intent intent = new Intent(MainActivity.this, IdleLvActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else if (serviceId == 2) {
                Intent intent = new Intent(MainActivity.this, HotelLvActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Data", "27");
                startActivity(intent);
            } else if (serviceId == 3) {
                Intent intent = new Intent(MainActivity.this, HotelLvActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Data", "41");
                startActivity(intent);
            } else if (serviceId == 4) {
                Intent intent = new Intent(MainActivity.this, HotelLvActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Data", "35");
                startActivity(intent);
            } else if (serviceId == 0) {
                Intent intent = new Intent(MainActivity.this, ServiceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Any BaseData event switches back to the first tab. Posting through mTabHost with a 150 ms
     * delay runs the switch on the UI thread after the current work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateTab(BaseData baseData) {
        mTabHost.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTabHost.setCurrentTab(0);
            }
        }, 150);
    }

    private void initLocation() {
        Log.d(TAG, "initLocation: ");
        // Each callback handles a single fix, since stopLocation is called inside it; a null fix
        // is ignored and leaves location running.
        AmapLocationUils.initLocation(this, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation == null) {
                    return;
                }
                // This string is only used for the debug log below.
                String _Location = "Country\u00a0:\u00a0" + aMapLocation.getCountry() + "\n"
                        + "\u00a0province\u00a0:\u00a0" + aMapLocation.getProvince() + "\n"
                        + "\u00a0City\u00a0:\u00a0" + aMapLocation.getCity() + "\n"
                        + "\u00a0District\u00a0:\u00a0" + aMapLocation.getDistrict() + "\n"
                        + "street:  " + aMapLocation.getStreet() + "\n"
                        + "地    址    : " + aMapLocation.getAddress() + "\n"
                        + "兴趣点    :" + aMapLocation.getAoiName() + "\n"
                        + "精    度    : " + aMapLocation.getAccuracy() + "米"
                        + "定位类型: " + aMapLocation.getLocationType() + "\n";
                Log.d(TAG, "onLocationChanged: " + _Location);
                // The district field takes the area-of-interest name, not the administrative
                // district.
                AMapLocationData.district = aMapLocation.getAoiName();
                AMapLocationData.street = aMapLocation.getStreet();
                AMapLocationData.address = String.valueOf(aMapLocation.getAddress());
                AMapLocationData.lat = String.valueOf(aMapLocation.getLatitude());
                AMapLocationData.log = String.valueOf(aMapLocation.getLongitude());
                AMapLocationData.province = aMapLocation.getProvince();
                AMapLocationData.cityName = TextUtils.isEmpty(aMapLocation.getCity()) ? cityName : aMapLocation.getCity();
                // Saved before the city id request because getCityIdByName's callbacks read the
                // location back from the cache and only update it when it is non-null.
                AppDiskCache.setLocation(AMapLocationData);
                AmapLocationUils.stopLocation();
                // The same empty-city fallback as above is used for the lookup, so the name stored
                // and the name looked up always match.
                if(TextUtils.isEmpty(aMapLocation.getCity())){
                    getCityIdByName(cityName);
                }else {
                    getCityIdByName(aMapLocation.getCity());
                }
            }
        });
    }

    /**
     * 根据城市名查询城市id
     */
    private void getCityIdByName(String name) {
        // Asks the server for the id of the named city with level "3". Both outcomes write a
        // cityId into the cached location and post LOCA_NUMBER so listeners know it is set.
        Log.d(TAG, "getCityIdByName: =====" + name);
        Map<String, String> map = new HashMap<>();
        map.put("cityName", name);
        map.put("level", "3");
        APIWrapper.getInstance()
                .getCityIdByName(map)
                .compose(HttpSubscriber.<CityIdByNameData>applySchedulers())
                .subscribe(new HttpSubscriber<CityIdByNameData>(new HttpSuccessListener<CityIdByNameData>() {
                    @Override
                    public void success(CityIdByNameData cityIdByNameData) {
                        AMapLocationData ml = AppDiskCache.getLocation();
                        if (ml != null) {
                            // An empty id from the server falls back to "140", the same value the
                            // error path below stores.
                            ml.cityId = TextUtils.isEmpty(cityIdByNameData.id) ? "140" : cityIdByNameData.id;
                            AppDiskCache.setLocation(ml);
                            EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.LOCA_NUMBER));
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                        AMapLocationData ml = AppDiskCache.getLocation();
                        if (ml != null) {
                            ml.cityId = "140";
                            AppDiskCache.setLocation(ml);
                            EventBus.getDefault().post(new BaseEventData(InteractionFlag.Event.LOCA_NUMBER));
                        }
                    }
                }));
    }

    private void initInteraction() {//初始化好友圈相关配置
        // Without a login the user id is "0" and the name is empty. With a login but an empty
        // trendsUserId, the id is still "0".
        InteractionUserData interactionUserData = new InteractionUserData();
        if (AppDiskCache.getLogin() == null) {
            interactionUserData.id = "0";
            interactionUserData.name = "";
        } else {
            interactionUserData.id = TextUtils.isEmpty(AppDiskCache.getLogin().trendsUserId) ? "0" : AppDiskCache.getLogin().trendsUserId;
            interactionUserData.name = AppDiskCache.getLogin().userName;
            interactionUserData.avatar = AppDiskCache.getLogin().headPic;
        }
        // Every call replaces the global InteractionConfig user and listener; onResume and
        // INTERACTION_FAIL both come here.
        InteractionConfig.getInstance()
                .setUser(interactionUserData)//个人信息设置
                .setTopBarColor(R.color.cm_white)//状态栏和头部颜色
                .setTitleText("")//设置标题
                .setIsNeedWeChatCircleDisplayMax6(true)//微信分享锁死6张图片
                .setDisplayWidth(BCDensityUtil.getWindowWidth(this))//显示宽度设置
                .setPraiseDrawableRes(R.drawable.img_praise)//点赞id
                .setBackDrawableRes(R.drawable.img_back)//返回id
                .setCollectDrawableRes(R.drawable.img_collect)//收藏id
                .setShareDrawableRes(R.drawable.img_share)//分享id
                .setTitleColor(R.color.cm_tv_black1)//顶部标题字体颜色
                .setBackgroundImg(AppDiskCache.getBackground())
                .setIsNeedBusinessStore(false) //背景不随商铺背景变化
                .setIsNeedSetTitleHeight(true)
                .setListener(new InteractionConfig.InteractionListener() {
                    @Override
                    public void share(Activity activity, String title, String content, String imgUrl, String url) {
                        // Limits the share targets to WeChat, WeChat Moments, QQ and Qzone before
                        // each share.
                        BCUmUtil.setShareMedia(
                                new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE}
                        );
                        // imgUrl is a relative path; a non-empty one is joined to the image host
                        // and used as the picture, while an empty one falls back to the launcher
                        // icon.
                        if (imgUrl.isEmpty())
                            BCUmUtil.share(activity, TextUtils.isEmpty(title) ? "好友圈分享" : title,
                                    content, url, R.mipmap.ic_launcher);
                        else
                            BCUmUtil.share(activity,
                                    TextUtils.isEmpty(title) ? "好友圈分享" : title,
                                    content,
                                    url,
                                    R.mipmap.ic_launcher,
                                    "https://oss.app.example/" + imgUrl);
                    }

                    @Override
                    public void businessClick(String businessId) {

                    }
                });
    }

    /**
     * Sends platform "1" and the installed version name. The reply decides between a forced update
     * (isForce "1") and an optional one; request errors are swallowed.
     */
    private void checkAppVersion() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "1");
        map.put("version", BCToolsUtil.getVersionName(this));
        APIWrapper.getInstance()
                .checkAppVersion(map)
                .compose(HttpSubscriber.<CheckVersionData>applySchedulers())
                .subscribe(new HttpSubscriber<CheckVersionData>(new HttpSuccessListener<CheckVersionData>() {
                    @Override
                    public void success(CheckVersionData data) {
                        if (data.isForce.equals("1"))
                            new BCAppUpdateManager(MainActivity.this, data.url, data.updateInfo, true).update();
                        else
                            new BCAppUpdateManager(MainActivity.this, data.url, data.updateInfo, false).update();
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                    }
                }));
    }

    private void initView() {
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before addTab; fragments are placed in home_fl_content.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.home_fl_content);

        for (int i = 0, len = mViewFrags.length; i < len; i++) {
            // Tab ids are the labels themselves, which is what onTabChanged receives.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mDataTv[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, mViewFrags[i], null);
        }
        mTabHost.getTabWidget().setDividerDrawable(null);
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Login gate: switching to any of these labels without a login jumps back to tab 0
                // and opens LoginActivity. The strings must match entries in mDataTv.
                if (TextUtils.equals("我的", tabId) || TextUtils.equals("好友", tabId) || TextUtils.equals("订单", tabId) || TextUtils.equals("分红", tabId)) {
                    if (AppDiskCache.getLogin() == null) {
                        mTabHost.setCurrentTab(0);
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }
                }
            }
        });
        initUnreadCountListener();
        // Only for a logged-in user. The else belongs to the inner if, so the saved interaction id
        // is sent when present and "0" otherwise.
        if (AppDiskCache.getLogin() != null)
            if (AppDiskCache.getInteractionId() == null)
                getTrendCountAndOrderCount("0");
            else
                getTrendCountAndOrderCount(AppDiskCache.getInteractionId());
    }

    /**
     * Goes through HttpFactory with the interact base URL instead of APIWrapper. lateTime is a
     * timestamp from INTERACTION_SIZE_DATA, the saved interaction id, or "0".
     */
    private void getTrendCountAndOrderCount(String lateTime) {
        Map<String, String> map = new HashMap<>();
        map.put("lateTime", lateTime);
        HttpFactory.creatHttp(API.class, "https://www.app.example/api/interact/").getTrendCountAndOrderCount(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                    }
                }));
    }

    @SuppressLint("InflateParams")
    private View getTabItemView(int position) {
        // Inflated without a parent because TabHost attaches the indicator view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.item_home_tab, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.tv_tab_conversation_qiang);
        imageView.setImageResource(mImageViewArray[position]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mDataTv[position]);
        // Offsets from the end of mDataTv pick the badge views. With five tabs, position 3 binds
        // the message badge, position 2 shows the looping GIF and binds the order badge, and
        // position 4 binds the conversation badge.
        if (position == mDataTv.length - 2) {//好友
            tvFriendTabNum = (TextView) view.findViewById(R.id.tv_tab_msg_num);
        }
        if (position == mDataTv.length - 3) {//发现
            imageView2.setVisibility(View.VISIBLE);
            Glide.with(this).asGif().load(R.drawable.home_qianghongbao).into(imageView2);
            tvInteractionTabNum = (TextView) view.findViewById(R.id.tv_tab_order_num);
        }
        if (position == mDataTv.length - 1) {//我的
            tvConversationTabNum = (TextView) view.findViewById(R.id.tv_tab_conversation_num);
        }
        return view;
    }

    /**
     * 监听返回--是否退出程序
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 判断2次点击事件时间
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                // A first press, or a press more than 2000 ms after the last one, only shows the
                // toast and records the time. For example, presses at 0 ms and 1500 ms exit, while
                // presses at 0 ms and 2500 ms show the toast twice.
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                // The second press clears the app cache, finishes the activity and ends the
                // process.
                BCToolsUtil.clearAllCache(this);
                finish();
                System.exit(0);
            }
            // The back key is consumed on both paths, so the default back handling never runs
            // here.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from the login screen opened by INTERACTION_LOGIN always selects tab 2,
        // whatever the result code.
        if (requestCode == INTERACTION_LOGIN_REQUEST) {
            mTabHost.setCurrentTab(2);
        }
        if (requestCode == 0x377) {
            initLocation();
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the activity result to finish share flows started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 分享
     */
    public void share() {
        // Fetches the share link stored under id "20", then shares it with a fixed title and text;
        // a failed request shares nothing.
        Map<String, String> map = new HashMap<>();
        map.put("id", "20");
        APIWrapper.getInstance()
                .getLinkUrlById(map)
                .compose(HttpSubscriber.<MessageData>applySchedulers())
                .subscribe(new HttpSubscriber<MessageData>(new HttpSuccessListener<MessageData>() {
                    @Override
                    public void success(MessageData messageData) {
                        share(MainActivity.this, "淘瞬达APP",
                                "下载淘瞬达，发现更多优质商品与服务，还能天天抢红包哦！\n" +
                                        "淘您所爱  一瞬即达",
                                messageData.link
                        );
                    }
                }));
    }

    private void addScore() {
        // Needs mLoginData. typeId "2" is sent after a successful share, and both the reply and
        // errors are ignored.
        if (mLoginData == null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        map.put("typeId", "2");
        APIWrapper.getInstance()
                .addScore(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean isSend) {
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                    }
                }));
    }

    private void isShowDialog() {
        // Only for a logged-in user. When the server answers true, the coupon is claimed right
        // away, and message 1 fetches the popup texts 800 ms later.
        if (mLoginData == null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance()
                .isSendUserCoupon(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean isSend) {
                        if (isSend) {
                            handler.sendEmptyMessageDelayed(1, 800);
                            insertUserCoupon();
                        }
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                    }
                }));
    }

    /**
     * Reads mLoginData without a check; isShowDialog only calls it after its own null check.
     */
    private void insertUserCoupon() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(mLoginData.userId));
        APIWrapper.getInstance()
                .insertUserCoupon(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean isSend) {

                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                    }
                }));
    }

    /**
     * The three values from the server fill the coupon popup; errors leave it unshown.
     */
    private void getCouponValues() {
        APIWrapper.getInstance()
                .getUserCouponValues()
                .compose(HttpSubscriber.<CouponValues>applySchedulers())
                .subscribe(new HttpSubscriber<CouponValues>(new HttpSuccessListener<CouponValues>() {
                    @Override
                    public void success(CouponValues data) {
                        showCouponPop(data);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable throwable) {
                    }
                }));
    }


    /**
     * The launcher icon serves as both the image and the web thumbnail. A successful share awards
     * points through addScore.
     */
    private void share(final Activity activity, String title, String content, String link) {
        UMImage umImage = new UMImage(activity, R.mipmap.ic_launcher);
        UMWeb web = new UMWeb(link);
        web.setThumb(umImage);
        web.setTitle(title);//标题
        web.setDescription(content);//描述
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_FAVORITE)
                .withMedia(umImage)
                .withMedia(web)
                .withSubject(title)
                .withText(content)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        addScore();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        // Error callbacks may arrive off the UI thread, so each toast is posted
                        // through runOnUiThread. Known causes, WeChat or QQ not installed, get
                        // their own message.
                        if (share_media == SHARE_MEDIA.WEIXIN && !CommonUtils.isWeixinAvilible(MainActivity.this)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showMessage("分享失败：请安装微信");
                                }
                            });
                        } else if (share_media == SHARE_MEDIA.QQ && !CommonUtils.isQQClientAvailable(MainActivity.this)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showMessage("分享失败：请安装QQ");
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showMessage("分享失败");
                                }
                            });
                        }

                        Log.e("UMShare", "友盟分享Error: " + throwable.toString());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    }
                })
                .open();
    }

    /**
     * 未读消息数变化时更新好友标签角标
     */
    public IUnReadMessageObserver mCountListener = new IUnReadMessageObserver() {
        @Override
        public void onCountChanged(int i) {
            Log.i(TAG, "count:" + i);
            if (i == 0)
                tvFriendTabNum.setVisibility(View.GONE);
            else if (i > 0 && i < 100) {
                tvFriendTabNum.setVisibility(View.VISIBLE);
                tvFriendTabNum.setText(String.valueOf(i));
            } else {
                tvFriendTabNum.setVisibility(View.VISIBLE);
                tvFriendTabNum.setText("99+");
            }
        }
    };

    /**
     * 延迟注册未读消息数监听
     */
    private void initUnreadCountListener() {
        // Counts unread messages across private, discussion, group, system and public-service
        // conversations.
        final Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE
                , Conversation.ConversationType.DISCUSSION
                , Conversation.ConversationType.GROUP
                , Conversation.ConversationType.SYSTEM
                , Conversation.ConversationType.PUBLIC_SERVICE
        };
        // This Handler is created on the UI thread, so the runnable, and the observer registration
        // it performs, run there 5000 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //注册未读消息数监听
                RongIM.getInstance().addUnReadMessageCountChangedObserver(mCountListener, conversationTypes);
            }
        }, 5000);
    }

    /**
     * 连接融云服务
     */
    private void connectChartService() {
        // Connects only when a login with a non-empty RongIM token exists. Each connect outcome is
        // only logged.
        LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null)
            return;
        Log.d(TAG, "connectChartService");
        String token = loginData.RyToken;
        if (TextUtils.isEmpty(token))
            return;
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.e(TAG, "onTokenIncorrect>>>Token 过期");
            }

            @Override
            public void onSuccess(String userid) {
                Log.i(TAG, "融云服务器连接成功。");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e(TAG, "融云服务器连接失败：" + errorCode);
            }
        });
        // Installed after the connect call, whether or not the connection succeeds.
        RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
    }

    private void getUnreadCount() {
        // Builds a customer-service conversation with the robot id and asks RongIM for its unread
        // total. A sticky ConversationData is posted only for counts above 0, which setUnreadCount
        // shows.
        Conversation conversation = new Conversation();
        conversation.setConversationType(Conversation.ConversationType.CUSTOMER_SERVICE);
        conversation.setTargetId(APIConstants.RONGYUN_ROBOT_ID);
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Log.e(TAG, "onSuccess: =========" + integer);
                if (integer > 0)
                    EventBus.getDefault().postSticky(new ConversationData(integer));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, conversation);

    }

    private void initRyProvider() {
        // Each provider returns null at once and starts an async request, and the reply is pushed
        // into RongIM through the refresh methods. The true argument lets the SDK cache what is
        // refreshed.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                getRyUserInfo(s);
                return null;
            }
        }, true);
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String s) {
                getRyGroupInfo(s);
                return null;
            }
        }, true);
        RongIM.setGroupUserInfoProvider(new RongIM.GroupUserInfoProvider() {
            @Override
            public GroupUserInfo getGroupUserInfo(String s, String s1) {
                getRyGroupUserInfo(s, s1);
                return null;
            }
        }, true);
    }

    private void getRyUserInfo(final String userId) {
        // Needs a login, whose RongIM user id is sent as selfUserId. The display name wins over
        // the user name when set, and the portrait path is joined to the image host.
        final LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("selfUserId", loginData.RyUserId);
        APIWrapper.getInstance()
                .getUserInfoByUserId(map)
                .compose(HttpSubscriber.<IsFriendData>applySchedulers())
                .subscribe(new HttpSubscriber<IsFriendData>(new HttpSuccessListener<IsFriendData>() {
                    @Override
                    public void success(IsFriendData isFriendData) {
                        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId,
                                TextUtils.isEmpty(isFriendData.displayName) ? isFriendData.userName : isFriendData.displayName,
                                Uri.parse("https://oss.app.example/" + isFriendData.userPortrait)));
                    }
                }));
    }

    /**
     * 获取群信息
     *
     * @param groupId 群id
     */
    private void getRyGroupInfo(final String groupId) {
        // Needs a login, whose RongIM user id is sent with the group id. The reply refreshes the
        // group's name and image in RongIM's cache.
        final LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null)
            return;
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", loginData.RyUserId);
        HttpFactory.creatHttp(API.class, "https://www.app.example/api/chat/")
                .getGroupInfo(map)
                .compose(HttpSubscriber.<GroupData.Group>applySchedulers())
                .subscribe(new HttpSubscriber<GroupData.Group>(new HttpSuccessListener<GroupData.Group>() {
                    @Override
                    public void success(GroupData.Group group) {
                        RongIM.getInstance().refreshGroupInfoCache(new Group(groupId,
                                group.groupName,
                                Uri.parse("https://oss.app.example/" + group.groupImage)));
                    }
                }));
    }

    /**
     * 获取群成员信息
     *
     * @param groupId 群id
     * @param userId  用户id
     */
    private void getRyGroupUserInfo(final String groupId, final String userId) {
        // Unlike the two methods above, this needs no login. Every member in the reply is
        // refreshed, not only the requested user, each named by display name or else nickname;
        // failures show the error message as a toast.
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("userId", userId);
        HttpFactory.creatHttp(API.class, "https://www.app.example/api/chat/")
                .getGroupMember(map)
                .compose(HttpSubscriber.<GroupMemberData>applySchedulers())
                .subscribe(new HttpSubscriber<GroupMemberData>(new HttpSuccessListener<GroupMemberData>() {
                    @Override
                    public void success(GroupMemberData groupMemberData) {
                        for (int i = 0; i < groupMemberData.userList.size(); i++) {
                            GroupMemberData.Member member = groupMemberData.userList.get(i);
                            String name = TextUtils.isEmpty(member.displayName) ? member.nickName : member.displayName;
                            RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupId, member.id, name));
                        }
                    }
                }, new HttpErrorListener() {
            @Override
            public void error(Throwable throwable) {
                showMessage(throwable.getMessage());
            }
        }));
    }


    /**
     * Created on the UI thread, so delayed messages run there. Message 0 is the new-user red
     * packet popup (once, for isNew == 1), 1 is the coupon popup and 2 is the first-run notice;
     * other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (mLoginData != null&&mLoginData.isNew == 1){
                        if (!hasShow)
                            showPop();
                    }
                    break;
                case 1:
                    getCouponValues();
                    break;
                case 2:
                    showNoticePop();
                    break;
            }
        }
    };



    /**
     * 新用户红包弹窗
     */
    private void showPop() {

        // Set before building the popup, so a second message 0 arriving while it is open does
        // nothing.
        hasShow = true;
        redPocketPopup = new CommonPopupWindow.Builder(this)
                .setView(R.layout.get_red_pocket)
                .setWidthAndHeight(width * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        ImageView back = (ImageView) view.findViewById(R.id.close);
                        ImageView gouHui = (ImageView) view.findViewById(R.id.img);
                        back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                redPocketPopup.dismiss();
                            }
                        });
                        // Claiming starts the request and closes the popup at once without waiting
                        // for the reply.
                        gouHui.setOnClickListener(new View.OnClickListener() {//领红包
                            @Override
                            public void onClick(View v) {
                                getRedPockey();
                                redPocketPopup.dismiss();
                            }
                        });

                    }
                })
                .setOutsideTouchable(true)
                .create();
        redPocketPopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    private void getRedPockey() {
        // Sends the userId and the newRedPacket amount from the cached login. On success isNew is
        // cleared and saved, so message 0 will not offer the packet again on later launches.
        LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null) {
            return;
        }
        Map map = new HashMap<>();
        map.put("userId", loginData.userId + "");
        map.put("money", loginData.newRedPacket + "");
        APIWrapper.getInstance().receiveRedEnvelope(map)
                .compose(HttpSubscriber.<Boolean>applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean aBoolean) {
                        mLoginData.isNew = 0;
                        AppDiskCache.setLogin(mLoginData);
                        Toast.makeText(MainActivity.this, "领取成功", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * 发券活动弹窗
     *
     * @param value 数据
     */
    private void showCouponPop(final CouponValues value) {
        // value1, value2 and value3 fill the content, tip and amount texts. Every button dismisses
        // the popup before starting its screen.
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_show_coupon)
                .setWidthAndHeight(width * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        LinearLayout close = (LinearLayout) view.findViewById(R.id.close);
                        TextView check_rank = (TextView) view.findViewById(R.id.check_rank);
                        LinearLayout invite = (LinearLayout) view.findViewById(R.id.invite);
                        TextView content = (TextView) view.findViewById(R.id.content);
                        TextView tip = (TextView) view.findViewById(R.id.tip1);
                        TextView moneyTextView = (TextView) view.findViewById(R.id.money);
                        content.setText(value.value1);
                        tip.setText(value.value2);
                        moneyTextView.setText(value.value3);
                        check_rank.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                popupWindow.dismiss();
                                startActivity(new Intent(MainActivity.this, VipRankActivity.class));
                            }
                        });
                        invite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                                startActivity(new Intent(MainActivity.this, VipPartenerActivity.class));
                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Span that forwards clicks to a wrapped listener and draws in the link colour without
     * underline.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * The notice can only be closed through its buttons because outside touches are off. Both
     * invite and close just dismiss it.
     */
    private void showNoticePop() {
        noticePopup = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_notice_info)
                .setWidthAndHeight(width * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setBackGroundLevel(0.5f)//取值范围0.0f-1.0f 值越小越暗
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {

                        // Runs when the popup's view is built, so the notice counts as seen as
                        // soon as it appears, before any button is pressed.
                        AppDiskCache.setFirstOpen("1");

                        LinearLayout close = (LinearLayout) view.findViewById(R.id.close);
                        LinearLayout invite = (LinearLayout) view.findViewById(R.id.invite);

                        TextView contractTv = (TextView) view.findViewById(R.id.contract_txt);

                        SpannableString contractText = new SpannableString("您可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");

                        ClickableSpan service = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                                intent.putExtra("Data", "https://www.app.example/appinter/webView/protectUserInfoAgreement");
                                startActivity(intent);
                            }
                            @Override
                            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                            }
                        };
                        ClickableSpan privacy = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                Intent intent = new Intent(MainActivity.this, WebActivity.class);
                                intent.putExtra("Data", "https://www.app.example/appinter/webView/privatePrivacy");
                                startActivity(intent);
                            }
                            @Override
                            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                            }
                        };
                        // Indices count characters in the text above. 4 to 10 cover the first
                        // bracketed title (indices 4 to 9), and 11 to 17 cover the second (11 to
                        // 16); the ends are exclusive, so editing the text means recounting both
                        // ranges.
                        contractText.setSpan(service, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contractText.setSpan(privacy, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        contractTv.setText(contractText);
                        // LinkMovementMethod is what delivers taps to the ClickableSpans; without
                        // it the titles would not react.
                        contractTv.setMovementMethod(LinkMovementMethod.getInstance());

                        contractTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                        invite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noticePopup.dismiss();
                            }
                        });
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                noticePopup.dismiss();
                            }
                        });
                    }
                })
                .setOutsideTouchable(false)
                .create();
        noticePopup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void gotoSet() {
        Intent intent = new Intent();
        // Android O and later take the package through the official extra. Lollipop to Nougat use
        // the "app_package" and "app_uid" extras. Older versions open the app details page
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        // NEW_TASK is set on the intent for all three cases.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Toast helper shared by the share and group member error paths.
     */
    private void showMessage(String message) {
        ToastUtil.show(this, message);
    }
}
