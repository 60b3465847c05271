/*
 * Converts dp and sp to pixels and reads the display width in pixels from the context's resources.
 */
package com.ixvatro.android.utils;

import android.content.Context;

/**
 * Unit conversions and the screen width.
 */
public class BCDensityUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive results: 3dp at density 1.5 is 4.5, which
        // gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
