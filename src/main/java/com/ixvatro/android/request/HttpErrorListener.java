package com.ixvatro.android.request;

/**
 * Receives a failed request: the server's msg is the Throwable's message.
 */
public abstract class HttpErrorListener {
    public abstract void error(Throwable throwable);
}
