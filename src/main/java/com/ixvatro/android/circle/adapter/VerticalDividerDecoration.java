/*
 * Separates the items of a vertical RecyclerView with an 8dp colored band: getItemOffsets reserves
 * the space below each item, and onDraw paints the band into that space.
 */
package com.ixvatro.android.circle.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的分隔：每项下方一条 8dp 的色带
 */
public class VerticalDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();

    public VerticalDividerDecoration(int color) {
        mPaint.setColor(color);
    }

    private static int height(View view) {
        // Converts 8dp to pixels each time it is called; for example, a density of 2.0 gives 16px.
        return (int) (8 * view.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height(view));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The band starts below the child's bottom margin and spans the width inside the
            // parent's horizontal padding.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height(child), mPaint);
        }
    }
}
