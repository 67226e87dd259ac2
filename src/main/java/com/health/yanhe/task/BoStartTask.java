/*
 * Looks up the stored blood-oxygen records and starts a BoTask, queued serially under SYNC_DATA.
 * The start time is the day timestamp of the first row returned, or 0 when no rows are stored.
 */
package com.health.yanhe.task;

import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.newwork.DBManager;

import java.util.List;

public class BoStartTask extends BaseTask {

    private final static String TAG = BoStartTask.class.getSimpleName();

    @Override
    public void doTask() {
        List<BloodOxygenBean> selectList = DBManager.selectData(BloodOxygenBean.class,
                BloodOxygenBeanDao.Properties.DayTimestamp, BloodOxygenBeanDao.Properties.Type,
                BloodOxygenBeanDao.Properties.UserId);

        // Stays 0 when the query returns no rows; otherwise the boxed timestamp is narrowed to
        // int.
        int startTime = 0;
        if (selectList.size() != 0) {
            startTime = selectList.get(0).getDayTimestamp().intValue();
        }

        BoTask boTask = new BoTask(startTime);
        boTask.executeSerial(SYNC_DATA);

    }
}
