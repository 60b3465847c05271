/*
 * Checks that a current password was typed, asks the server to confirm it, and then moves the view
 * forward or shows a message. Next reads the view and calls checkUserPwd with this object as the
 * listener. The reply comes back through success, which opens the next screen on true, or through
 * error, which shows the message text.
 */
package com.nortafen.user.me.changePass.present.impl;

import android.text.TextUtils;

import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.changePass.model.ChangePassInteraction;
import com.nortafen.user.me.changePass.model.impl.ChangePassInteractionImpl;
import com.nortafen.user.me.changePass.present.ChangePass1Present;
import com.nortafen.user.me.changePass.view.ChangePass1View;

public class ChangePass1PresentImpl  implements ChangePass1Present, IBaseInteraction.BaseListener<Boolean> {

    private ChangePassInteraction mInteraction;
    private ChangePass1View mView;

    /**
     * Starts as an empty LoginData so that userId can be read even when no login is cached.
     */
    private LoginData mLoginData = new LoginData();


    public ChangePass1PresentImpl(ChangePass1View view) {
        mView = view;
        mInteraction = new ChangePassInteractionImpl();
        // The login cache is read once, at construction, so the userId sent later comes from this
        // snapshot.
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
    public void Next() {
        String oldPass = mView.getOldPass();
        // TextUtils.isEmpty treats both null and "" as empty, so neither case starts a request.
        if (TextUtils.isEmpty(oldPass)) {
            mView.showMsg("密码不能为空");
            return;
        } else {
            mInteraction.checkUserPwd(String.valueOf(mLoginData.userId) , mView.getOldPass(),mView.getCurrentActivity(),this);
        }
    }

    @Override
    public void success(Boolean aBoolean) {
        // The view is moved on only when the server answers true.
        if (aBoolean) {
            mView.startAty();
        } else {
            mView.showMsg("原密码错误");
        }
    }

    @Override
    public void error(String errorMsg) {
        mView.showMsg(errorMsg);
    }
}
