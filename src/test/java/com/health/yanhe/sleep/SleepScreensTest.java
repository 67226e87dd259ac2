package com.health.yanhe.sleep;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.bytes;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.idle;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.le2;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.le4;
import static com.health.yanhe.sleep.SleepPages.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;


import com.github.mikephil.charting.data.PieEntry;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.views.data.SleepScopeData;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentSleepDayBinding;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import standin.watch.Watch;

/**
 * The sleep screen as HealthFrag opens it, on two nights recorded by the stand-in watch and
 * synced by the app: the day page (the last night, as the last read of the sync leaves the
 * records), the week and month pages (the nights' summaries), their arrows and empty pages.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepScreensTest {
    private final WatchHistory history = new WatchHistory();
    private static final int QUALITY = 82;

    /** A night and the times of its three records (deep, light, wake), from first to last. */
    private static class Recorded {
        final SleepPages.Night night;
        final long[] at;

        Recorded(DateTime day, long from, long to, int deep, int light, int wake) {
            night = new SleepPages.Night(day, deep, light, wake, QUALITY);
            at = new long[]{from, (from + to) / 2, to};
        }
    }

    @Before
    public void setUp() throws Exception {
        history.start();
        // the firmware version the main screen reads: from 11053000 on the watch sends the
        // night's quality in its sleep header
        GlobalObj.watchVersion = 11053000;
    }

    @After
    public void tearDown() {
        GlobalObj.watchVersion = 0;
        history.stop();
    }

    private void record(Recorded night) {
        int[] minutes = {night.night.deep, night.night.light, night.night.wake};
        for (int type = 0; type < 3; type++) {
            history.watch.addHistory(Watch.Kind.SLEEP, (int) night.at[type],
                    bytes(type, le2(minutes[type]), le4(night.at[type])));
        }
    }

    @Test
    public void watchNightsShowByDayWeekAndMonth() {
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        long now = System.currentTimeMillis() / 1000;
        // last night, filed under yesterday (noon to noon), inside the last day that the sync's
        // final read asks for
        DateTime yesterday = today.minusDays(1);
        Recorded last = new Recorded(yesterday,
                Math.max(yesterday.plusHours(12).getMillis() / 1000, now - 86400 + 600),
                Math.min(today.plusHours(12).getMillis() / 1000 - 1, now - 600), 90, 240, 30);
        // an earlier night, read whole by the sync's first reads (2 to 7 days back) and by none of
        // its last two: its records lie between 3 and 2 days back, on the larger side of a noon
        long bandStart = now - 3 * 86400 + 600;
        long bandEnd = now - 2 * 86400 - 600;
        DateTime bandDay = new DateTime(bandStart * 1000).withTimeAtStartOfDay();
        long noon = bandDay.plusHours(new DateTime(bandStart * 1000).getHourOfDay() < 12 ? 12 : 36).getMillis() / 1000;
        boolean before = noon - bandStart >= bandEnd - noon;
        long aFrom = before ? bandStart : noon;
        long aTo = before ? noon - 1 : bandEnd;
        DateTime aDay = new DateTime((aFrom - 12 * 3600) * 1000).withTimeAtStartOfDay();
        Recorded first = new Recorded(aDay, aFrom, aTo, 120, 300, 20);
        record(first);
        record(last);
        history.watch.setInterval(Watch.Kind.SLEEP, QUALITY);
        ScreenTestSupport.sync(() -> DBManager.getDaoSession().getSleepDayDataDao().count() == 2
                && DBManager.getDaoSession().getSleepDataBeanDao().count() == 6);

        SleepActivity activity = ScreenTestSupport.open(SleepActivity.class,
                new Intent(history.app, SleepActivity.class));
        idle(100);

        // the day page opens on yesterday
        FragmentSleepDayBinding day = SleepPages.binding(activity, SleepDayFrag.class);
        assertEquals(yesterday.toString("yyyy-MM-dd"), text(day.idTime.tvSelectedDate));
        assertEquals(View.VISIBLE, day.idContent.gpContent.getVisibility());
        assertEquals("5 hour 30 min", text(day.tvHighValue));
        assertEquals("5 hour 30 min", text(day.cardContent.findViewById(R.id.tv_left)));
        assertEquals("82", text(day.cardContent.findViewById(R.id.tv_right)));
        assertEquals(Arrays.asList("1 hour 30 min", "4 hour", "30 min"), Arrays.asList(
                text(day.cardList.getBinding().tvFirst), text(day.cardList.getBinding().tvSecond),
                text(day.cardList.getBinding().tvThird)));
        // the session runs from the night's first record to its last
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        String from = hhmm.format(new Date(last.at[0] * 1000));
        String to = hhmm.format(new Date(last.at[2] * 1000));
        assertEquals(from + "-" + to, text(day.idTime.tvCurrentTime));
        // the pie: deep, wake, light shares of all 360 minutes
        List<Float> shares = new ArrayList<>();
        for (PieEntry entry : day.pcPie.getData().getDataSet().getEntries()) {
            shares.add(entry.getValue());
        }
        assertEquals(Arrays.asList(0.25f, 30 / 360f, 240 / 360f), shares);
        // the timeline: each stage's minutes over the session's, a row per stage
        SleepScopeData scope = day.dataView.getData();
        assertEquals(Arrays.asList(from, to), scope.getXValue());
        float session = (last.at[2] - last.at[0]) / 60f;
        assertEquals(90 / session, scope.getYValue().get(0).getXRate(), 1e-6);
        assertEquals(240 / session, scope.getYValue().get(1).getXRate(), 1e-6);
        assertEquals(1f, scope.getYValue().get(2).getYRate(), 0f);

        // the days before: none has a night but the earlier one, which the later reads kept
        for (DateTime shown = yesterday.minusDays(1); !shown.isBefore(aDay); shown = shown.minusDays(1)) {
            day.idTime.iconCalendarChooesLeft.performClick();
            assertEquals(shown.toString("yyyy-MM-dd"), text(day.idTime.tvSelectedDate));
            boolean night = shown.equals(aDay);
            assertEquals(night ? View.VISIBLE : View.GONE, day.idContent.gpContent.getVisibility());
            assertEquals(night, !"--".equals(text(day.tvHighValue)));
        }

        SleepPages.checkWeeks(activity, last.night, first.night);
        SleepPages.checkMonths(activity, last.night, first.night);
    }

}
