/*
 * Drives the first phone-change screen. getCode checks that a phone was entered and requests an
 * SMS code; checkCode checks phone and code and asks the server to verify them. A successful code
 * request starts a countdown whose ticks and end are passed to the view. A successful verification
 * destroys the countdown and sends the view to the next activity. The presenter is itself the
 * verification listener, while code requests report to the separate getCodeListener field.
 */
package com.nortafen.user.me.changePhone.present.impl;

import android.text.TextUtils;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.utils.BCTimeCount;
import com.nortafen.user.R;
import com.nortafen.user.me.changePhone.model.ChangePhoneInteraction;
import com.nortafen.user.me.changePhone.model.impl.ChangePhoneInteractionImpl;
import com.nortafen.user.me.changePhone.present.ChangePhone1Present;
import com.nortafen.user.me.changePhone.view.ChangePhone1View;

public class ChangePhone1PresentImpl implements ChangePhone1Present,
        BCTimeCount.TimeCountListener,
        IBaseInteraction.BaseListener<Boolean> {


    private ChangePhone1View mView;
    private ChangePhoneInteraction mInteraction;
    private BCTimeCount bcTimeCount;

    public ChangePhone1PresentImpl(ChangePhone1View view) {
        this.mView = view;
        this.mInteraction = new ChangePhoneInteractionImpl();
        // Countdown of 59 000 ms ticking every 1000 ms. It is created here but only started by a
        // successful code request.
        bcTimeCount = BCTimeCount.create(59 * 1000, 1000).setListener(this);
    }

    @Override
    public void onDestroy() {
        if (bcTimeCount != null) {
            bcTimeCount.destroy();
        }
    }


    @Override
    public void getCode() {
        // checkCode repeats this empty-phone check with a different message, error_account_null.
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
        mInteraction.getCheckCodeTrue(mView.getPhone(), mView.getCode(), mView.getCurrentActivity(), this);
    }

    /**
     * Handles the code-request result: true shows a success tip and starts the countdown; false
     * shows an error and leaves the timer idle.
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

    /**
     * Verification result: only true is acted on, and false is ignored with no message. The timer
     * is destroyed before navigating so no more ticks reach this view.
     */
    @Override
    public void success(Boolean aBoolean) {
        if (aBoolean) {
            if (bcTimeCount != null) {
                bcTimeCount.destroy();
            }
            mView.showMsg(mView.getString(R.string.tips_register3_password));
            mView.startToNextActivity();

        }
    }

    @Override
    public void error(String msg) {
        mView.showMsg(msg);
    }


    /**
     * Nothing to do at start; the timer only begins after a successful code request.
     */
    @Override
    public void onStart() {

    }

    /**
     * Passes the remaining milliseconds straight to the view, which shows the countdown.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        mView.timeChange(millisUntilFinished);
    }

    /**
     * When the countdown ends, control of the code button returns to the view through
     * timeBtnSelect.
     */
    @Override
    public void onFinish() {
        mView.timeBtnSelect();
    }
}
