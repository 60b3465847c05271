/*
 * Drives the second password-reset step: it checks the new password from the view and hands the
 * phone number and password to the interaction layer, with itself as the result listener. Any
 * success callback shows a fixed message and opens the login screen, and errors show the message
 * text.
 */
package com.nortafen.user.forget.present.impl;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.R;
import com.nortafen.user.forget.model.ForgetStepInteraction;
import com.nortafen.user.forget.model.impl.ForgetStepInteractionImpl;
import com.nortafen.user.forget.present.ForgetStep2Present;
import com.nortafen.user.forget.view.ForgetStep2View;

public class ForgetStep2PresentImpl implements ForgetStep2Present, IBaseInteraction.BaseListener<Boolean> {

    private ForgetStep2View mView;
    private ForgetStepInteraction mForgetStepInteraction;

    public ForgetStep2PresentImpl(ForgetStep2View mView) {
        this.mView = mView;
        mForgetStepInteraction = new ForgetStepInteractionImpl();
    }

    @Override
    public void foreignPwd() {
        if (mView.getForgetPassWord().isEmpty()) {
            mView.showMsg(mView.getString(R.string.error_password_null));
            return;
        }
        // Length is counted in chars, so a 5-character password such as "abcde" is rejected and a
        // 6-character one passes.
        if (mView.getForgetPassWord().length() < 6) {
            mView.showMsg(mView.getString(R.string.error_password_less_6));
            return;
        }
        mForgetStepInteraction.foreignPwd(mView.getForgetPhone(), mView.getForgetPassWord(), mView.getCurrentActivity(), this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void success(Boolean isSuccess) {
        mView.showMsg("修改成功");
        mView.startToLoginActivity();
    }

    @Override
    public void error(String message) {
        mView.showMsg(message);
    }

    @Override
    public void onDestroy() {

    }
}
