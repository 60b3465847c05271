/*
 * An item decoration that adds the same pixel inset on all four sides of every item. Two
 * neighbouring items therefore end up 2 × space apart, while the outer edges get one space.
 */
package com.nortafen.user.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每个格子四周留相同的间距
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {
    private final int space;

    public RecyclerSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
