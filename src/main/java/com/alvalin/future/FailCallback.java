package com.alvalin.future;

/**
 * Called with the error once a future is rejected.
 */
public interface FailCallback {
    void onFail(Throwable error);
}
