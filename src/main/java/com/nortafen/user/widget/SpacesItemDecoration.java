/*
 * Grid spacing that adds space to the left, right and bottom of every item, and to the top of
 * first-row items only, so rows are separated by a single space.
 */
package com.nortafen.user.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：左右和下方留间距，第一行上方也留
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Layout managers other than a grid count as one column, so only the first item gets top
        // space.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Items whose adapter position is below the span count form the first row; with 3 spans,
        // positions 0–2 get top space.
        outRect.top = parent.getChildAdapterPosition(view) < spanCount ? space : 0;
    }
}
