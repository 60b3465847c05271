/*
 * A frame for a map inside a ScrollView. While a touch is down on it, it tells the ScrollView not
 * to intercept, so drags pan the map instead of scrolling the page. setScrollView must be called
 * for this to take effect.
 */
package com.nortafen.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * 放地图的容器：按住地图时外层 ScrollView 不拦截滑动
 */
public class MapContainer extends FrameLayout {
    private ScrollView scrollView;

    public MapContainer(Context context) {
        super(context);
    }

    public MapContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollView != null) {
            // Up and cancel end the gesture, so the ScrollView may intercept again on the next
            // touch.
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                scrollView.requestDisallowInterceptTouchEvent(false);
            } else {
                scrollView.requestDisallowInterceptTouchEvent(true);
            }
        }
        // Never intercepts, so the map child keeps getting every event.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes touches that no child handled, which keeps the rest of the gesture in this
        // container.
        return true;
    }
}
