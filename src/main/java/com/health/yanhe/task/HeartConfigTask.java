/*
 * Reads watch config item 51 into HealthViewModel.mHartRateOpen, then starts a full health sync on
 * a background thread. doTask waits up to 10 s while getDeviceConfig retries failed reads. After
 * the retries run out, the mode defaults to 0 and the sync runs anyway. Only a lost connection
 * skips the sync. syncWatchData queues a battery task, runs the per-metric start tasks as one
 * ParallelTask, and queues SyncFinishTask.
 */
package com.health.yanhe.task;

import android.text.TextUtils;
import android.util.Log;

import com.health.yanhe.fragments.viewmodel.HealthViewModel;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.utils.HttpUtils;
import com.alvalin.SmartBle;
import com.alvalin.protocal.IPaceProtocal;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.qiyi.basecore.taskmanager.ParallelTask;
import org.qiyi.basecore.taskmanager.TM;

/**
 * 设备同步
 */
public class HeartConfigTask extends BaseTask {

    private static final String TAG = HeartConfigTask.class.getSimpleName();
    private static final int TASK_TIMEOUT = 10 * 1000;
    /**
     * Created at the start of each doTask and shared with the read callbacks, so getDeviceConfig
     * must not run before it is set.
     */
    CountDownLatch countDownLatch;
    /**
     * Counts consecutive failed config reads; it is reset only on success, so the count carries
     * over on the same instance.
     */
    AtomicInteger mDeviceRetry = new AtomicInteger(0);
    /**
     * Counts calls to supportHrv that found the serial list empty; only the first such call
     * triggers a fetch.
     */
    AtomicInteger mHrvRetry = new AtomicInteger(0);

    @Override
    public void doTask() {
        countDownLatch = new CountDownLatch(1);
        getDeviceConfig();
        try {
            boolean ssss = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt " + "timeout" + !ssss);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void getDeviceConfig() {
        // When disconnected, the waiting doTask is released and no sync is started.
        if (!SmartBle.getInstance().isConnect()) {
            countDownLatch.countDown();
            return;
        }
        Log.i("watchConfig", "getDeviceConfig");
        SmartBle.getInstance().getProtocal().readWatchConfig(51, new IPaceProtocal.IProgress() {
            @Override
            public void onEnd(int i) {
            }

            @Override
            public void onProgress(int i, int i1) {
            }
        }).success(configInfo -> {
            countDownLatch.countDown();
            mDeviceRetry.set(0);
            // A value of 1 selects continuous heart-rate history (see isSeries); any other value
            // selects single readings.
            HealthViewModel.mHartRateOpen = configInfo.value;
            // The sync is moved off the BLE callback thread so the callback returns at once.
            TM.executeAsyncNow(new Runnable() {
                @Override
                public void run() {
                    syncWatchData(isSeries());
                }
            });
            Log.i("watchConfig===", "" + configInfo.value);
        }).fail(e -> {
            Log.i("watchConfig=======", "" + e);
            mDeviceRetry.incrementAndGet();
            // Trace: failures 1 to 3 leave the counter at 3 or below and retry, while the fourth
            // failure makes it 4 and gives up, so at most four reads are made. doTask may stop
            // waiting after 10 s while retries are still running.
            if (mDeviceRetry.get() > 3) {
                countDownLatch.countDown();
                HealthViewModel.mHartRateOpen = 0;
                TM.executeAsyncNow(new Runnable() {
                    @Override
                    public void run() {
                        syncWatchData(isSeries());
                    }
                });
            } else {
                getDeviceConfig();
            }
        });
    }

    public void syncWatchData(boolean series) {
        // With no stored watch id, nothing is queued, not even the battery task or SyncFinishTask.
        if (!SharedPreferencesHelper.hasWatchId()) {
            Log.i(TAG,"SyncWatchData no id");
            return;
        }
        ParallelTask mHealthTask = new ParallelTask();
        // Battery and finish tasks go on the "syncData" serial queue, while the health sub-tasks
        // below run inside the parallel group.
        new BatteryTask().executeSerial("syncData");
        // 血氧
        mHealthTask.addSubTask(new BoStartTask());
        // 血压
        mHealthTask.addSubTask(new BpStartTask());
        if (series) {// 连续心率
            mHealthTask.addSubTask(new HeartLXHistoryStartTask());
        } else {// 单次心率
            mHealthTask.addSubTask(new HeartSingleStartTask());
        }
        // 运动
        mHealthTask.addSubTask(new SportHistoryStartTask());

        // 卡路里
        mHealthTask.addSubTask(new HeatHistoryStartTask());
        mHealthTask.addSubTask(new HeatSingleStartTask());
        // 步数
        mHealthTask.addSubTask(new StepSingleStartTask());
        mHealthTask.addSubTask(new StepHistoryStartTask());

        // 睡眠
        mHealthTask.addSubTask(new SleepStartTask());
        // hrv
        if (supportHrv()) {
            mHealthTask.addSubTask(new HrvStartTask());
        }
        mHealthTask.execute();

        // 同步完成
        new SyncFinishTask().executeSerial("syncData");
    }


    /**
     * Returns true when the stored device name contains any serial entry in GlobalObj.sSnList. For
     * example, name "ABC123" with list ["X", "ABC"] matches on the second entry. An empty device
     * name returns false.
     */
    public boolean supportHrv() {
        String deviceName = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
        if (TextUtils.isEmpty(deviceName)) {
            return false;
        }
        boolean contains = false;

        // An empty list triggers HttpUtils.getSn only on the first such call (counter 1 < 2). The
        // loop below uses whatever the list holds at this moment.
        if (GlobalObj.sSnList.isEmpty()) {
            mHrvRetry.incrementAndGet();
            if (mHrvRetry.get() < 2) {
                HttpUtils.getSn();
            }
        }

        for (String sn : GlobalObj.sSnList) {
            contains = deviceName.contains(sn);
            if (contains) {
                break;
            }
        }
        return contains;
    }

    public boolean isSeries() {
        return HealthViewModel.mHartRateOpen == 1;
    }
}
