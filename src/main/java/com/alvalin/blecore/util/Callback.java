package com.alvalin.blecore.util;

/**
 * Result of one GATT operation: exactly one of the two methods is called.
 */
public interface Callback<T> {
    void onSuccess(T data);

    void onError(Throwable t);
}
