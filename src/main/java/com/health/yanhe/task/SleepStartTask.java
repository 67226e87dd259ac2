/*
 * Queues sleep-history reads from the watch on the serial "syncData" queue, one SleepTask per
 * window, each ending now and starting a whole number of days back. With no stored sleep rows it
 * queues seven windows. Otherwise it uses the day gap to the first row returned, plus one, capped
 * at seven.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao;
import com.health.yanhe.newwork.DBManager;

import java.util.List;

public class SleepStartTask extends BaseTask {
    private static final String TAG = SleepStartTask.class.getSimpleName();
    @Override
    public void doTask() {
        List<SleepDataBean> sleeps = DBManager.selectData(SleepDataBean.class, SleepDataBeanDao.Properties.DayTimestamp, SleepDataBeanDao.Properties.UserId);
        int nowTime = (int) (System.currentTimeMillis() / 1000);
        if(sleeps.size() == 0){
            for(int i = 7 ; i>0;i--){
                new SleepTask(nowTime - 24*60*60*i,nowTime).executeSerial("syncData");
            }
        }else{
            // For example, a first row 50 hours old gives d = 2 and day = 3, so windows start 3, 2
            // and 1 days back.
            int d = (nowTime-sleeps.get(0).getDayTimestamp().intValue())/(24 * 60 * 60);
            int day = d+1 > 7 ? 7 : d+1;
            Log.e("syncBlue","day = "+day);
            for(int i = day ; i>0;i--){
                new SleepTask(nowTime - 24*60*60*i,nowTime).executeSerial("syncData");
            }
        }

    }
}
