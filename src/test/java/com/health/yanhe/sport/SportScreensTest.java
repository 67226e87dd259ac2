package com.health.yanhe.sport;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.bytes;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.idle;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.le2;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.le4;
import static com.health.yanhe.sleep.SleepPages.binding;
import static com.health.yanhe.sleep.SleepPages.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.sleep.WatchHistory;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.ActivitySportDetailBinding;
import com.health.yanhenew.databinding.FragmentSportDayBinding;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.watch.Watch;

/**
 * The sport screen as HealthFrag opens it, on workouts recorded by the stand-in watch on two days
 * and synced by the app: the day page (reached with the calendar dialog) with its list and a
 * workout's detail page, the week and month pages, their arrows and empty pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SportScreensTest {
    /**
     * Holds the application and the bound watch across setUp, the test and tearDown.
     */
    private final WatchHistory history = new WatchHistory();

    @Before
    public void setUp() throws Exception {
        history.start();
    }

    @After
    public void tearDown() {
        history.stop();
    }

    /** type, steps, distance (m), kcal, duration (s), pace (s per km), average and top heart rate, time */
    private void workout(DateTime at, int type, int steps, int distance, int kcal, int duration, int pace, int hr, int topHr) {
        // The start time in seconds serves as the record's key for the watch and also fills its
        // last four bytes. Between type and the heart rates, steps take four bytes and distance,
        // kcal, duration and pace take two bytes each.
        long time = at.getMillis() / 1000;
        history.watch.addHistory(Watch.Kind.SPORTS, (int) time,
                bytes(type, le4(steps), le2(distance, kcal, duration, pace), hr, topHr, le4(time)));
    }

    @Test
    public void watchWorkoutsShowByDayWeekAndMonth() {
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // The workout day is two days back and the other workout nine days back. Being seven days
        // apart, they always fall in different Monday-to-Sunday weeks.
        DateTime day = today.minusDays(2);
        DateTime weekBefore = today.minusDays(9);
        // This is the morning run: its 1500 s shows as "25min0s" in its row.
        workout(day.plusHours(7), 2, 3000, 2500, 150, 1500, 600, 120, 150);
        // This is the evening walk: its 725 s shows as "12min5s" in the list and "00:12:05" on its
        // detail page. Its pace of 805 s per km shows as 13'25'', since 805 = 13 × 60 + 25.
        workout(day.plusHours(19), 0, 1200, 900, 40, 725, 805, 95, 110);
        workout(weekBefore.plusHours(8), 1, 5000, 6500, 260, 1800, 428, 140, 170);
        // three workouts, and a day row for each of their two days
        ScreenTestSupport.sync(() -> DBManager.getDaoSession().getTodaySportDao().queryBuilder()
                .where(TodaySportDao.Properties.Type.eq(1)).count() == 2);

        SportActivity activity = ScreenTestSupport.open(SportActivity.class,
                new Intent(history.app, SportActivity.class));
        idle(100);

        // the day page opens on today, which has no workout
        FragmentSportDayBinding dayPage = binding(activity, SportDayFrag.class);
        assertEquals(today.toString("yyyy-MM-dd"), text(dayPage.ivTime.tvSelectedDate));
        assertEquals(View.VISIBLE, dayPage.idContent.gpEmpty.getVisibility());
        assertEquals("--", text(dayPage.tvTotalKm));

        // the calendar dialog picks the workouts' day
        activity.ivSportMore.performClick();
        idle(100);
        CalendarView calendar = ShadowDialog.getLatestDialog().findViewById(R.id.bp_calendarView);
        WatchHistory.tapDay(calendar, day);
        idle(100);
        // the calendar marked the month's days with workouts
        assertEquals(true, activity.map.containsKey(day.toString("yyyyMMdd")));
        assertEquals(day.toString("yyyy-MM-dd"), text(dayPage.ivTime.tvSelectedDate));
        assertEquals(View.VISIBLE, dayPage.idContent.gpContent.getVisibility());
        // The day's totals add both workouts: 2500 + 900 m gives "3.40" km, 150 + 40 gives 190
        // kcal, and 3000 + 1200 gives 4200 steps.
        assertEquals("3.40", text(dayPage.tvTotalKm));
        assertEquals("190", text(dayPage.tvSportKcal));
        assertEquals("4200", text(dayPage.tvContentValue));
        // the day's workouts, latest first
        RecyclerView list = dayPage.rvSoprtList;
        // The list is measured and laid out by hand so that view holders exist for the two
        // positions read below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        View evening = list.findViewHolderForAdapterPosition(0).itemView;
        View morning = list.findViewHolderForAdapterPosition(1).itemView;
        // Going by these rows, type 0 shows as "Outdoor walk" and type 2 as "Outdoor run", with
        // the distance in km to two decimals.
        assertEquals(Arrays.asList("Outdoor walk", "0.90 km", "12min5s", "19:00"), row(evening));
        assertEquals(Arrays.asList("Outdoor run", "2.50 km", "25min0s", "07:00"), row(morning));

        // a tap on a workout opens its detail page
        evening.performClick();
        // The row's click starts SportDetailActivity. The started intent is taken from the
        // activity's shadow and opened as the detail page.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), detail.getComponent().getClassName());
        SportDetailActivity detailPage = ScreenTestSupport.open(SportDetailActivity.class, detail);
        ActivitySportDetailBinding d = detailPage.binding;
        assertEquals("0.90", text(d.sportDistance));
        assertEquals("Outdoor walk", text(d.sportType));
        assertEquals(day.toString("yyyy-MM-dd") + " 19:00", text(d.sportTime));
        assertEquals("13'25''", text(d.speeds.tvValue));
        assertEquals("1200", text(d.steps.tvValue));
        assertEquals("95", text(d.heart.tvValue));
        assertEquals("40", text(d.kcal.tvValue));
        assertEquals("00:12:05", text(d.totalTime.tvValue));

        // the day before has none
        dayPage.ivTime.iconCalendarChooesLeft.performClick();
        assertEquals(day.minusDays(1).toString("yyyy-MM-dd"), text(dayPage.ivTime.tvSelectedDate));
        assertEquals(View.VISIBLE, dayPage.idContent.gpEmpty.getVisibility());
        assertEquals("--", text(dayPage.tvTotalKm));
        // The same list adapter empties once the page moves to a day without workouts.
        assertEquals(0, list.getAdapter().getItemCount());

        // The later day is passed first because checkWeeks only steps back with the left arrow.
        // The axis step is 3400 / 3000 + 1 = 2, so "2k", for that week and 6500 / 3000 + 1 = 3, so
        // "3k", for the week before.
        SportPages.checkWeeks(activity, new SportPages.Day(day, 3400), new SportPages.Day(weekBefore, 6500));
        SportPages.checkMonths(activity, new SportPages.Day(day, 3400), new SportPages.Day(weekBefore, 6500));
    }

    /**
     * Reads the four texts of a workout row: type name, distance, duration and start time.
     */
    private static List<String> row(View row) {
        return Arrays.asList(text(row.findViewById(R.id.tv_sporttype_name)), text(row.findViewById(R.id.tv_distance)),
                text(row.findViewById(R.id.tv_sport_interval)), text(row.findViewById(R.id.tv_sport_time)));
    }
}
