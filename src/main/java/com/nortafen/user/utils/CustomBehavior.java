/*
 * Extends the AppBarLayout behavior so that a running fling can be stopped when a new nested
 * scroll starts. The XML constructor swaps the scroller field of a superclass for its own
 * OverScroller by reflection, so the fling runs on a scroller this class can see and stop. With
 * the no-argument constructor mScroller stays null and the stop step is skipped.
 */
package com.nortafen.user.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior{

    private OverScroller mScroller;

    public CustomBehavior() {
        super();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    /**
     * 通过反射将自己的OverScroller设置为父类中的属性mScroller
     */
    private void getParentScroller(Context context) {
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);
        Class<?> clazz = getClass();
        try {
            // Goes two levels up from the runtime class; for a plain CustomBehavior this is the
            // parent of AppBarLayout.Behavior.
            Class<?> superClass = clazz.getSuperclass().getSuperclass();
            Field field = superClass.getDeclaredField("mScroller");
            field.setAccessible(true);
            // Any reflection failure is silently ignored; mScroller is then not the one the flings
            // run on, so aborting it has no effect.
            field.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    /**
     * 嵌套滑动前停止正在进行的惯性滚动
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int otherScrollYDistance, int offset, int[] consumed, int type) {
        // computeScrollOffset is true only while an animation is running; stopping it first keeps
        // a finishing fling from moving the bar during the new scroll.
        if(mScroller!=null){
            if (mScroller.computeScrollOffset()){
                mScroller.abortAnimation();
            }
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, otherScrollYDistance, offset, consumed, type);

    }

    /**
     * 重写触摸方法
     */
    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN ||
                ev.getActionMasked() == MotionEvent.ACTION_UP) {

        }
        return super.onTouchEvent(parent, child, ev);
    }
}
