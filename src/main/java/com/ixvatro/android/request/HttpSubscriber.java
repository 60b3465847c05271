package com.ixvatro.android.request;

import android.content.Context;
import android.widget.Toast;

import com.ixvatro.android.config.ConfigurationImpl;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Hands a request's payload to the success listener and its failure to the error listener; with
 * no error listener the failure's message is shown as a Toast.
 */
public class HttpSubscriber<T> extends Subscriber<T> {
    private HttpSuccessListener<T> mSuccessListener;
    private HttpErrorListener mErrorListener;

    public HttpSubscriber(HttpSuccessListener<T> successListener) {
        this(successListener, null);
    }

    public HttpSubscriber(HttpSuccessListener<T> successListener, HttpErrorListener errorListener) {
        mSuccessListener = successListener;
        mErrorListener = errorListener;
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> Observable.Transformer<T, T> applySchedulers(Context context) {
        return applySchedulers();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (mErrorListener != null) {
            mErrorListener.error(e);
        } else {
            Toast.makeText(ConfigurationImpl.get().getAppContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNext(T t) {
        if (mSuccessListener != null) {
            mSuccessListener.success(t);
        }
    }
}
