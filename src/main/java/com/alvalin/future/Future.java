/*
 * A one-shot result holder. settle stores the first outcome and hands it to each queued listener.
 * success, fail, always, map and flatMap all wrap their callbacks as listeners, so callbacks and
 * chained futures share one path. State is guarded by the object's lock, but listeners run outside
 * it, each handed to Promise.deliver. map and flatMap each create a new Promise and return its
 * future, which is settled from this one's outcome.
 */
package com.alvalin.future;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading side of a {@link Promise}. Callbacks added before or after it settles are each
 * called once, in the order they were added, through {@link Promise#deliver}.
 */
public class Future<T> {

    /**
     * The internal form of every callback: it receives the full outcome and picks out what it
     * needs.
     */
    private interface Listener<T> {
        void onSettled(boolean success, T value, Throwable error);
    }

    private boolean mDone;
    private boolean mSuccess;
    private T mValue;
    private Throwable mError;
    /**
     * Pending listeners. It is set to null once the future settles, because every later listener
     * is dispatched at once instead of being queued.
     */
    private List<Listener<T>> mListeners = new ArrayList<Listener<T>>();

    Future() {
    }

    /**
     * Only the first call counts; later calls return without effect. The list is taken and nulled
     * under the lock and dispatched outside it, so a listener added during dispatch is dispatched
     * directly rather than added to the list being iterated.
     */
    void settle(boolean success, T value, Throwable error) {
        List<Listener<T>> listeners;
        synchronized (this) {
            if (mDone) {
                return;
            }
            mDone = true;
            mSuccess = success;
            mValue = value;
            mError = error;
            listeners = mListeners;
            mListeners = null;
        }
        for (Listener<T> listener : listeners) {
            dispatch(listener, success, value, error);
        }
    }

    /**
     * Before settling, the listener is queued; after, it is dispatched with the stored outcome.
     * The outcome fields are read after the lock has seen mDone set, and they are never written
     * again.
     */
    private void addListener(Listener<T> listener) {
        synchronized (this) {
            if (!mDone) {
                mListeners.add(listener);
                return;
            }
        }
        dispatch(listener, mSuccess, mValue, mError);
    }

    private void dispatch(final Listener<T> listener, final boolean success, final T value,
                          final Throwable error) {
        Promise.deliver(new Runnable() {
            @Override
            public void run() {
                listener.onSettled(success, value, error);
            }
        });
    }

    public Future<T> success(final SuccessCallback<T> callback) {
        addListener(new Listener<T>() {
            @Override
            public void onSettled(boolean success, T value, Throwable error) {
                if (success) {
                    callback.onSuccess(value);
                }
            }
        });
        return this;
    }

    public Future<T> fail(final FailCallback callback) {
        addListener(new Listener<T>() {
            @Override
            public void onSettled(boolean success, T value, Throwable error) {
                if (!success) {
                    callback.onFail(error);
                }
            }
        });
        return this;
    }

    public Future<T> always(final AlwaysCallback callback) {
        addListener(new Listener<T>() {
            @Override
            public void onSettled(boolean success, T value, Throwable error) {
                callback.onFinished();
            }
        });
        return this;
    }

    /**
     * The mapped future takes this one's error, or the value the callback returns, or the
     * exception the callback throws.
     */
    public <O> Future<O> map(final MapCallback<T, O> callback) {
        final Promise<O> promise = new Promise<O>();
        addListener(new Listener<T>() {
            @Override
            public void onSettled(boolean success, T value, Throwable error) {
                // An error skips the callback and passes straight to the mapped future, so a chain
                // of maps carries the first error to its end.
                if (!success) {
                    promise.reject(error);
                    return;
                }
                try {
                    promise.resolve(callback.onResult(value));
                } catch (Throwable e) {
                    promise.reject(e);
                }
            }
        });
        return promise.getFuture();
    }

    /**
     * The chained future takes this one's error, or the outcome of the future the callback
     * returns, or the exception the callback throws.
     */
    public <O> Future<O> flatMap(final FlatMapCallback<T, O> callback) {
        final Promise<O> promise = new Promise<O>();
        addListener(new Listener<T>() {
            @Override
            public void onSettled(boolean success, T value, Throwable error) {
                if (!success) {
                    promise.reject(error);
                    return;
                }
                Future<O> next;
                try {
                    next = callback.onResult(value);
                } catch (Throwable e) {
                    promise.reject(e);
                    return;
                }
                // A null future from the callback becomes a NullPointerException rejection instead
                // of an exception inside the listener.
                if (next == null) {
                    promise.reject(new NullPointerException("flatMap returned no future"));
                    return;
                }
                // The chained future settles only when next does, copying next's value or error.
                next.addListener(new Listener<O>() {
                    @Override
                    public void onSettled(boolean success, O value, Throwable error) {
                        if (success) {
                            promise.resolve(value);
                        } else {
                            promise.reject(error);
                        }
                    }
                });
            }
        });
        return promise.getFuture();
    }
}
