/*
 * Puts a small picture before a piece of text by covering the first of two leading spaces with an
 * ImageSpan. The second space stays as a gap, and a missing drawable leaves plain text with both
 * spaces.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

/**
 * 文字前面加一张小图（如 自营、特价）
 */
public class TextAndPictureUtil {
    private static TextAndPictureUtil instance;

    public static TextAndPictureUtil getInstance() {
        if (instance == null) {
            instance = new TextAndPictureUtil();
        }
        return instance;
    }

    public static CharSequence getText(Context context, String text, int drawableRes) {
        SpannableString spannable = new SpannableString("  " + (text == null ? "" : text));
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable != null) {
            int height = CommonUtils.dip2px(context, 14);
            // Height is fixed at 14 dp, and width keeps the drawable's proportions: a 60 by 30
            // image at 42 px high becomes 84 px wide. Without an intrinsic height the picture is
            // square.
            int width = drawable.getIntrinsicHeight() > 0
                    ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
            drawable.setBounds(0, 0, width, height);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
