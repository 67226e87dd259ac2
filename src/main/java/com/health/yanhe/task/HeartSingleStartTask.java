/*
 * Queues a HeartSingleTask on the "syncData" queue starting from the day timestamp of the first
 * single heart-rate row DBManager.selectData returns, or from 0 when the table is empty.
 */
package com.health.yanhe.task;

import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao;
import com.health.yanhe.newwork.DBManager;

import java.util.List;

public class HeartSingleStartTask extends BaseTask {

    private static final String TAG = HeartSingleStartTask.class.getSimpleName();

    @Override
    public void doTask() {
        List<HartRateSingleData> datas = DBManager.selectData(HartRateSingleData.class, HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.UserId);
        int timestamp = 0;
        if (datas.size() == 0) {
            timestamp = 0;
        } else {
            // intValue narrows the stored Long timestamp to an int. A value of 0 in the empty case
            // asks for history from the beginning.
            timestamp = datas.get(0).getDayTimestamp().intValue();
        }
        new HeartSingleTask(timestamp).executeSerial("syncData");
    }

}
