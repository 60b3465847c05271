/*
 * A LinearLayoutManager that snaps each scroll to one item with a PagerSnapHelper and reports page
 * events to an OnViewPagerListener. The snap helper and a child attach listener are hooked up when
 * the RecyclerView attaches, and the listener is removed on detach. Every scroll stores its latest
 * delta in mDrift, which the attach and detach callbacks read to tell forward movement from
 * backward and to recognise the first page appearing before any scroll. When scrolling goes idle,
 * the snapped view's position is reported as selected.
 */
package com.ixvatro.android.circle.videoPlay.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 整页翻动的 LinearLayoutManager：PagerSnapHelper 对齐到一页，并把选中 / 离开 / 初始化告诉监听器
 */
public class PagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mListener;
    private RecyclerView mRecyclerView;
    /**
     * The latest scroll delta on either axis. It stays 0 until the first scroll, and positive
     * values mean moving toward later items.
     */
    private int mDrift;

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
            View snapView = mSnapHelper.findSnapView(this);
            if (snapView != null) {
                int position = getPosition(snapView);
                // isBottom is true only for the last adapter position; for example, with 5 items a
                // snap to position 4 sets it.
                mListener.onPageSelected(position, position == getItemCount() - 1, snapView);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        // onInitComplete fires only for the sole child at position 0 while mDrift is still 0, that
        // is, on the first layout. Page 0 coming back after scrolling has a non-zero mDrift and
        // does not fire it.
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // 第一页出现时
            if (mListener != null && getChildCount() == 1 && getPosition(view) == 0 && mDrift == 0) {
                mListener.onInitComplete(view);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (mListener == null || mRecyclerView == null) {
                return;
            }
            // isNext follows the sign of the latest delta: dy = 30 gives true, and -30 gives
            // false. A zero delta also counts as next.
            mListener.onPageRelease(mDrift >= 0, mRecyclerView.getChildAdapterPosition(view), view);
        }
    };
}
