/*
 * Process-wide settings that the circle module reads at run time, filled in by the host through
 * chained setters that each return the same instance. getInstance creates the single object lazily
 * under a lock. Every field starts at its Java default except textFontColor, which starts at -1.
 * InteractInteractionImpl turns a missing user into the id "0", but its follow() and the list
 * presenter read user fields directly, so a user must be set before those run. Sharing goes
 * through the listener, so the listener must be set before any share.
 */
package com.ixvatro.android.circle.common;

import android.app.Activity;

import com.ixvatro.android.circle.entity.InteractionUserData;

/**
 * 好友圈配置：当前用户、主页背景、显示宽度和分享回调，由宿主应用（MainActivity）设置
 */
public class InteractionConfig {
    /**
     * Assigned only in getInstance, so settings stay for the life of the process once made.
     */
    private static InteractionConfig instance;

    /**
     * Null until setUser is called; InteractInteractionImpl.userId() maps null to "0".
     */
    private InteractionUserData user;
    private int topBarColor;
    private String titleText;
    private boolean isNeedWeChatCircleDisplayMax6;
    private int displayWidth;
    private int praiseDrawableRes;
    private int backDrawableRes;
    private int collectDrawableRes;
    private int shareDrawableRes;
    private int titleColor;
    private int textFontColor = -1;
    private String backgroundImg;
    private boolean isNeedBusinessStore;
    private boolean isNeedSetTitleHeight;
    /**
     * Null until setListener is called; InteractionContentPresentImpl.share calls through it, so
     * the host must set it before sharing.
     */
    private InteractionListener listener;

    /**
     * synchronized stops two first callers from each creating an instance.
     */
    public static synchronized InteractionConfig getInstance() {
        if (instance == null) {
            instance = new InteractionConfig();
        }
        return instance;
    }

    public InteractionUserData getUser() {
        return user;
    }

    /**
     * A new user takes effect on the next request, because InteractInteractionImpl reads the user
     * at every call instead of keeping a copy.
     */
    public InteractionConfig setUser(InteractionUserData user) {
        this.user = user;
        return this;
    }

    public InteractionConfig setTopBarColor(int topBarColor) {
        this.topBarColor = topBarColor;
        return this;
    }

    public InteractionConfig setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public InteractionConfig setIsNeedWeChatCircleDisplayMax6(boolean isNeedWeChatCircleDisplayMax6) {
        this.isNeedWeChatCircleDisplayMax6 = isNeedWeChatCircleDisplayMax6;
        return this;
    }

    /**
     * 显示宽度（像素），InteractionListData 用它估算一段内容能显示多少字
     */
    public InteractionConfig setDisplayWidth(int displayWidth) {
        this.displayWidth = displayWidth;
        return this;
    }

    public int getDisplayWidth() {
        return displayWidth;
    }

    public InteractionConfig setPraiseDrawableRes(int praiseDrawableRes) {
        this.praiseDrawableRes = praiseDrawableRes;
        return this;
    }

    public InteractionConfig setBackDrawableRes(int backDrawableRes) {
        this.backDrawableRes = backDrawableRes;
        return this;
    }

    public InteractionConfig setCollectDrawableRes(int collectDrawableRes) {
        this.collectDrawableRes = collectDrawableRes;
        return this;
    }

    public InteractionConfig setShareDrawableRes(int shareDrawableRes) {
        this.shareDrawableRes = shareDrawableRes;
        return this;
    }

    public InteractionConfig setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /**
     * -1 = 未设置，调用方改用 interaction_main_color
     */
    public int getTextFontColor() {
        return textFontColor;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public InteractionConfig setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
        return this;
    }

    public boolean isNeedBusinessStore() {
        return isNeedBusinessStore;
    }

    public InteractionConfig setIsNeedBusinessStore(boolean isNeedBusinessStore) {
        this.isNeedBusinessStore = isNeedBusinessStore;
        return this;
    }

    public InteractionConfig setIsNeedSetTitleHeight(boolean isNeedSetTitleHeight) {
        this.isNeedSetTitleHeight = isNeedSetTitleHeight;
        return this;
    }

    public InteractionListener getListener() {
        return listener;
    }

    public InteractionConfig setListener(InteractionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 宿主应用的回调：分享、进入商家
     */
    public interface InteractionListener {
        /**
         * The list presenter passes the trend text as title, a fixed promotional line as content,
         * a thumbnail url that may be empty, and the share page url.
         */
        void share(Activity activity, String title, String content, String imgUrl, String url);

        void businessClick(String businessId);
    }
}
