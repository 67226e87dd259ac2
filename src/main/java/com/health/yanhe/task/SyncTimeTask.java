/*
 * Pushes the phone's current time and time zone offset to the watch over BLE, then blocks until
 * the watch confirms or the timeout passes. The constructor registers a listener for the
 * time_sync_finish event, and that listener releases the latch doTask waits on. A failed write
 * releases the latch as well.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.mine.MyWatchActivity;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.qiyi.basecore.taskmanager.EventTask;

public class SyncTimeTask extends BaseTask {

    private static final String TAG = SyncTimeTask.class.getSimpleName();
    private static final int TASK_TIMEOUT = 2 * 1000;
    /**
     * This listener is active from construction onward, not only during doTask. If the event
     * arrives before doTask has created the latch, finishSyncTask finds it null and releases
     * nothing.
     */
    private EventTask syncTimeEventTask;
    CountDownLatch countDownLatch;

    public SyncTimeTask() {
        syncTimeEventTask = new EventTask() {
            @Override
            public void onEvent(int event, Object param) {
                finishSyncTask();
                syncTimeEventTask.unregister();
            }
        };
        syncTimeEventTask.registerEvents(R.id.time_sync_finish).post();
    }

    @Override
    public void doTask() {
        // Each run makes a fresh latch, so finishSyncTask always counts down the latch of the
        // latest run.
        countDownLatch = new CountDownLatch(1);
        // This is seconds since the epoch, and it is narrowed to int for the write.
        long currentTimeMillis = System.currentTimeMillis() / 1000l;
        int timeZoneOffset = MyWatchActivity.getTimeZoneOffset();
        SmartBle.getInstance().getProtocal().
                writeAllTime(0, timeZoneOffset, (int) currentTimeMillis)
                .fail((Throwable v) -> {
                    syncTimeEventTask.unregister();
                    countDownLatch.countDown();
                }).
                success(input -> Log.i(TAG, "syncTime success"));
        boolean timeout;
        try {
            // await returns true when the latch reached zero and false after 2000 ms. So the
            // logged !timeout is true only when the wait timed out.
            timeout = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            // The listener is unregistered on every path, even after onEvent or the fail callback
            // has already done so.
            syncTimeEventTask.unregister();
            Log.d(TAG, "bt timeout" + !timeout);
        } catch (InterruptedException ignored) {
            ignored.printStackTrace();
        }
    }

    public void finishSyncTask() {
         if (countDownLatch != null) {
                countDownLatch.countDown();
         }
    }
}
