/*
 * Builds a PopupWindow from a layout resource and can dim the hosting activity while the popup is
 * open. Builder collects the layout, size, animation, dim level, outside-touch flag and a
 * callback. create() inflates the layout, builds the window and hands the inflated root to the
 * callback so it can find and wire child views. Dimming lowers the activity window's alpha inside
 * create(), and dismiss() sets it back to 1.
 */
package com.nortafen.user.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗：用 Builder 指定布局、宽高、动画、背景变暗程度和子控件的处理
 */
public class CommonPopupWindow extends PopupWindow {
    /**
     * Set only when the builder's context is an Activity; while it is null, dimming and undimming
     * are both skipped.
     */
    private Activity mActivity;

    private CommonPopupWindow(View contentView, int width, int height) {
        // Passing true makes the window focusable, so it receives key events.
        super(contentView, width, height, true);
        // Gives the window a fully transparent background drawable, so no default frame is drawn
        // around the content.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup; 0.5 shows the screen
     * behind the popup at half opacity.
     */
    private void setBackgroundAlpha(float alpha) {
        if (mActivity != null) {
            WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
            params.alpha = alpha;
            mActivity.getWindow().setAttributes(params);
        }
    }

    //关闭时恢复背景亮度
    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss and resets the alpha even if no dimming was applied; without an
        // Activity it does nothing.
        setBackgroundAlpha(1.0f);
    }

    public interface ViewInterface {
        /**
         * Receives the inflated root and the layout id it came from, so one handler can serve
         * several layouts.
         */
        void getChildView(View view, int layoutResId);
    }

    public static class Builder {
        private final Context mContext;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 marks the value as not set, and create() then keeps the platform's default animation.
         */
        private int animationStyle = -1;
        /**
         * The default of 1.0 means no dimming.
         */
        private float bgLevel = 1.0f;
        private boolean outsideTouchable = true;
        private ViewInterface listener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        //背景亮度 0~1，1 为不变暗
        public Builder setBackGroundLevel(float level) {
            this.bgLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        /**
         * setView must be called first; otherwise layoutResId stays 0 and inflating it throws.
         */
        public CommonPopupWindow create() {
            // Inflated without a parent, so the root layout params from the XML are not applied;
            // the builder's width and height are used instead.
            View view = LayoutInflater.from(mContext).inflate(layoutResId, null);
            CommonPopupWindow popupWindow = new CommonPopupWindow(view, width, height);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            popupWindow.setOutsideTouchable(outsideTouchable);
            if (mContext instanceof Activity) {
                popupWindow.mActivity = (Activity) mContext;
                // Dimming starts here, when the window is built, not when it is shown.
                popupWindow.setBackgroundAlpha(bgLevel);
            }
            if (listener != null) {
                // Runs last, after all window settings are applied, so the callback works on the
                // final content view.
                listener.getChildView(view, layoutResId);
            }
            return popupWindow;
        }
    }
}
