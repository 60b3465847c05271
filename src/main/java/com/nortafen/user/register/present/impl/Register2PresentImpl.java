/*
 * Drives registration step two. It validates the password the view holds, then submits phone,
 * password and code through RegisterInteraction with itself as the listener. On success it stores
 * the login and token before sending the user to the login screen. Validation messages and request
 * errors are both shown through the view.
 */
package com.nortafen.user.register.present.impl;

import android.text.TextUtils;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.R;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.register.model.RegisterInteraction;
import com.nortafen.user.register.model.impl.RegisterInteractionImpl;
import com.nortafen.user.register.present.Register2Present;
import com.nortafen.user.register.view.RegisterStep2View;

import java.util.HashSet;
import java.util.Set;

public class Register2PresentImpl implements Register2Present, IBaseInteraction.BaseListener<LoginData> {

    private RegisterStep2View mView;

    private RegisterInteraction mRegisterInteraction;

    public Register2PresentImpl(RegisterStep2View mView) {
        this.mView = mView;
        mRegisterInteraction = new RegisterInteractionImpl();
    }

    @Override
    public void register() {
        if (TextUtils.isEmpty(mView.getRegisterPassWord())) {
            mView.showMsg(mView.getString(R.string.error_password_null));
            return;
        }

        // The length bounds are inclusive: 6 to 20 characters pass, so a 5-character password is
        // rejected here and a 21-character one by the next check.
        if (mView.getRegisterPassWord().length() < 6) {
            mView.showMsg(mView.getString(R.string.error_password_less_6));
            return;
        }

        if (mView.getRegisterPassWord().length() > 20) {
            mView.showMsg(mView.getString(R.string.error_password_more_20));
            return;
        }

        mRegisterInteraction.register(mView.getRegisterPhone(), mView.getRegisterPassWord(),
                mView.getRegisterCode(), mView.getCurrentActivity(), this);
    }


    @Override
    public void success(LoginData successData) {
        // The returned LoginData is completed with the locally entered phone and password before
        // caching, so the stored login holds both.
        successData.phone = mView.getRegisterPhone();
        successData.pwd = mView.getRegisterPassWord();
        //缓存用户信息
        AppDiskCache.setLogin(successData);
        //全局缓存用户Token
        App.setToken(successData.hander);
        // The token, read from the hander field, is kept both in memory and on disk, and both
        // happen before navigation.
        AppDiskCache.setToken(successData.hander);

        Set<String> tag = new HashSet<>();
        tag.add("user");

        //成功跳转登录页面
        mView.startToLoginActivity();
    }

    @Override
    public void error(String message) {
        mView.showMsg(message);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }
}
