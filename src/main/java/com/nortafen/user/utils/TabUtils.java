/*
 * Reaches the first child of a TabLayout, the strip that holds the tab views, and gives each tab
 * equal width, side margins and horizontal padding.
 */
package com.nortafen.user.utils;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 通过给每个 tab 加左右外边距来缩短指示线
 */
public class TabUtils {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip, int paddingDip) {
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        int left = dp(tabs, leftDip);
        int right = dp(tabs, rightDip);
        int padding = dp(tabs, paddingDip);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(padding, 0, padding, 0);
            // A width of 0 with weight 1 shares the strip evenly. The new params replace any set
            // earlier.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    private static int dp(View view, int dip) {
        // Converts dip to pixels for the current display: 10 dip at density 3 is 30 px, truncated
        // to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, view.getResources().getDisplayMetrics());
    }
}
