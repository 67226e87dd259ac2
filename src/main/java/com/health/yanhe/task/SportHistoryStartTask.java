/*
 * Starts one serial sport-history read, from the day timestamp of the first TodaySport row
 * returned up to now, or from 0 when no row is stored.
 */
package com.health.yanhe.task;

import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
import com.health.yanhe.newwork.DBManager;

import java.util.List;

public class SportHistoryStartTask extends BaseTask {
    private static final String TAG = SportHistoryStartTask.class.getSimpleName();

    @Override
    public void doTask() {
        List<TodaySport> datas = DBManager.selectData(TodaySport.class, TodaySportDao.Properties.DayTimestamp, TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId);
        new SportHistoryTask(datas.size() == 0 ? 0 : datas.get(0).getDayTimestamp().intValue()).executeSerial("syncData");
    }
}
