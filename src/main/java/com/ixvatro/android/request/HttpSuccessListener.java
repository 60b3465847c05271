package com.ixvatro.android.request;

/**
 * Receives the payload of a successful answer (see HttpSubscriber).
 */
public abstract class HttpSuccessListener<T> {
    public abstract void success(T t);
}
