/*
 * Sends the new password from the view to the server. On a true reply it shows a message and sends
 * the user to the login screen. updateUserPwd rejects empty input before any request is made. The
 * reply returns through success or error because this object is passed as the listener. A false
 * reply produces no visible change.
 */
package com.nortafen.user.me.changePass.present.impl;

import android.text.TextUtils;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.changePass.model.ChangePassInteraction;
import com.nortafen.user.me.changePass.model.impl.ChangePassInteractionImpl;
import com.nortafen.user.me.changePass.present.ChangePass2Present;
import com.nortafen.user.me.changePass.view.ChangePass2View;

public class ChangePass2PresentImpl implements ChangePass2Present,IBaseInteraction.BaseListener<Boolean> {

    private ChangePassInteraction mInteraction;
    private ChangePass2View mView;

    private LoginData mLoginData = new LoginData();

    public ChangePass2PresentImpl(ChangePass2View view) {
        mView = view;
        mInteraction = new ChangePassInteractionImpl();
        // The cached login is read once here, and its userId is used for every later update
        // request.
        if (null != AppDiskCache.getLogin()) {
            mLoginData = AppDiskCache.getLogin();
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void updateUserPwd() {
        String newPass = mView.getNewPass();
        // Both null and "" count as empty here, and the method returns before any network call.
        if (TextUtils.isEmpty(newPass)) {
            mView.showMsg("密码不能为空");
            return;
        }else {
            mInteraction.updateUserPwd(String.valueOf(mLoginData.userId),mView.getNewPass(),mView.getNewPass(),mView.getCurrentActivity(),this);
        }
    }

    @Override
    public void success(Boolean aBoolean) {
        // The message is shown before the view is told to open the login screen.
        if (aBoolean) {
            mView.showMsg("修改成功，请重新登录！！！");
            mView.startLoginAty();
        }
    }

    @Override
    public void error(String errorMsg) {
        mView.showMsg(errorMsg);
    }
}
