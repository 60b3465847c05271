package com.ixvatro.android.utils;

import android.os.CountDownTimer;

/**
 * Countdown (e.g. resending an SMS code): the listener gets the seconds left on each tick and
 * onFinish at the end.
 */
public class BCTimeCount extends CountDownTimer {
    private TimeCountListener mListener;

    private BCTimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public static BCTimeCount create(int millisInFuture, int countDownInterval) {
        return new BCTimeCount(millisInFuture, countDownInterval);
    }

    public BCTimeCount setListener(TimeCountListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mListener != null) {
            mListener.onTick(Math.round(millisUntilFinished / 1000f));
        }
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    /**
     * Stops the countdown and drops the listener.
     */
    public void destroy() {
        cancel();
        mListener = null;
    }

    public interface TimeCountListener {
        void onTick(long seconds);

        void onFinish();
    }
}
