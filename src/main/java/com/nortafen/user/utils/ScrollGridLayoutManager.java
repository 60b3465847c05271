/*
 * A GridLayoutManager with a runtime switch for vertical scrolling.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭竖直滚动的 GridLayoutManager（嵌在 ScrollView 里时关掉）
 */
public class ScrollGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so a horizontal grid still reports no vertical scrolling. The flag takes
        // effect the next time RecyclerView asks.
        return isScrollEnabled && super.canScrollVertically();
    }
}
