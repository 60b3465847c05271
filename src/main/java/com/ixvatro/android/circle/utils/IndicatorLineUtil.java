/*
 * Changes the tab spacing of a TabLayout. It reads its private mTabStrip field by reflection, then
 * gives every tab view equal weight, no padding, and left and right margins converted from dip to
 * pixels. Only tabs that already exist are changed, so it has effect only after the tabs are
 * added.
 */
package com.ixvatro.android.circle.utils;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class IndicatorLineUtil {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        //通过反射机制获取到TabLayout的内部成员变量tabStrip
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Returns without changing anything when the field is not found.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);//设置私有属性可以被访问

        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        //拿到左右margin的像素值
        int left = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                leftDip, Resources.getSystem().getDisplayMetrics()));
        // The conversion uses the system display metrics, and the cast truncates. For example, 10
        // dip at density 2.0 gives 20 px, and 5 dip at 1.5 gives 7 px.
        int right = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                rightDip, Resources.getSystem().getDisplayMetrics()));

        //遍历每一个Tab,清除其padding并设置左右margin值
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly among the tabs. It replaces whatever
            // layout params each tab had.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
