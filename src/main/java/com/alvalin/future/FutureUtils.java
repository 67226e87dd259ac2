/*
 * Builds futures from promises: error returns one already rejected, and merge joins a list of
 * futures into one future of their results. merge gives each input a null slot, then adds success
 * and fail callbacks to each input. A counter shared under the results lock resolves the merged
 * promise once every input has succeeded. Any failure rejects it.
 */
package com.alvalin.future;

import java.util.ArrayList;
import java.util.List;

public class FutureUtils {

    /**
     * A future already rejected with the given error.
     */
    public static <T> Future<T> error(Throwable error) {
        Promise<T> promise = new Promise<T>();
        promise.reject(error);
        return promise.getFuture();
    }

    /**
     * Resolves with every result, in list order, once all futures resolve; rejects with the
     * first error reported.
     */
    public static <T> Future<List<T>> merge(final List<Future<T>> futures) {
        final Promise<List<T>> promise = new Promise<List<T>>();
        final int size = futures.size();
        final List<T> results = new ArrayList<T>(size);
        // Pre-filled slots let callbacks set results by index in any completion order; set on an
        // empty list would throw.
        for (int i = 0; i < size; i++) {
            results.add(null);
        }
        // With no inputs no callback would ever fire, so the empty list resolves at once.
        if (size == 0) {
            promise.resolve(results);
            return promise.getFuture();
        }
        // A one-element array lets the anonymous callbacks share a mutable count. For example,
        // size 3 counts down 2, 1, 0, and only the callback that reaches 0 resolves.
        final int[] left = {size};
        for (int i = 0; i < size; i++) {
            final int index = i;
            futures.get(i).success(new SuccessCallback<T>() {
                @Override
                public void onSuccess(T result) {
                    boolean all;
                    synchronized (results) {
                        results.set(index, result);
                        all = --left[0] == 0;
                    }
                    if (all) {
                        promise.resolve(results);
                    }
                }
            }).fail(new FailCallback() {
                @Override
                public void onFail(Throwable error) {
                    promise.reject(error);
                }
            });
        }
        return promise.getFuture();
    }
}
