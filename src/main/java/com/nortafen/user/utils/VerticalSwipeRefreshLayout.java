/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it turns horizontal. The start point
 * is recorded on ACTION_DOWN and compared on each move. Once a move passes the touch slop mostly
 * sideways, the rest of that gesture returns false without reaching super, so the child keeps the
 * events.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 只响应竖直方向滑动的下拉刷新，横向滑动交给子控件（如轮播图）
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mDragHorizontal;

    public VerticalSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction is not masked, so pointer actions from extra fingers match no case and go
        // straight to super.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mDragHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // With a 24 px slop, a move of 30 px across and 10 px down counts as horizontal,
                // while 20 px across does not yet.
                if (dx > mTouchSlop && dx > dy) {
                    mDragHorizontal = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragHorizontal = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
