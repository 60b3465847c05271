/*
 * Drives the second phone-change screen by chaining three requests. getCode requests an SMS code
 * and starts a 59-second countdown on success. checkCode verifies phone and code through the
 * register-code check, and a true result immediately triggers changePhone with the cached user id.
 * When the change succeeds the view opens the login screen. Errors from the check and change are
 * not shown, and a false result at either stage does nothing. Login data is read once in the
 * constructor, so a user cached later is not picked up.
 */
package com.nortafen.user.me.changePhone.present.impl;

import android.text.TextUtils;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.utils.BCTimeCount;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.changePhone.model.ChangePhoneInteraction;
import com.nortafen.user.me.changePhone.model.impl.ChangePhoneInteractionImpl;
import com.nortafen.user.me.changePhone.present.ChangePhone2Present;
import com.nortafen.user.me.changePhone.view.ChangePhone2View;

public class ChangePhone2PresentImpl implements ChangePhone2Present, BCTimeCount.TimeCountListener {


    private ChangePhone2View mView;
    private BCTimeCount bcTimeCount;
    private ChangePhoneInteraction mInteraction;
    /**
     * Starts as an empty LoginData so mLoginData is never null; without a cached login, userId
     * keeps LoginData's default.
     */
    private LoginData mLoginData = new LoginData();

    public ChangePhone2PresentImpl(ChangePhone2View view) {
        this.mView = view;
        this.bcTimeCount = BCTimeCount.create(59 * 1000, 1000).setListener(this);
        this.mInteraction = new ChangePhoneInteractionImpl();
        //noinspection ConstantConditions
        if (AppDiskCache.getLogin() != null) {
            // getLogin is called twice, once for the null test and once for the value; only a
            // non-null result replaces the default.
            mLoginData = AppDiskCache.getLogin();
        }
    }


    @Override
    public void onDestroy() {
        if (bcTimeCount != null) {
            bcTimeCount.destroy();
        }
    }

    /**
     * Here onStart tears the countdown down, whereas the first-step presenter leaves onStart
     * empty.
     */
    @Override
    public void onStart() {
        if (bcTimeCount != null) {
            bcTimeCount.destroy();
        }
    }

    @Override
    public void getCode() {
        if (TextUtils.isEmpty(mView.getPhone())) {
            mView.showMsg(mView.getString(R.string.tips_please_input_phone));
            return;
        }
        mInteraction.getCodeForChangePhone(mView.getPhone(), mView.getCurrentActivity(),
                getCodeListener);
    }

    @Override
    public void checkCode() {
        if (TextUtils.isEmpty(mView.getPhone())) {
            mView.showMsg(mView.getString(R.string.error_account_null));
            return;
        }

        if (TextUtils.isEmpty(mView.getCode())) {
            mView.showMsg(mView.getString(R.string.tips_please_input_short_sms));
            return;
        }
        // Uses the second check variant, which hits checkRegisterCode rather than the endpoint
        // used by the first step.
        mInteraction.getCheckCodeTrue2(mView.getPhone(), mView.getCode(),
                mView.getCurrentActivity(),
                checkCodeListener);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.timeChange(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        mView.timeBtnSelect();
    }


    /**
     * Same handling as the first step: true shows a tip and starts the countdown, false shows an
     * error.
     */
    private IBaseInteraction.BaseListener<Boolean> getCodeListener = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean aBoolean) {
            if (aBoolean) {
                mView.showMsg(mView.getString(R.string.tips_success_code));
                bcTimeCount.start();
            } else {
                mView.showMsg(mView.getString(R.string.error_register_code));
            }
        }

        @Override
        public void error(String message) {
            mView.showMsg(message);
        }
    };

    private IBaseInteraction.BaseListener<Boolean> checkCodeListener = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean aBoolean) {
            if (aBoolean) {
                // The phone is read from the view again at callback time, not captured when
                // checkCode ran. The numeric userId is converted with String.valueOf for the
                // string map.
                mInteraction.changePhone(mView.getPhone(), String.valueOf(mLoginData.userId), changePhoneListener);
            }
        }

        // Verification failures are dropped with no message to the user.
        @Override
        public void error(String message) {

        }
    };

    private IBaseInteraction.BaseListener<Boolean> changePhoneListener = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean aBoolean) {
            // Only true opens the login screen; false leaves the user here without feedback.
            if (aBoolean) {
                mView.startLoginAty();
            }
        }

        @Override
        public void error(String message) {

        }
    };


}
