/*
 * Drives the first password-reset step: it checks the phone number from the view, asks the
 * interaction layer to send an SMS code, and then asks it to verify the entered code. The two
 * requests report back on different paths: the code request uses an anonymous listener that starts
 * the countdown on success, while verification uses this object's own success and error methods,
 * which move the view to the next step. The countdown reports each tick and its end back to the
 * view, and onDestroy stops it.
 */
package com.nortafen.user.forget.present.impl;

import android.text.TextUtils;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.utils.BCTimeCount;
import com.nortafen.user.R;
import com.nortafen.user.forget.model.ForgetStepInteraction;
import com.nortafen.user.forget.model.impl.ForgetStepInteractionImpl;
import com.nortafen.user.forget.present.ForgetStep1Present;
import com.nortafen.user.forget.view.ForgetStep1View;

public class ForgetStep1PresentImpl implements ForgetStep1Present, IBaseInteraction.BaseListener<Boolean>, BCTimeCount.TimeCountListener {
    private ForgetStep1View mView;
    private ForgetStepInteraction mForgetStepInteraction;
    private BCTimeCount bcTimeCount;

    public ForgetStep1PresentImpl(ForgetStep1View mView) {
        this.mView = mView;
        mForgetStepInteraction = new ForgetStepInteractionImpl();
        // The countdown runs 59000 ms with a 1000 ms interval, so the view gets about one tick per
        // second for 59 seconds before onFinish makes the button selectable again.
        bcTimeCount = BCTimeCount.create(59000, 1000)
                .setListener(this);
    }

    @Override
    public void onDestroy() {
        if (bcTimeCount != null) {
            bcTimeCount.destroy();
        }
    }

    @Override
    public void getCode() {
        if (TextUtils.isEmpty(mView.getForgetPhone())) {
            mView.showMsg(mView.getString(R.string.error_account_null));
            return;
        }

        // Only the trimmed length is checked, so " 12345678901 " passes and a 10-digit number is
        // rejected.
        if (mView.getForgetPhone().trim().length() != 11) {
            mView.showMsg(mView.getString(R.string.tips_please_input_correct_phone));
            return;
        }

        mForgetStepInteraction.getForeignPwdCode(mView.getForgetPhone(), mView.getCurrentActivity(), new IBaseInteraction.BaseListener<Boolean>() {
            @Override
            public void success(Boolean isSuccess) {
                // Boolean.TRUE.equals treats a null result like false, so the countdown starts
                // only on an explicit true.
                if (Boolean.TRUE.equals(isSuccess)) {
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
        });
    }

    @Override
    public void checkCode() {
        if (TextUtils.isEmpty(mView.getForgetPhone())) {
            mView.showMsg(mView.getString(R.string.error_account_null));
            return;
        }
        if (TextUtils.isEmpty(mView.getForgetCode())) {
            mView.showMsg(mView.getString(R.string.tips_please_input_short_sms));
            return;
        }
        // Passing this routes the verification result to the success and error methods below
        // rather than to an anonymous listener.
        mForgetStepInteraction.getCheckForeignPwdCode(mView.getForgetPhone(), mView.getForgetCode(), mView.getCurrentActivity(), this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void success(Boolean isSuccess) {
        // A false or null result shows no message and keeps the user on this screen.
        if (Boolean.TRUE.equals(isSuccess)) {
            mView.showMsg(mView.getString(R.string.tips_please_password));
            mView.startToNextActivity();
        }
    }

    @Override
    public void error(String message) {
        mView.showMsg(message);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mView.timeChange(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        mView.timeBtnSelect();
    }
}
