/*
 * Passes each click to onSingleClick if more than 1000 ms have passed since the last accepted
 * click, and restarts the timer. Otherwise it goes to onFastClick and the timer is not reset.
 */
package com.nortafen.user.utils;

import android.view.View;

/**
 * 防止连续点击：间隔内的再次点击走 onFastClick
 */
public abstract class CustomClickListener implements View.OnClickListener {
    private static final long INTERVAL = 1000L;
    /**
     * Starts at 0, so the first click is always accepted. The timer is kept per listener instance.
     */
    private long mLastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClickTime > INTERVAL) {
            mLastClickTime = now;
            onSingleClick();
        } else {
            onFastClick();
        }
    }

    protected abstract void onSingleClick();

    protected abstract void onFastClick();
}
