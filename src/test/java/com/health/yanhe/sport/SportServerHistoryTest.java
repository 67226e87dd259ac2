package com.health.yanhe.sport;

import static com.health.yanhe.sleep.SleepPages.binding;
import static com.health.yanhe.sleep.SleepPages.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alvalin.SmartBle;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.JWebSocketClient;
import com.health.yanhe.newwork.StandInTestBase;
import com.health.yanhe.sleep.WatchHistory;
import com.health.yanhe.task.BaseTask;
import com.health.yanhe.task.SyncUserDataTask;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentSportDayBinding;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The sport screen on history the stand-in server holds: workouts on two days uploaded from an
 * earlier phone, pulled into an empty database by the app's history sync, the day page reached
 * with the calendar dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SportServerHistoryTest extends StandInTestBase {

    /**
     * Builds a stored workout bean whose speed is seconds per km, found by integer division: 1260
     * s over 3200 m gives 393. A distance of 0 would make this division throw an
     * ArithmeticException.
     */
    private static TodaySport workout(DateTime at, int type, int steps, int distance, int kcal, int duration) {
        TodaySport sport = new TodaySport();
        sport.setDayTimestamp(at.getMillis() / 1000);
        sport.setSportType(type);
        sport.setStepNum(steps);
        sport.setRunningDistance(distance);
        sport.setHeat(kcal);
        sport.setDuration(duration);
        sport.setSpeed(duration * 1000 / distance);
        return sport;
    }

    @Test
    public void serverWorkoutsShowByDayWeekAndMonth() throws Exception {
        loginByPhone("13800000003");
        SharedPreferencesHelper.put(context, "deviceName", "Y0061A0B1C2");
        SmartBle.getInstance();
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // Twelve and four days back are eight days apart, so the two days always fall in different
        // weeks.
        DateTime first = today.minusDays(12);
        DateTime second = today.minusDays(4);
        List<TodaySport> workouts = Arrays.asList(
                workout(first.plusHours(6).plusMinutes(30), 1, 4000, 3200, 180, 1260),
                workout(first.plusHours(18), 2, 6000, 5100, 300, 2100),
                workout(second.plusHours(9), 0, 2500, 1800, 70, 1500));
        DBManager.getInstance().saveTodaySportData(workouts);
        JWebSocketClient.getInstance().connectToServer();
        waitFor(() -> JWebSocketClient.getInstance().isOpen());
        new BaseTask().uploadData(TodaySport.class, workouts);
        TodaySportDao dao = DBManager.getDaoSession().getTodaySportDao();
        // The wait ends once all three workouts have IsUpload set to 1.
        waitFor(() -> dao.queryBuilder().where(TodaySportDao.Properties.IsUpload.eq(1)).count() == 3);

        // a phone with nothing stored pulls the history
        DBManager.getInstance().clearAllData();
        MMKVUtils.removeSyncDataFlag();
        new SyncUserDataTask().postAsync();
        // The test goes on only once the sync sets the "SportForm" flag.
        waitFor(() -> MMKVUtils.decodeBoolean("SportForm"));

        SportActivity activity = ScreenTestSupport.open(SportActivity.class, new Intent(context, SportActivity.class));
        FragmentSportDayBinding day = binding(activity, SportDayFrag.class);
        activity.ivSportMore.performClick();
        ScreenTestSupport.idle(100);
        CalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.bp_calendarView);
        WatchHistory.tapDay(calendar, first);
        ScreenTestSupport.idle(100);
        assertEquals(first.toString("yyyy-MM-dd"), text(day.ivTime.tvSelectedDate));
        assertEquals(View.VISIBLE, day.idContent.gpContent.getVisibility());
        // The first day adds its two workouts: 3200 + 5100 m gives "8.30" km, 180 + 300 gives 480
        // kcal, and 4000 + 6000 gives 10000 steps.
        assertEquals("8.30", text(day.tvTotalKm));
        assertEquals("480", text(day.tvSportKcal));
        assertEquals("10000", text(day.tvContentValue));
        assertEquals(2, day.rvSoprtList.getAdapter().getItemCount());
        // the next day has none
        day.ivTime.iconCalendarChooesRight.performClick();
        // The day after the first day has no workouts, so the empty group shows and the kcal reads
        // "--".
        assertEquals(View.VISIBLE, day.idContent.gpEmpty.getVisibility());
        assertEquals("--", text(day.tvSportKcal));

        // The later day comes first because checkWeeks only steps back. In the later day's week
        // 1800 m gives a "1k" axis step, and in the earlier day's week 8300 / 3000 + 1 = 3 gives
        // "3k".
        SportPages.checkWeeks(activity, new SportPages.Day(second, 1800), new SportPages.Day(first, 8300));
        SportPages.checkMonths(activity, new SportPages.Day(second, 1800), new SportPages.Day(first, 8300));
    }
}
