package com.ixvatro.android.widget.recycleView;

import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView helpers.
 */
public class RecyclerViewUtils {

    /**
     * Whether the list is scrolled to its end.
     */
    public static boolean isScrollBottom(RecyclerView recyclerView) {
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange();
    }
}
