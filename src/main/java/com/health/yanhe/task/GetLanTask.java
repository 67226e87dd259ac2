/*
 * Reads watch config item 56, picks one of four weather/temperature style tables from its value,
 * and queues a WeatherTask on the "syncData" serial queue with the date and weather given to the
 * constructor. doTask waits at most 10 s for the read. A failed read only logs, so no WeatherTask
 * is queued in that case.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.service.cmd.bean.Weather;
import com.alvalin.SmartBle;
import com.alvalin.protocal.IPaceProtocal;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GetLanTask extends BaseTask {

    private static final String TAG = GetLanTask.class.getSimpleName();
    private static final int TASK_TIMEOUT = 10 * 1000;
    private int month;
    private int day;
    private Weather.WeatherBean weather;
    private int week;
    /**
     * Default table, used for value 0 and for any value outside 1..4, since the switch has no
     * default branch.
     */
    private int[] ints;
    private int[] cnints;
    private int[] ja;
    private int[] es;

    public GetLanTask(int month, int day, int week, Weather.WeatherBean weather, int[] ints, int[] cnints, int[] ja, int[] es) {
        this.month = month;
        this.day = day;
        this.week = week;
        this.weather = weather;
        this.ints = ints;
        this.cnints = cnints;
        this.ja = ja;
        this.es = es;
    }

    @Override
    public void doTask() {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // Only the success or failure result is used, so the progress callbacks are left empty.
        SmartBle.getInstance().getProtocal().readWatchConfig(56, new IPaceProtocal.IProgress() {
            @Override
            public void onEnd(int i) {

            }

            @Override
            public void onProgress(int i, int i1) {

            }
        }).success(configInfo -> {
            Log.i("watchConfig==weather=", "" + configInfo.value);
            countDownLatch.countDown();
            // Mapping: 0 or unknown gives ints, 1 or 2 gives cnints, 3 gives ja, 4 gives es. For
            // example, a config value of 3 sends the ja table to the WeatherTask.
            int[] weatherTempStyleList = ints;
            switch (configInfo.value) {
                case 0:
                    break;
                case 1:
                case 2:
                    weatherTempStyleList = cnints;
                    break;
                case 3:
                    weatherTempStyleList = ja;
                    break;
                case 4:
                    weatherTempStyleList = es;
                    break;
            }
            // The WeatherTask is only queued here, so doTask does not wait for it to run.
            new WeatherTask(month, day, week, weather, weatherTempStyleList).executeSerial("syncData");
        }).fail(error -> {
            countDownLatch.countDown();
            Log.i("watchConfig=======", "" + error);
        });
        try {
            boolean ssss = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt " + "timeout" + !ssss);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
