/*
 * Sends one day's weather details to the watch over BLE, then blocks for up to five seconds. It
 * waits until the watch reports completion through the weather_finish event or the write fails.
 * The constructor stores the values to send and registers the listener at once. doTask builds a
 * fresh latch, issues the write and waits, and each way the wait can end also unregisters the
 * listener.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.service.cmd.bean.Weather;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;
import com.alvalin.future.FailCallback;
import com.alvalin.future.SuccessCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.qiyi.basecore.taskmanager.EventTask;

public class WeatherTask extends BaseTask {

    private static final String TAG = WeatherTask.class.getSimpleName();
    private EventTask weatherEventTask;
    private static final int TASK_TIMEOUT = 5 * 1000;
    private int month;
    private int day;
    private int week;
    /**
     * doTask reads the weather type and temperatures from this object, so it must be non-null when
     * the task runs.
     */
    private Weather.WeatherBean weather;
    private int[] ints;
    CountDownLatch countDownLatch;

    public WeatherTask(int month, int day, int week, Weather.WeatherBean weather,
                       int[] ints) {
        this.month = month;
        this.day = day;
        this.week = week;
        this.weather = weather;
        this.ints = ints;
        // The listener is registered before doTask runs. An event that arrives while
        // countDownLatch is still null releases nothing.
        weatherEventTask = new EventTask() {
            @Override
            public void onEvent(int event, Object param) {
                finishWeatherTask();
                weatherEventTask.unregister();
            }
        };
        weatherEventTask.registerEvents(R.id.weather_finish).post();
    }

    @Override
    public void doTask() {
        countDownLatch = new CountDownLatch(1);
        boolean timeout;
        // The ints array and the trailing 0 are passed to the protocol unchanged.
        SmartBle.getInstance().getProtocal()
                .writeWeatherDetails(month, day, week, weather.getWeatherType(), ints, weather.getTemp(),
                        weather.getMinTemp(),
                        weather.getMaxTemp(), 0)
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                    }
                }).fail(new FailCallback() {
            @Override
            public void onFail(Throwable v) {
                // A failed write releases the latch at once and unregisters the event listener.
                weatherEventTask.unregister();
                countDownLatch.countDown();
            }
        });

        try {
            // await returns true when the event or a failure brought the latch to zero, and false
            // after 5000 ms.
            timeout = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);//5s
            Log.d(TAG, "bt timeout" + !timeout);
            // Only the timeout case needs to unregister here, because onEvent and the fail
            // callback both unregister before releasing the latch.
            if (!timeout) {
                weatherEventTask.unregister();
            }
        } catch (InterruptedException ignored) {
            ignored.printStackTrace();
        }
    }

    public void finishWeatherTask() {
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }
}
