package com.alvalin.future;

import android.os.Handler;
import android.os.Looper;

/**
 * The writing side of a {@link Future}: settled once by resolve or reject; later calls are
 * ignored.
 */
public class Promise<T> {
    /**
     * When set, every future callback is posted to this handler; otherwise callbacks run directly
     * on the thread that settles the future or adds the callback.
     */
    private static volatile Handler sMainHandler;

    private final Future<T> mFuture = new Future<T>();

    /**
     * Sets the looper all future callbacks run on. Null makes them run directly again.
     */
    public static void setMainLooper(Looper looper) {
        sMainHandler = looper == null ? null : new Handler(looper);
    }

    static void deliver(Runnable r) {
        Handler handler = sMainHandler;
        if (handler != null) {
            handler.post(r);
        } else {
            r.run();
        }
    }

    public void resolve(T value) {
        mFuture.settle(true, value, null);
    }

    public void reject(Throwable error) {
        mFuture.settle(false, null, error);
    }

    public Future<T> getFuture() {
        return mFuture;
    }
}
