/*
 * Drives the login screen. login reads the phone and password from LoginView, stops with a message
 * if either is empty, and otherwise hands them to LoginInteractionImpl with itself as the
 * listener. On success it saves the session and the background, registers a push alias, posts an
 * event and opens the main screen; on failure it may show the error text.
 */
package com.nortafen.user.login.present.impl;

import android.util.Log;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.R;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.login.model.LoginInteraction;
import com.nortafen.user.login.model.impl.LoginInteractionImpl;
import com.nortafen.user.login.present.LoginPresent;
import com.nortafen.user.login.view.LoginView;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class LoginPresentImpl implements LoginPresent, IBaseInteraction.BaseListener<LoginData> {
    private LoginView mView;
    private LoginInteraction mInteraction;
    private PushAgent mPushAgent;

    public LoginPresentImpl(LoginView view) {
        this.mView = view;
        mInteraction = new LoginInteractionImpl();
        mPushAgent = PushAgent.getInstance(view.getCurrentActivity());
    }


    @Override
    public void login() {
        // The phone is checked before the password, so when both are empty only the phone prompt
        // shows.
        if (mView.getPhone().isEmpty()) {
            mView.showMsg(mView.getString(R.string.tips_please_input_phone));
            return;
        }
        if (mView.getPassWord().isEmpty()) {
            mView.showMsg(mView.getString(R.string.error_password_null));
            return;
        }
        mInteraction.login(mView.getPhone(), mView.getPassWord(), mView.getCurrentActivity(), this);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void success(LoginData data) {
        mView.showMsg(mView.getString(R.string.str_success_login));
        // The typed phone and password are copied in before the object is cached, so the stored
        // login holds them too.
        data.phone = mView.getPhone();
        data.pwd = mView.getPassWord();
        AppDiskCache.setLogin(data);
        AppDiskCache.setBackground(data.backgroundImage);
        // The hander value becomes the token both in memory and on disk.
        App.setToken(data.hander);
        AppDiskCache.setToken(data.hander);

        final Set<String> tags = new HashSet<>();
        tags.add("user");
        // The phone number is the alias under type "account"; the callback only logs the result,
        // so a failed alias does not stop the login.
        mPushAgent.addAlias(mView.getPhone(), "account", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Log.e("tag", "onMessage: ============" + message );
            }
        });

        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.SHOW_POCKET.ordinal(), ""));



        mView.startToMainActivity();
    }

    @Override
    public void error(String msg) {
        mView.hideProgressBar();
        // Null messages and messages containing this quoted host are not shown.
        if(msg != null && !msg.contains("\"www.shop.example\"")){
            mView.showMsg(msg);
        }

    }

}
