package com.health.yanhe.sleep;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.task.SleepTask;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import android.content.Intent;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The rules the sleep week and month pages rest on, at their edges: a night runs noon to noon and
 * is filed under the day it began, so a night across the end of February (a leap day) belongs to
 * February and the one that begins at noon on 1 March to March; the week runs Monday to Sunday.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepRulesTest {
    private TimeZone savedZone;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        DateTimeZone.setDefault(DateTimeZone.forID("Asia/Shanghai"));
        GlobalObj.g_appContext = RuntimeEnvironment.getApplication();
        SharedPreferencesHelper.put(GlobalObj.g_appContext, "userId", "7");
        DBManager.getInstance().initDBManager(GlobalObj.g_appContext);
        DBManager.getInstance().clearAllData();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(savedZone));
    }

    /** Stored and summed as SleepTask does with what the watch sends. */
    private static void store(int quality, Object... typeMinutesAt) {
        List<SleepDataBean> records = new ArrayList<>();
        for (int i = 0; i < typeMinutesAt.length; i += 3) {
            SleepDataBean record = new SleepDataBean();
            record.setSleepType((Integer) typeMinutesAt[i]);
            record.setDuration((long) (int) (Integer) typeMinutesAt[i + 1]);
            record.setDayTimestamp(((DateTime) typeMinutesAt[i + 2]).getMillis() / 1000);
            record.setQuality(quality);
            records.add(record);
        }
        DBManager.getInstance().saveSleepData(records);
        for (SleepDataBean record : records) {
            SleepTask.updateSleepDay(record);
        }
    }

    @Test
    public void nightsAreFiledNoonToNoonAcrossAMonthEnd() {
        // 29 Feb 23:30 to 1 Mar 11:59:59: February's last night
        store(70, 0, 100, new DateTime(2024, 2, 29, 23, 30), 1, 200, new DateTime(2024, 3, 1, 11, 59, 59));
        // from 1 Mar 12:00 on: March's first night
        store(90, 1, 420, new DateTime(2024, 3, 1, 12, 0), 2, 15, new DateTime(2024, 3, 2, 4, 0));
        // Sunday night and the Monday after: two weeks
        store(80, 0, 60, new DateTime(2024, 3, 3, 22, 0), 1, 300, new DateTime(2024, 3, 4, 3, 0));
        store(60, 1, 250, new DateTime(2024, 3, 4, 23, 0));

        SleepActivity activity = ScreenTestSupport.open(SleepActivity.class,
                new Intent(GlobalObj.g_appContext, SleepActivity.class));
        SleepPages.Night february = new SleepPages.Night(new DateTime(2024, 2, 29, 0, 0), 100, 200, 0, 70);
        SleepPages.Night march = new SleepPages.Night(new DateTime(2024, 3, 1, 0, 0), 0, 420, 15, 90);
        SleepPages.Night sunday = new SleepPages.Night(new DateTime(2024, 3, 3, 0, 0), 60, 300, 0, 80);
        SleepPages.Night monday = new SleepPages.Night(new DateTime(2024, 3, 4, 0, 0), 0, 250, 0, 60);
        SleepPages.checkWeeks(activity, monday, sunday, march, february);
        SleepPages.checkMonths(activity, february, march, sunday, monday);
    }
}
