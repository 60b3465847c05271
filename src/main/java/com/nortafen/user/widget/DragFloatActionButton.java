/*
 * An image button that follows the finger when dragged inside its parent, then animates to the
 * nearer left or right edge on release. onTouchEvent consumes the whole gesture. Down records the
 * start point, and a move turns into a drag once travel exceeds the system touch slop. Up either
 * snaps the button to an edge or, if no drag happened, calls performClick.
 */
package com.nortafen.user.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 可拖动的悬浮按钮，松手后靠到左边或右边；没有拖动时算点击
 */
public class DragFloatActionButton extends AppCompatImageView {
    /**
     * Distance in pixels that a finger may wander before the gesture counts as a drag rather than
     * a tap.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean isDrag;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View parent = (View) getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                // Raw screen coordinates are used because view-relative ones would shift as the
                // view itself moves.
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                setPressed(true);
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (parent == null) {
                    break;
                }
                // Once the slop is crossed, the gesture stays a drag until the next down, and the
                // pressed state is dropped.
                if (!isDrag && (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop)) {
                    isDrag = true;
                    setPressed(false);
                }
                if (isDrag) {
                    float x = getX() + event.getRawX() - lastX;
                    float y = getY() + event.getRawY() - lastY;
                    // Clamped so the button stays fully inside the parent; for example, with
                    // parent width 1080 and button width 120, x 1000 becomes 960.
                    setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
                }
                // Updated on every move, so each step adds only the change since the previous
                // event.
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (isDrag) {
                    if (parent != null) {
                        // Compares the button's centre with the parent's centre. With parent width
                        // 1080 and button width 120, x 400 gives centre 460 < 540, so the button
                        // slides to 0; x 600 gives centre 660, so it slides to 960.
                        float target = getX() + getWidth() / 2f < parent.getWidth() / 2f ? 0 : parent.getWidth() - getWidth();
                        animate().x(target).setDuration(200).start();
                    }
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
