package com.ixvatro.android.request;

import android.content.Context;
import android.widget.Toast;

import rx.Subscriber;

/**
 * Subscriber for uploads: the caller handles onNext; a failure is shown as a Toast.
 */
public abstract class UploadSubscriber<T> extends Subscriber<T> {
    private Context mContext;

    public UploadSubscriber(Context context) {
        mContext = context;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
