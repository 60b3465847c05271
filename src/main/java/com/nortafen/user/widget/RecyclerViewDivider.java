/*
 * An item decoration that leaves a gap after each list item and paints a divider into it: below
 * items for a vertical list, to the right for a horizontal one. It draws either the theme's list
 * divider drawable or a solid colour rectangle, depending on which constructor was used.
 */
package com.nortafen.user.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：默认用系统分割线，也可指定高度和颜色值
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    /**
     * Compared with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    private final int mOrientation;
    private Drawable mDivider;
    private Paint mPaint;
    private int mDividerHeight;

    public RecyclerViewDivider(Context context, int orientation) {
        mOrientation = orientation;
        // Reads the current theme's android:listDivider drawable, and the TypedArray is recycled
        // right afterwards.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // Uses the drawable's height with a minimum of 1px, so a drawable that reports no
        // intrinsic height (-1) still gets 1px.
        mDividerHeight = mDivider == null ? 1 : Math.max(1, mDivider.getIntrinsicHeight());
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        // This constructor leaves mDivider null, so onDraw paints with this colour instead.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Space is reserved under every item, including the last one.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left;
            int top;
            int right;
            int bottom;
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                // Starts below the child's bottom margin, so the line sits in the gap that
                // getItemOffsets reserved.
                top = child.getBottom() + params.bottomMargin;
                bottom = top + mDividerHeight;
            } else {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                left = child.getRight() + params.rightMargin;
                right = left + mDividerHeight;
            }
            // The drawable takes priority; if neither is set, nothing is drawn but the gap
            // remains.
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            } else if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
