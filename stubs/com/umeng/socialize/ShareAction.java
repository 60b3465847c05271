// Stand-in for the Umeng share action. open() shows a plain list dialog as the share board;
// share() sends nothing anywhere and reports onStart then onResult to the callback.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity mActivity;
    private final List<SnsPlatform> mBoard = new ArrayList<>();
    private ShareBoardlistener mBoardListener;
    private UMShareListener mCallback;
    private SHARE_MEDIA mPlatform;
    private UMImage mImage;
    private UMWeb mWeb;
    private String mSubject;
    private String mText;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        List<SnsPlatform> custom = new ArrayList<>();
        for (SnsPlatform p : mBoard) if (p.mPlatform == null) custom.add(p);
        mBoard.clear();
        for (SHARE_MEDIA media : list) mBoard.add(new SnsPlatform(media.name(), media.name(), media));
        mBoard.addAll(custom);
        return this;
    }

    /**
     * This stub ignores icon and grayIcon, so the board lists only the showWord text.
     */
    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        mBoard.add(new SnsPlatform(keyword, showWord, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mImage = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction withSubject(String subject) {
        mSubject = subject;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    /** Shows the board; a picked entry goes to the board listener, or else is shared at once. */
    public void open() {
        String[] items = new String[mBoard.size()];
        for (int i = 0; i < items.length; i++) items[i] = mBoard.get(i).mShowWord;
        new AlertDialog.Builder(mActivity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SnsPlatform picked = mBoard.get(which);
                        if (mBoardListener != null) {
                            mBoardListener.onclick(picked, picked.mPlatform);
                        } else {
                            mPlatform = picked.mPlatform;
                            share();
                        }
                    }
                })
                .show();
    }

    /**
     * No content is sent. The image, web link, subject and text are ignored, and each call with a
     * callback reports onStart then onResult. The real share can instead report onError or
     * onCancel.
     */
    public void share() {
        if (mCallback == null) return;
        mCallback.onStart(mPlatform);
        mCallback.onResult(mPlatform);
    }
}
