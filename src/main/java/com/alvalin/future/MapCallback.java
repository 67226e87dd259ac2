package com.alvalin.future;

/**
 * Turns the value of a resolved future into the value of the mapped future. An exception thrown
 * here rejects the mapped future.
 */
public interface MapCallback<I, O> {
    O onResult(I input) throws Exception;
}
