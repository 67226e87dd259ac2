/*
 * Chooses where blood pressure sync resumes and queues a BpTask from that point. The day timestamp
 * of the first row that selectData returns becomes the start, or 0 when nothing is stored.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import com.health.yanhe.newwork.DBManager;

import java.util.List;

public class BpStartTask extends BaseTask {
    private static final String TAG = BpStartTask.class.getSimpleName();

    @Override
    public void doTask() {
        Log.d(TAG, "thread name =" + Thread.currentThread().getName());

        List<BloodPressure> savedBpList = (List<BloodPressure>) DBManager.selectData(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
        int timestamp = 0;
        // With no stored rows, the start stays 0, so the device is asked for its whole history.
        if (savedBpList.size() != 0) {
            timestamp = savedBpList.get(0).getDayTimestamp().intValue();
        }
        BpTask bpTask = new BpTask(timestamp);
        bpTask.executeSerial("syncData");
    }

}
