/*
 * Takes the day timestamp of the first continuous heart-rate row DBManager.selectData returns for
 * the user, or 0 when there are none, and queues a HeartLXHistoryTask from that point on the
 * "syncData" queue.
 */
package com.health.yanhe.task;

import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao;
import com.health.yanhe.newwork.DBManager;

import java.util.List;

// 获取连续心率
public class HeartLXHistoryStartTask extends BaseTask {

    private static final String TAG = HeartLXHistoryStartTask.class.getSimpleName();

    @Override
    public void doTask() {
        List<HartRatesBean> harts = DBManager.selectData(HartRatesBean.class, HartRatesBeanDao.Properties.DayTimestamp, HartRatesBeanDao.Properties.UserId);

        int timestamp = 0;

        if (harts.size() == 0) {
            timestamp = 0;
        } else {
            // intValue narrows the stored Long to the int the history task takes.
            timestamp = harts.get(0).getDayTimestamp().intValue();
        }
        new HeartLXHistoryTask(timestamp).executeSerial("syncData");
    }

}
