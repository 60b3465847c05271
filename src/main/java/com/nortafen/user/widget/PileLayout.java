/*
 * A ViewGroup that lays its visible children in one row, each overlapping the previous one by a
 * fixed amount. onMeasure and onLayout both skip GONE children and apply the same overlap, so the
 * measured width matches where the children end up. Later children draw over earlier ones because
 * they come later in drawing order.
 */
package com.nortafen.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向叠放的头像：每个子控件压住前一个的一部分
 */
public class PileLayout extends ViewGroup {
    //相邻两个子控件重叠的宽度
    private final int pileWidth;

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels; at density 2 this is 16px.
        pileWidth = (int) (8 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = 0;
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The first visible child adds its full width, and each later one adds its width minus
            // the overlap. Three 40px children with a 16px overlap measure 40 + 24 + 24 = 88px,
            // plus padding.
            width += child.getMeasuredWidth() - (visible > 0 ? pileWidth : 0);
            // The height is the tallest visible child's, and padding is added after the loop.
            height = Math.max(height, child.getMeasuredHeight());
            visible++;
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // The next child starts pileWidth before this one's right edge, matching the width
            // counted in onMeasure.
            left += child.getMeasuredWidth() - pileWidth;
        }
    }
}
