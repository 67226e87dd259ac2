/*
 * Works out where HRV history sync should resume and starts it: the DayTimestamp of the first
 * stored HrvDataEntity row returned, narrowed to int, or 0 when there are none, goes to a new
 * HrvTask run through executeSerial under the name syncData.
 */
package com.health.yanhe.task;

import com.health.yanhe.fragments.DataBean.HrvDataEntity;
import com.health.yanhe.fragments.DataBean.HrvDataEntityDao;
import com.health.yanhe.newwork.DBManager;

import java.util.List;

public class HrvStartTask extends BaseTask {
    private static final String TAG = HrvStartTask.class.getSimpleName();

    @Override
    public void doTask() {

        List<HrvDataEntity> hrvDataEntityList = DBManager.selectData(HrvDataEntity.class, HrvDataEntityDao.Properties.DayTimestamp,
                HrvDataEntityDao.Properties.UserId);
        int startTimestamp = 0;
        if (hrvDataEntityList.size() == 0) {
            startTimestamp = 0;
        } else {
            startTimestamp = hrvDataEntityList.get(0).getDayTimestamp().intValue();
        }
        HrvTask hrvTask = new HrvTask(startTimestamp);
        hrvTask.executeSerial("syncData");
    }

}
