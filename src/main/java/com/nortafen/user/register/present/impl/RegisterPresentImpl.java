/*
 * Drives registration step one. getCode checks the phone and requests an SMS code through
 * getCodeListener; on success that listener starts a countdown, which feeds the view on each tick
 * and restores its button at the end. checkCode validates phone and code and verifies them with
 * this object as listener, moving to step two with the phone when the result is true. The
 * countdown lives as long as the presenter and is released in onDestroy.
 */
package com.nortafen.user.register.present.impl;

import android.text.TextUtils;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.utils.BCTimeCount;
import com.nortafen.user.R;
import com.nortafen.user.register.model.RegisterInteraction;
import com.nortafen.user.register.model.impl.RegisterInteractionImpl;
import com.nortafen.user.register.present.RegisterPresent;
import com.nortafen.user.register.view.RegisterStep1View;

public class RegisterPresentImpl implements RegisterPresent, BCTimeCount.TimeCountListener, IBaseInteraction.BaseListener<Boolean> {

    private RegisterStep1View mView;
    private RegisterInteraction mRegisterInteraction;
    //定时器初始化
    private BCTimeCount bcTimeCount;

    public RegisterPresentImpl(RegisterStep1View mView) {
        this.mView = mView;
        mRegisterInteraction = new RegisterInteractionImpl();
        // 59000 ms with a 1000 ms step gives about one onTick per second for 59 seconds;
        // setListener returns a BCTimeCount, and that chained result is what is stored.
        bcTimeCount = BCTimeCount.create(59000, 1000).setListener(this);
    }

    @Override
    public void onDestroy() {
        if (bcTimeCount != null) {
            bcTimeCount.destroy();
        }
    }

    @Override
    public void getCode() {
        if (TextUtils.isEmpty(mView.getRegisterPhone())) {
            mView.showMsg(mView.getString(R.string.tips_please_input_phone));
            return;
        }

        // Length is counted after trimming, so " 13800000000 " passes as 11 characters, while any
        // other trimmed length is rejected.
        if (mView.getRegisterPhone().trim().length() != 11) {
            mView.showMsg(mView.getString(R.string.tips_please_input_correct_phone));
            return;
        }
        mRegisterInteraction.getCodeForRegister(mView.getRegisterPhone(),
                mView.getCurrentActivity(), getCodeListener);
    }

    @Override
    public void checkCode() {
        if (TextUtils.isEmpty(mView.getRegisterPhone())) {
            mView.showMsg("请输入手机号");
            return;
        }


        if (TextUtils.isEmpty(mView.getRegisterCode())) {
            mView.showMsg(mView.getString(R.string.tips_please_input_short_sms));
            return;
        }

        mRegisterInteraction.getCheckCodeTrue(mView.getRegisterPhone(), mView.getRegisterCode(),
                mView.getCurrentActivity(), this);
    }


    @Override
    public void onTick(long millisUntilFinished) {
        mView.timeChange(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        mView.timeBtnSelect();
    }


    @Override
    public void onStart() {

    }

    @Override
    public void success(Boolean successData) {
        // A false result shows nothing and keeps the user on this step.
        if (successData) {
            mView.showMsg(mView.getString(R.string.tips_register2_password));
            // The entered phone number is what is passed on here.
            mView.startToNextActivity(mView.getRegisterPhone());
        }
    }

    @Override
    public void error(String message) {
        mView.showMsg(message);
    }

    /**
     * A separate listener for the code request is needed because this object's own success and
     * error handlers serve code verification.
     */
    private IBaseInteraction.BaseListener<Boolean> getCodeListener = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean successData) {
            if (successData) {
                mView.showMsg(mView.getString(R.string.tips_success_code));
                // The countdown starts only on a true result, so a false or failed request leaves
                // the button usable.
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
}
