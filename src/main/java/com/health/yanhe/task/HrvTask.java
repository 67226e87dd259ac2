/*
 * Pulls HRV history from the device through SmartBle's history command queue and, when the device
 * signals completion, uploads unsent HRV rows and posts a refresh event. The constructor registers
 * an EventTask for R.id.hrv_finish whose handler calls finishHrvTask; getHRVData starts the read
 * and blocks on a latch for up to 40 seconds. The wait ends on a failed read, on a call to
 * finishHrvTask, or at the timeout; a successful read only logs.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao;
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

public class HrvTask extends BaseTask {
    private static final String TAG = HrvTask.class.getSimpleName();
    /**
     * Milliseconds getHRVData waits, here 40 seconds.
     */
    private static final int TASK_TIMEOUT = 40000;
    /**
     * Start point handed to the device read; HrvStartTask passes the first stored row's
     * DayTimestamp or 0.
     */
    private int timestamp;
    private EventTask hrvEventTask;

    public HrvTask(int timestamp) {
        this.timestamp = timestamp;
        hrvEventTask = new EventTask() {
            @Override
            public void onEvent(int what, Object args) {
                finishHrvTask();
                hrvEventTask.unregister();
            }
        };
        // Registration happens at construction, before doTask has created the latch, which is why
        // finishHrvTask checks the latch for null.
        hrvEventTask.registerEvents(R.id.hrv_finish).post();
    }

    @Override
    public void doTask() {
        getHRVData(timestamp);
    }

    /**
     * Kept as a field so finishHrvTask, called from the event handler, can release the wait
     * started in getHRVData.
     */
    CountDownLatch countDownLatch;

    public void getHRVData(int timestamp) {
        countDownLatch = new CountDownLatch(1);
        Log.i(TAG, "正在获取HRV记录，请稍候");
        final int startTime = (int) (System.currentTimeMillis() / 1000);
        Log.i("starttime", startTime + "");

        // Requests records from timestamp up to the current time, both in seconds; progress is
        // only logged.
        SmartBle.getInstance().getHistoryCmdQueue().readHRVHistory(timestamp, startTime, 0, new IPaceProtocal.IProgress() {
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
                }).success(hrvDataList -> {
            int endTime = (int) (System.currentTimeMillis() / 1000);
            Log.i(TAG, startTime + "获取HRV记录成功, 耗时 : " + (endTime - startTime) + ", " + hrvDataList);
            Log.i(TAG, "" + hrvDataList);
        });
        try {
            // true means the latch reached zero; the logged negation is true only after the 40
            // second timeout.
            boolean timeout = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt timeout" + !timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The event task is unregistered once the wait ends, whether by completion, failure or
        // timeout.
        hrvEventTask.unregister();
    }

    public void finishHrvTask() {
        if (countDownLatch != null)
            countDownLatch.countDown();
        TM.postAsync(new Runnable() {
            @Override
            public void run() {
                List<HrvDataEntity> hrvDataEntityList =
                        DBManager.selectUnUpload(HrvDataEntity.class, HrvDataEntityDao.Properties.IsUpload, HrvDataEntityDao.Properties.UserId);
                // The upload is skipped when no unsent rows are found.
                if (!hrvDataEntityList.isEmpty())
                    uploadData(HrvDataEntity.class, hrvDataEntityList);
            }
        });
        // The refresh event carries whatever ModuleConst.sRequestModuleHashMap maps
        // HrvDataEntity.class to.
        EventBus.getDefault().post(new HeathRefreshEvent<>(ModuleConst.sRequestModuleHashMap.get(HrvDataEntity.class)));
    }
}
