package com.alvalin.future;

/**
 * Turns the value of a resolved future into another future whose outcome the chained future
 * takes. An exception thrown here rejects the chained future.
 */
public interface FlatMapCallback<I, O> {
    Future<O> onResult(I input) throws Exception;
}
