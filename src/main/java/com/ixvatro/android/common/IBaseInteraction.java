package com.ixvatro.android.common;

/**
 * A model ("interaction"): its requests answer through a BaseListener.
 */
public interface IBaseInteraction {
    void cancel(int requestCode);

    interface BaseListener<T> {
        void success(T t);

        void error(String msg);
    }
}
