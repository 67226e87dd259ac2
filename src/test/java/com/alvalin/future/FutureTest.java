/*
 * Checks the callback contract of Promise and its Future. listen hangs success, fail and always
 * callbacks on a future, and each one writes a tagged line to the shared log. Each test settles
 * promises in a chosen order and then compares the whole log. The tests cover settling once,
 * callbacks added after settling, map, flatMap, FutureUtils.merge and delivery through a main
 * Looper.
 */
package com.alvalin.future;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The order and propagation rules of Future/Promise callbacks that the protocol's reads and
 * paged writes chain on.
 */
@RunWith(RobolectricTestRunner.class)
public class FutureTest {

    /**
     * JUnit 4 makes a new instance for each test, so every test starts with an empty log.
     */
    private final List<String> log = new ArrayList<String>();

    @After
    public void tearDown() {
        // setMainLooper is static, so a looper set by one test would otherwise make callbacks in
        // later tests wait for that looper.
        Promise.setMainLooper(null);
    }

    /**
     * Attaches all three callbacks in chain order and returns the future the chain ends on. Each
     * line is prefixed with name, so two listeners on one promise stay apart in the log.
     */
    private <T> Future<T> listen(Future<T> future, final String name) {
        return future.success(new SuccessCallback<T>() {
            @Override
            public void onSuccess(T result) {
                log.add(name + " success " + result);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable error) {
                log.add(name + " fail " + error.getMessage());
            }
        }).always(new AlwaysCallback() {
            @Override
            public void onFinished() {
                log.add(name + " always");
            }
        });
    }

    @Test
    public void successRunsCallbacksInOrderOnceAndLateOnesAtOnce() {
        Promise<String> promise = new Promise<String>();
        listen(promise.getFuture(), "early");
        // Nothing runs before the promise settles.
        assertEquals(0, log.size());

        promise.resolve("a");
        // A second settle is ignored, as the absence of any fail line shows.
        promise.reject(new Exception("ignored"));
        // Callbacks added after settling run at once, inside this call, after the early ones.
        listen(promise.getFuture(), "late");

        assertEquals(Arrays.asList("early success a", "early always", "late success a", "late always"), log);
    }

    @Test
    public void failureRunsFailThenAlways() {
        Promise<String> promise = new Promise<String>();
        listen(promise.getFuture(), "f");
        promise.reject(new Exception("boom"));
        promise.resolve("ignored");

        assertEquals(Arrays.asList("f fail boom", "f always"), log);
    }

    @Test
    public void mapPassesValueOrThrownErrorOrUpstreamError() {
        Promise<Integer> ok = new Promise<Integer>();
        Promise<Integer> bad = new Promise<Integer>();
        MapCallback<Integer, String> map = new MapCallback<Integer, String>() {
            @Override
            public String onResult(Integer input) throws Exception {
                if (input < 0) {
                    // Throwing here fails the mapped future with this exception, and the log line
                    // below is skipped, so "map -1" never appears.
                    throw new Exception("negative");
                }
                log.add("map " + input);
                return "v" + input;
            }
        };
        listen(ok.getFuture().map(map), "ok");
        Promise<Integer> thrown = new Promise<Integer>();
        listen(thrown.getFuture().map(map), "thrown");
        // The map callback never runs for bad: an upstream failure passes straight through, as
        // "bad fail upstream" with no map line shows.
        listen(bad.getFuture().map(map), "bad");

        ok.resolve(2);
        thrown.resolve(-1);
        bad.reject(new Exception("upstream"));

        assertEquals(Arrays.asList("map 2", "ok success v2", "ok always",
                "thrown fail negative", "thrown always", "bad fail upstream", "bad always"), log);
    }

    @Test
    public void flatMapTakesTheOutcomeOfTheReturnedFuture() {
        Promise<Integer> first = new Promise<Integer>();
        final Promise<String> second = new Promise<String>();
        listen(first.getFuture().flatMap(new FlatMapCallback<Integer, String>() {
            @Override
            public Future<String> onResult(Integer input) {
                log.add("flatMap " + input);
                return second.getFuture();
            }
        }), "chained");

        first.resolve(1);
        // The chained future is still pending; it settles only when the future returned by
        // onResult does.
        assertEquals(Arrays.asList("flatMap 1"), log);
        second.reject(new Exception("second failed"));

        assertEquals(Arrays.asList("flatMap 1", "chained fail second failed", "chained always"), log);
    }

    @Test
    public void mergeKeepsListOrderAndFailsOnFirstError() {
        Promise<String> a = new Promise<String>();
        Promise<String> b = new Promise<String>();
        Promise<String> c = new Promise<String>();
        Promise<String> d = new Promise<String>();
        listen(FutureUtils.merge(Arrays.asList(a.getFuture(), b.getFuture())), "all");
        listen(FutureUtils.merge(Arrays.asList(c.getFuture(), d.getFuture())), "some");

        // The promises settle out of order, yet merge still waits for a and reports in list order,
        // [a, b].
        b.resolve("b");
        assertEquals(0, log.size());
        a.resolve("a");
        // One failure fails the merged future at once without waiting for c, and c's later resolve
        // adds nothing.
        d.reject(new Exception("d failed"));
        c.resolve("c");

        assertEquals(Arrays.asList("all success [a, b]", "all always", "some fail d failed", "some always"), log);
    }

    @Test
    public void withMainLooperCallbacksWaitForTheLooperInOrder() {
        // With a main looper set, settling posts callbacks instead of running them, so the log
        // stays empty until the looper is idled.
        Promise.setMainLooper(Looper.getMainLooper());
        Promise<String> promise = new Promise<String>();
        listen(promise.getFuture(), "posted");
        promise.resolve("x");
        assertEquals(0, log.size());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("posted success x", "posted always"), log);
    }
}
