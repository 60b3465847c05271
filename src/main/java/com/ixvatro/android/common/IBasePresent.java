package com.ixvatro.android.common;

/**
 * A screen's presenter: onStart loads, onDestroy releases.
 */
public interface IBasePresent {
    void onStart();

    void onDestroy();
}
