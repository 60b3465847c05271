/*
 * Opens the UMeng share board for a web link with a title, a description and a thumbnail, then
 * shows a toast for success, failure or cancel. Both share overloads build the thumbnail and pass
 * everything to open. The platforms offered come from a static array that setShareMedia replaces
 * for every later share in the process.
 */
package com.umeng.share;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享网页链接：打开分享面板，平台由 setShareMedia 指定
 */
public class BCUmUtil {
    /**
     * Default board: WeChat chat, WeChat moments, QQ and QZone, shared by all callers because the
     * field is static.
     */
    private static SHARE_MEDIA[] shareMedia = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    /**
     * Stores the varargs array itself; a call with no arguments stores an empty array.
     */
    public static void setShareMedia(SHARE_MEDIA... media) {
        shareMedia = media;
    }

    /**
     * 缩略图用应用内图片
     */
    public static void share(Activity activity, String title, String content, String url, int iconRes) {
        open(activity, title, content, url, new UMImage(activity, iconRes));
    }

    /**
     * 缩略图用网络图片，没有时用应用内图片
     */
    public static void share(Activity activity, String title, String content, String url, int iconRes, String imageUrl) {
        // TextUtils.isEmpty covers both null and "", so either falls back to the bundled resource
        // image.
        UMImage thumb = TextUtils.isEmpty(imageUrl) ? new UMImage(activity, iconRes) : new UMImage(activity, imageUrl);
        open(activity, title, content, url, thumb);
    }

    /**
     * activity is final because the anonymous callback below uses it to show the toasts.
     */
    private static void open(final Activity activity, String title, String content, String url, UMImage thumb) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(thumb);
        web.setDescription(content);
        // The board lists only the platforms in shareMedia at the moment this call runs.
        new ShareAction(activity)
                .setDisplayList(shareMedia)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
                    }
                })
                .open();
    }
}
