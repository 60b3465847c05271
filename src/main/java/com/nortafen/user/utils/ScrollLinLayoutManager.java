/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime, while horizontal
 * scrolling is left to the parent class.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可关闭竖直滚动的 LinearLayoutManager（嵌在 ScrollView 里时关掉）
 */
public class ScrollLinLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = true;

    public ScrollLinLayoutManager(Context context) {
        super(context);
    }

    public ScrollLinLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag can only turn scrolling off: a horizontal orientation still reports false,
        // because super checks the orientation.
        return isScrollEnabled && super.canScrollVertically();
    }
}
