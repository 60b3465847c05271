/*
 * Caps a ListView's height. setListViewHeight stores a pixel limit and requests a new layout, and
 * onMeasure then replaces the parent's height spec with an AT_MOST spec of that limit.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可设置最大高度的 ListView，内容不足时按内容高度
 */
public class MaxListView extends ListView {
    /**
     * Pixels. The default, or any value of 0 or less, leaves the parent's height spec untouched.
     */
    private int maxHeight = -1;

    public MaxListView(Context context) {
        super(context);
    }

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListViewHeight(int height) {
        maxHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
