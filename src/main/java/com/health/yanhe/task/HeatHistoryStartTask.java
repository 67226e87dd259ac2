/*
 * Picks the start of the heat history read from the DayTimestamp of the first row selectData
 * returns for the user, then runs HeatHistoryTask from there via executeSerial under "syncData".
 */
package com.health.yanhe.task;

import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao;
import com.health.yanhe.newwork.DBManager;

import java.util.List;

public class HeatHistoryStartTask extends BaseTask {
    private static final String TAG = HeatHistoryStartTask.class.getSimpleName();

    @Override
    public void doTask() {
        List<HistoryHeatData> list = DBManager.selectData(HistoryHeatData.class, HistoryHeatDataDao.Properties.DayTimestamp, HistoryHeatDataDao.Properties.UserId);
        int t = 0;
        // With no stored rows the read starts from 0.
        if (list.size() != 0) {
            t = list.get(0).getDayTimestamp().intValue();
        }
        HeatHistoryTask heatHistoryTask = new HeatHistoryTask(t);
        heatHistoryTask.executeSerial("syncData");
    }
}
