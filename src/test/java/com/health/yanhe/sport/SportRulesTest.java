package com.health.yanhe.sport;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.task.SportHistoryTask;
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

import java.util.Arrays;
import java.util.TimeZone;

/**
 * The rules the sport week and month pages rest on, at their edges: a workout counts for the
 * calendar day it starts on (23:59:59 on a leap day is February's, midnight is March's), the week
 * runs Monday to Sunday, and the chart's axis steps by 1k for each 3k of the longest day.
 */
@RunWith(RobolectricTestRunner.class)
public class SportRulesTest {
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

    /** Stored and summed by day as SportHistoryTask does with what the watch sends. */
    private static void store(DateTime at, int distance) {
        TodaySport workout = new TodaySport();
        workout.setDayTimestamp(at.getMillis() / 1000);
        workout.setRunningDistance(distance);
        DBManager.getInstance().saveTodaySportData(Arrays.asList(workout));
        SportHistoryTask.updateSportDay(workout);
    }

    @Test
    public void workoutsCountForTheirDayWeekAndMonthAtTheEdges() {
        store(new DateTime(2024, 2, 29, 23, 59, 59), 2500);
        store(new DateTime(2024, 3, 1, 0, 0, 0), 6000);
        store(new DateTime(2024, 3, 1, 18, 0, 0), 100);
        store(new DateTime(2024, 3, 3, 23, 59, 59), 1000);
        store(new DateTime(2024, 3, 4, 0, 0, 0), 400);

        SportActivity activity = ScreenTestSupport.open(SportActivity.class,
                new Intent(GlobalObj.g_appContext, SportActivity.class));
        SportPages.Day leapDay = new SportPages.Day(new DateTime(2024, 2, 29, 0, 0), 2500);
        SportPages.Day march = new SportPages.Day(new DateTime(2024, 3, 1, 0, 0), 6100);
        SportPages.Day sunday = new SportPages.Day(new DateTime(2024, 3, 3, 0, 0), 1000);
        SportPages.Day monday = new SportPages.Day(new DateTime(2024, 3, 4, 0, 0), 400);
        SportPages.checkWeeks(activity, monday, sunday, march, leapDay);
        SportPages.checkMonths(activity, leapDay, march, sunday, monday);
    }
}
