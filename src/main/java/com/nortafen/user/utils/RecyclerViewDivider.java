/*
 * Lets callers pass a color resource id. The four-argument constructor resolves it with
 * ContextCompat.getColor and hands the resulting color value to the widget divider's matching
 * constructor.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

/**
 * 列表分割线；颜色传的是颜色资源 id
 */
public class RecyclerViewDivider extends com.nortafen.user.widget.RecyclerViewDivider {

    public RecyclerViewDivider(Context context, int orientation) {
        super(context, orientation);
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int colorRes) {
        super(context, orientation, dividerHeight, ContextCompat.getColor(context, colorRes));
    }
}
