/*
 * Reads the watch battery level over BLE and publishes it to WatchDataManger's battery LiveData.
 * The task thread is blocked until a reply arrives or 10 seconds pass.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.utils.WatchDataManger;
import com.alvalin.SmartBle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BatteryTask extends BaseTask {
    private final static String TAG = BatteryTask.class.getSimpleName();

    private static final int TASK_TIMEOUT = 10 * 1000;

    @Override
    public void doTask() {
        getBatteryLevel();
    }

    private void getBatteryLevel() {
        // Counted down by both the success and the fail callback, so either one ends the wait.
        final CountDownLatch latch = new CountDownLatch(1);
        SmartBle.getInstance().getProtocal().readBatteryLevel().success(integer -> {
            Log.i("getBatteryLevel power", integer + "");
            latch.countDown();
            // postValue hands the level to the main thread, so it can be called from the BLE
            // callback thread.
            WatchDataManger.getInstance().batteryLiveData.postValue(integer);
        }).fail(error -> {
            Log.i("getBatteryLevel power", error + "");
            latch.countDown();
        });
        try {
            // await returns false when 10 s pass with no callback; the task then ends with no
            // value posted.
            boolean timeout = !latch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt timeout" + timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
