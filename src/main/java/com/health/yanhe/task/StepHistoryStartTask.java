/*
 * Starts the step-history sync. It reads the stored StepHistory rows, takes the day timestamp of
 * the first row returned, and queues a StepHistoryTask on the serial "syncData" queue with that
 * value.
 */
package com.health.yanhe.task;

import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.StepHistoryDao;
import com.health.yanhe.newwork.DBManager;

import java.util.List;

public class StepHistoryStartTask extends BaseTask {
    private static final String TAG = StepHistoryStartTask.class.getSimpleName();

    @Override
    public void doTask() {
        List<StepHistory> days = DBManager.selectData(StepHistory.class, StepHistoryDao.Properties.DayTimestamp, StepHistoryDao.Properties.UserId);
        int timestamp = 0;
        // With no stored rows, the history read starts from 0.
        if (days.size() != 0) {
            timestamp = days.get(0).getDayTimestamp().intValue();
        }
        new StepHistoryTask(timestamp).executeSerial("syncData");
    }
}
