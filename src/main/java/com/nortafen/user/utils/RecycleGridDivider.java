/*
 * A RecyclerView decoration that leaves gaps between grid cells and fills them with one color.
 * getItemOffsets reserves a right gap on every cell except the last column and a bottom gap on
 * every cell, optionally sparing the last row. onDraw calls getItemOffsets again for each visible
 * child, so it paints exactly the space reserved. The Builder resolves color and size resources
 * through a Context; unset values stay 0, and showLastLine defaults to true.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：格子之间画横线和竖线，可不画最后一行下面的线
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHorizontalSpan;
    private final int mVerticalSpan;
    private final boolean mShowLastLine;

    private RecycleGridDivider(int color, int horizontalSpan, int verticalSpan, boolean showLastLine) {
        mPaint.setColor(color);
        mHorizontalSpan = horizontalSpan;
        mVerticalSpan = verticalSpan;
        mShowLastLine = showLastLine;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // A non-grid manager counts as one column, so no item gets a right gap and only the final
        // item counts as the last row.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean isLastRow(int position, int count, int spanCount) {
        // Start of the last row. With 7 items in 3 columns, 1 is left over, so the last row starts
        // at 6; with 6 items the division is even, so the full last row starts at 3.
        int lastRowStart = count - (count % spanCount == 0 ? spanCount : count % spanCount);
        return position >= lastRowStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        int count = state.getItemCount();
        // The last column is where (position + 1) divides evenly by spanCount: with 3 columns,
        // positions 2, 5 and 8 get no right gap.
        int right = (position + 1) % spanCount == 0 ? 0 : mVerticalSpan;
        int bottom = !mShowLastLine && isLastRow(position, count, spanCount) ? 0 : mHorizontalSpan;
        outRect.set(0, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            if (offsets.bottom > 0) {
                // The bottom bar also runs under the right gap, so the horizontal and vertical
                // bars meet at the corners without a hole.
                c.drawRect(left, bottom, right + offsets.right, bottom + offsets.bottom, mPaint);
            }
            if (offsets.right > 0) {
                c.drawRect(right, top, right + offsets.right, bottom, mPaint);
            }
        }
    }

    public static class Builder {
        private final Context mContext;
        private int mColor;
        private int mHorizontalSpan;
        private int mVerticalSpan;
        private boolean mShowLastLine = true;

        public Builder(Context context) {
            mContext = context;
        }

        //颜色资源 id
        public Builder setColorResource(int colorRes) {
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        //横线高度，尺寸资源 id
        public Builder setHorizontalSpan(int dimenRes) {
            mHorizontalSpan = mContext.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        //竖线宽度，尺寸资源 id
        public Builder setVerticalSpan(int dimenRes) {
            mVerticalSpan = mContext.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setShowLastLine(boolean show) {
            mShowLastLine = show;
            return this;
        }

        public RecycleGridDivider build() {
            return new RecycleGridDivider(mColor, mHorizontalSpan, mVerticalSpan, mShowLastLine);
        }
    }
}
