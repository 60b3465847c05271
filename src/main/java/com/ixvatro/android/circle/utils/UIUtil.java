/*
 * Converts dp to pixels by density, adding 0.5 so truncation rounds to the nearest pixel.
 */
package com.ixvatro.android.circle.utils;

import android.content.Context;

public class UIUtil {

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
