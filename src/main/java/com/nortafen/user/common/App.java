/*
 * Application subclass that stores itself and the cached token at start, registers a connectivity
 * receiver, and holds static fields that pages share for orders, payments and recharges.
 */
package com.nortafen.user.common;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.ixvatro.android.common.BCApplication;
import com.nortafen.user.base.NetBroadcastReceiver;

/**
 * Application：保存 token 和页面间共用的支付/充值数据
 */
public class App extends BCApplication {
    private static App instance;
    /**
     * In-memory copy only; setToken does not write it to disk, so AppDiskCache.setToken must be
     * called as well for it to survive a restart.
     */
    private static String token;
    //首页特价商品下一次请求的页码
    private static int changeNowPage = 1;

    //支付中的订单
    public static String orderId;
    public static String orderMoney;
    //支付类型，支付结果按它处理
    public static String rechargeType = "";
    public static String lifeType;
    //充值
    public static String itemId;
    public static String payPrice;
    public static String rechargeAccount;
    public static String userRechargeId;
    //加油卡
    public static String gasCardName;
    public static String gasCardTel;
    //发的红包
    public static int redPacketId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must come after instance is set, since AppDiskCache reads SharedPreferences through
        // App.getInstance().
        token = AppDiskCache.getToken();
        //网络变化通知当前页面
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // RECEIVER_NOT_EXPORTED exists only from API 33, so earlier versions use the two-argument
        // registration.
        if (Build.VERSION.SDK_INT >= 33) {
            //系统广播，不需要对其他应用开放
            registerReceiver(new NetBroadcastReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new NetBroadcastReceiver(), filter);
        }
    }

    public static Context getInstance() {
        return instance;
    }

    public static void setToken(String t) {
        token = t;
    }

    public static String getChangeNowPage() {
        // Returns the page as text, e.g. 1 becomes "1".
        return String.valueOf(changeNowPage);
    }

    public static void setChangeNowPage(int nowPage) {
        changeNowPage = nowPage;
    }
}
