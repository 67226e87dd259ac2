package com.alvalin.future;

/**
 * Called once a future is settled, whether it was resolved or rejected.
 */
public interface AlwaysCallback {
    void onFinished();
}
