package com.alvalin.future;

/**
 * Called with the value once a future is resolved.
 */
public interface SuccessCallback<T> {
    void onSuccess(T result);
}
