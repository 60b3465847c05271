/*
 * Presenter for the detail screen. It loads the item in onStart, keeps the latest response and
 * drives the delete and call actions. The logged-in user is read from AppDiskCache once, at
 * construction; with no login a blank LoginData is used, so its default userId is sent. A
 * successful load fills phones, which telephone reads later, but only when the response status is
 * not "0". Deletion waits for a confirmation dialog, and its separate listener closes the activity
 * on a true result.
 */
package com.nortafen.user.idle.detail.present.impl;

import android.content.DialogInterface;

import com.ixvatro.android.common.IBaseInteraction;
import com.ixvatro.android.utils.BCDialogUtil;
import com.ixvatro.android.utils.BCToolsUtil;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.idle.detail.entity.IdleDetailData;
import com.nortafen.user.idle.detail.model.IdleDetailInteraction;
import com.nortafen.user.idle.detail.model.impl.IdleDetailInteractionImpl;
import com.nortafen.user.idle.detail.present.IdleDetailPresent;
import com.nortafen.user.idle.detail.view.IdleDetailView;
import com.nortafen.user.login.entity.LoginData;

public class IdleDetailPresentImpl implements IdleDetailPresent,
        IBaseInteraction.BaseListener<IdleDetailData> {

    private IdleDetailView mView;
    private IdleDetailInteraction mInteraction;

    private IdleDetailData mData = new IdleDetailData();

    private LoginData mLoginData = new LoginData();

    private String[] phones;

    public IdleDetailPresentImpl(IdleDetailView view) {
        mView = view;
        mInteraction = new IdleDetailInteractionImpl();
        if (AppDiskCache.getLogin() != null)
            mLoginData = AppDiskCache.getLogin();
    }

    @Override
    public void onStart() {
        mInteraction.getIdleDetail(mView.getId(), String.valueOf(mLoginData.userId), mView.getCurrentActivity(),
                IdleDetailPresentImpl.this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void success(IdleDetailData response) {
        mData = response;
        mView.setData(response);
        // For example, phone "123,456" with status "1" gives a two-entry call menu; with status
        // "0", phones keeps its previous value.
        if (!response.status.equals("0"))
            phones = response.phone.split(",");
    }

    @Override
    public void error(String message) {
        mView.showMsg(message);
    }

    @Override
    public void deleteIdle() {
        BCDialogUtil.showDialog(mView.getCurrentActivity(), R.color.main_color, "提示", "确认删除此闲置吗？",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mInteraction.deleteIdle(mView.getId(), String.valueOf(mLoginData.userId), mView.getCurrentActivity(),
                                deleteIdleListener);
                    }
                }, null);
    }

    private IBaseInteraction.BaseListener<Boolean> deleteIdleListener = new IBaseInteraction.BaseListener<Boolean>() {
        @Override
        public void success(Boolean response) {
            if (response) {
                mView.showMsg("删除成功");
                // Finishing the activity ends the screen after a confirmed deletion; a false
                // response shows a message and leaves the screen open.
                mView.getCurrentActivity().finish();
            } else
                mView.showMsg("删除失败");
        }

        @Override
        public void error(String message) {
            mView.showMsg(message);
        }
    };

    @Override
    public void telephone() {
        BCDialogUtil.getDialogItem(mView.getCurrentActivity(), R.color.main_color, "", phones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped menu entry, so it picks the number at the same
                // position in phones.
                BCToolsUtil.call(mView.getCurrentActivity(), phones[which]);
            }
        });
    }

}
