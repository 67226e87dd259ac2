/*
 * Pulls raw records from the device through SmartBle's history command queue and, once the device
 * signals completion, uploads unsent RawDataEntity rows and posts a refresh event. The constructor
 * registers an EventTask for R.id.raw_finish whose handler calls finishRawTask; getRawData starts
 * the read and blocks on a latch for up to 40 seconds. The wait ends on a failed read, on a call
 * to finishRawTask, or at the timeout; a successful read only logs.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.DataBean.RawDataEntity;
import com.health.yanhe.fragments.DataBean.RawDataEntityDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.exception.BusyException;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.qiyi.basecore.taskmanager.EventTask;
import org.qiyi.basecore.taskmanager.TM;

public class LogDataTask extends BaseTask {
    private static final String TAG = LogDataTask.class.getSimpleName();
    /**
     * Milliseconds getRawData waits on its latch, here 40 seconds.
     */
    private static final int TASK_TIMEOUT = 40000;
    /**
     * Value from LogDataStartTask, the first stored row's DayTimestamp or 0, handed to getRawData
     * by doTask.
     */
    private int timestamp;
    private EventTask rawEventTask;

    public LogDataTask(int timestamp) {
        this.timestamp = timestamp;
        rawEventTask = new EventTask() {
            @Override
            public void onEvent(int what, Object args) {
                finishRawTask();
                rawEventTask.unregister();
            }
        };
        // Registered at construction, before getRawData creates the latch, so finishRawTask must
        // tolerate a null latch.
        rawEventTask.registerEvents(R.id.raw_finish).post();
    }

    @Override
    public void doTask() {
        getRawData(timestamp);
    }

    /**
     * A field so finishRawTask, run from the event handler, can end the wait begun in getRawData.
     */
    CountDownLatch countDownLatch;

    public void getRawData(int timestamp) {
        countDownLatch = new CountDownLatch(1);
        Log.i(TAG, "正在获取HRV记录，请稍候");
        final int startTime = (int) (System.currentTimeMillis() / 1000);
        Log.i("starttime", startTime + "");

        // Asks for records with 0 as the first argument and the current time in seconds as the
        // second; progress is only logged.
        SmartBle.getInstance().getHistoryCmdQueue().readRawData(0, startTime, 0, new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int total, int current) {
                Log.i(TAG, "正在获取HRV历史记录: " + current + "/" + total);
            }

            @Override
            public void onEnd(int resultCode) {

            }
        })
                .fail(e -> {
                    countDownLatch.countDown();
                    if (e instanceof TimeoutException) {
                        Log.i(TAG, "设备超时");
                    } else if (e instanceof BusyException) {
                        Log.i(TAG, "设备正忙，请稍候再试");
                    } else {
                        Log.i(TAG, "获取HRV失败: " + e.toString());
                    }
                }).success(rawDataList -> {
            int endTime = (int) (System.currentTimeMillis() / 1000);
            Log.i(TAG, startTime + "获取HRV记录成功, 耗时 : " + (endTime - startTime) + ", " + rawDataList);
            Log.i(TAG, "" + rawDataList);
        });
        try {
            // true means the latch reached zero; the logged negation is true only when the 40
            // seconds ran out.
            boolean timeout = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt timeout" + !timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Unregistering here covers every way the wait can end: finish event, failure or timeout.
        rawEventTask.unregister();
    }

    public void finishRawTask() {
        if (countDownLatch != null)
            countDownLatch.countDown();
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                List<RawDataEntity> rawDataEntityList =
                        DBManager.selectUnUpload(RawDataEntity.class, RawDataEntityDao.Properties.IsUpload, RawDataEntityDao.Properties.UserId);
                // No upload is queued when no unsent rows are found.
                if (!rawDataEntityList.isEmpty())
                    uploadData(RawDataEntity.class, rawDataEntityList);
            }
        });
        // The refresh event carries whatever ModuleConst.sRequestModuleHashMap maps
        // RawDataEntity.class to.
        EventBus.getDefault().post(new HeathRefreshEvent<>(ModuleConst.sRequestModuleHashMap.get(RawDataEntity.class)));
    }
}
