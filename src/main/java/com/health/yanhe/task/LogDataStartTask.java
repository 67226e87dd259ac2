/*
 * Starts raw data sync: the DayTimestamp of the first stored RawDataEntity row returned, narrowed
 * to int, or 0 when the table has none, is passed to a new LogDataTask run through executeSerial
 * under the syncData name.
 */
package com.health.yanhe.task;

import com.health.yanhe.fragments.DataBean.RawDataEntity;
import com.health.yanhe.fragments.DataBean.RawDataEntityDao;
import com.health.yanhe.newwork.DBManager;

import java.util.List;

public class LogDataStartTask extends BaseTask {
    private static final String TAG = LogDataStartTask.class.getSimpleName();

    @Override
    public void doTask() {

        List<RawDataEntity> hrvDataEntityList = DBManager.selectData(RawDataEntity.class, RawDataEntityDao.Properties.DayTimestamp,
                RawDataEntityDao.Properties.UserId);
        int startTimestamp = 0;
        if (hrvDataEntityList.size() == 0) {
            startTimestamp = 0;
        } else {
            startTimestamp = hrvDataEntityList.get(0).getDayTimestamp().intValue();
        }
        LogDataTask hrvTask = new LogDataTask(startTimestamp);
        hrvTask.executeSerial("syncData");
    }

}
