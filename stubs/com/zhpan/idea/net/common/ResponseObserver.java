// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.net.common;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Every reply the server sends reaches onSuccess, failure codes included: callers tell them
 * apart with isSuccess()/iserr()/getCode(). onError gets transport failures (no network, HTTP
 * error status, unreadable body).
 */
public abstract class ResponseObserver<T> implements Observer<T> {
    private static final String TAG = "ResponseObserver";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        onSuccess(response);
    }

    public abstract void onSuccess(T response);

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed: " + e);
    }

    @Override
    public void onComplete() {
    }
}
