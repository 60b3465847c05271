/*
 * Launch screen that decides where the app opens. With a link URI it opens idle-goods detail or
 * hotel detail from the query's type and id, then finishes; with a cached login it logs in again
 * with the stored phone and token, saves the returned login and token, registers a push alias and
 * moves on; with neither it moves on at once. Moving on is a message with what 2 posted to the
 * handler after 500 ms, which starts MainActivity and finishes. onDestroy drops pending messages,
 * so a destroyed splash never opens MainActivity.
 */
package com.nortafen.user.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ixvatro.android.request.HttpErrorListener;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.common.MainActivity;
import com.nortafen.user.home.hotel.detail.HotelDetailActivity;
import com.nortafen.user.idle.detail.IdleDetailActivity;
import com.nortafen.user.login.entity.LoginData;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SplashActivity extends CommonActivity implements ViewPropertyAnimatorListener {
    private PushAgent mPushAgent;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives after the user left (back during the re-login) opens nothing.
            if (isFinishing()) {
                return;
            }
            if (msg.what == 1) {
                startAct(getAty(), MainActivity.class);
                finish();
            } else if (msg.what == 2) {
                startAct(getAty(), MainActivity.class);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
        //获取消息推送代理实例
        mPushAgent = PushAgent.getInstance(this);
    }

    private void initView() {
        // Non-null only when the app was opened through a link carrying data.
        Uri uri = getIntent().getData();
        if (uri != null) {
            // H5打开了APP
            // 通过URI的queryString获取类型和id
            String type = uri.getQueryParameter("type");
            String id = uri.getQueryParameter("id");
            // Any type other than GOODS, including a missing one, opens hotel detail with the id,
            // which may be null.
            if (TextUtils.equals(type, "GOODS")) {
                // 闲置
                Intent intent = new Intent(getAty(), IdleDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("state", "1");
                startActivity(intent);
                finish();
            } else {
                // 酒店
                startAct(this, HotelDetailActivity.class, id);
                finish();
            }
        } else if (AppDiskCache.getLogin() != null) {
            login();
        } else {
            // No login to refresh, so the splash just waits half a second before opening
            // MainActivity.
            mHandler.sendEmptyMessageDelayed(2, 500);
        }
    }


    @Override
    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops the delayed message so it can't start MainActivity after this screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onAnimationStart(View view) {
        // 动画开始时执行，可以理解为onStart()
    }

    @Override
    public void onAnimationEnd(View view) {
        // 动画结束时执行，可以理解为onEnd()
    }

    @Override
    public void onAnimationCancel(View view) {
        // 动画取消时执行
    }

    /**
     * Logs in again with the cached phone and token; with no cached login it returns without
     * posting any message, so no navigation starts from here.
     */
    public void login() {
        final LoginData loginData = AppDiskCache.getLogin();
        if (loginData == null) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("phone", loginData.phone);
        maps.put("loginToken", loginData.loginToken);
        maps.put("type", "1");
        APIWrapper.getInstance().getLogin(maps)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<LoginData>(new HttpSuccessListener<LoginData>() {
                    @Override
                    public void success(final LoginData data) {
                        // Phone and password come from the cached record, so the saved login keeps
                        // them for the next launch's re-login.
                        data.phone = loginData.phone;
                        data.pwd = loginData.pwd;
                        AppDiskCache.setLogin(data);
                        // The background image is taken from the old cached login, not from the
                        // reply.
                        AppDiskCache.setBackground(loginData.backgroundImage);
                        // The token is kept both in memory and on disk.
                        App.setToken(data.hander);
                        AppDiskCache.setToken(data.hander);
                        Set<String> tags = new HashSet<>();
                        tags.add("user");


                        //添加别名
                        mPushAgent.addAlias(loginData.phone, "account", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean isSuccess, String message) {
                                Log.e("tag", "onMessage: ============"+message);
                            }
                        });

                        // Navigation is scheduled right away and does not wait for the alias
                        // callback.
                        mHandler.sendEmptyMessageDelayed(2, 500);
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                        // A failed login still opens MainActivity after 500 ms; the cached login
                        // survives any error except the one message checked below, so the next
                        // launch tries again.
                        mHandler.sendEmptyMessageDelayed(2, 500);
                        //密码不正确时清除登录信息
                        if ("密码不正确".equals(e.getMessage())) {
                            AppDiskCache.setLogin(null);
                        }
                    }
                }));
    }

    /**
     * Requires a cached login: its userId is the only request field, and both the reply and any
     * error are ignored.
     */
    private void removeAllCar() {
        final LoginData login = AppDiskCache.getLogin();
        Map<String, String> maps = new HashMap<>();
        maps.put("userId", String.valueOf(login.userId));
        APIWrapper.getInstance().removeAllCar(maps)
                .compose(HttpSubscriber.applySchedulers())
                .subscribe(new HttpSubscriber<Boolean>(new HttpSuccessListener<Boolean>() {
                    @Override
                    public void success(Boolean data) {
                    }
                }, new HttpErrorListener() {
                    @Override
                    public void error(Throwable e) {
                    }
                }));
    }
}
