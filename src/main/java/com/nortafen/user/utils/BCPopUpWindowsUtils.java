/*
 * Call getPopUpWindows first: it creates the PopupWindow and stores the activity and dim alpha
 * that showCenterOfView later uses. The static setBackgroundAlpha changes the whole activity
 * window, and calling it with 1f undoes the dimming.
 */
package com.nortafen.user.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 从底部弹出的窗口，弹出时背景变暗
 */
public class BCPopUpWindowsUtils {
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    private float mAlpha;

    /**
     * Returns a new object on each call, not a shared one, so the stored window and alpha belong
     * to that one builder chain.
     */
    public static BCPopUpWindowsUtils getIstnace() {
        return new BCPopUpWindowsUtils();
    }

    /**
     * @param width  0 为铺满屏宽
     * @param height 0 为内容高度
     */
    public BCPopUpWindowsUtils getPopUpWindows(View contentView, int width, int height, Activity activity, float alpha, boolean focusable, int animationStyle) {
        mActivity = activity;
        mAlpha = alpha;
        mPopupWindow = new PopupWindow(contentView,
                width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width,
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height, focusable);
        // A background drawable, here fully transparent, together with outside-touchable lets a
        // tap outside the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    //在 parent 所在窗口底部居中弹出
    public PopupWindow showCenterOfView(View parent) {
        setBackgroundAlpha(mActivity, mAlpha);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return mPopupWindow;
    }

    //设置页面透明度
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha runs from 0 (fully transparent) to 1 (opaque). For example, 0.5f shows the page at
        // half opacity behind the popup.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
