/*
 * A grid manager that switches vertical scrolling off in its constructor, leaving the outer list
 * to scroll.
 */
package com.nortafen.user.utils.photo;

import android.content.Context;

import com.nortafen.user.utils.ScrollGridLayoutManager;

/**
 * 不滚动的网格，嵌套在外层列表里用
 */
public class ScrollGridLayoutManagerNew extends ScrollGridLayoutManager {

    public ScrollGridLayoutManagerNew(Context context, int spanCount) {
        super(context, spanCount);
        setScrollEnabled(false);
    }
}
