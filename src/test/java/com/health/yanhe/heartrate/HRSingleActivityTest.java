package com.health.yanhe.heartrate;

import static com.health.yanhe.heartrate.HeartScreens.at;
import static com.health.yanhe.heartrate.HeartScreens.rate;
import static com.health.yanhe.heartrate.HeartScreens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhenew.R;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import standin.watch.Watch;

/**
 * The single heart rate screen on readings the watch measured one at a time, synced by the app's
 * tasks: a day's range, average, latest reading, list and dots, through the calendar dialog and
 * the day arrows, across the end of February 2024 (a leap year).
 */
@RunWith(RobolectricTestRunner.class)
public class HRSingleActivityTest {
    private final HeartScreens screens = new HeartScreens();

    @Before
    public void setUp() throws Exception {
        screens.start(0);
    }

    @After
    public void tearDown() {
        screens.stop();
    }

    @Test
    public void showsEachDaysReadingsFromTheWatch() {
        long[][] readings = {
                {at(2024, 2, 28, 10, 0), 72},
                {at(2024, 2, 29, 8, 0), 64}, {at(2024, 2, 29, 12, 30), 90}, {at(2024, 2, 29, 23, 59), 80},
                {at(2024, 3, 1, 0, 0), 70}, {at(2024, 3, 1, 7, 15), 76}};
        for (long[] r : readings) {
            screens.watch.addHistory(Watch.Kind.HEART_RATE, (int) r[0], rate((int) r[1], r[0]));
        }
        ScreenTestSupport.sync(() -> DBManager.getDaoSession().getHartRateSingleDataDao().count() == readings.length);

        HRSingleActivity screen = HeartScreens.open(HRSingleActivity.class);
        // today has nothing
        assertDay(screen, "--", "--", "--", new String[0]);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.gp_empty).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.gp_content).getVisibility());

        // the dialog marks the days of February that have readings, and opens the one tapped
        DateTime feb29 = new DateTime(2024, 2, 29, 0, 0);
        HeartScreens.openCalendar(screen, screen.findViewById(R.id.iv_more), feb29);
        assertEquals(new TreeSet<String>(Arrays.asList("20240228", "20240229")), new TreeSet<String>(screen.map.keySet()));
        HeartScreens.tapDay(screen, feb29);
        assertEquals("2024-02-29", text(screen.getWindow().getDecorView(), R.id.tv_selected_date));
        // the range low to high, the rounded average of 64, 90 and 80, the latest reading first
        assertDay(screen, "64-90", "78", "80", new String[]{"23:59 80", "12:30 90", "08:00 64"});
        assertEquals("23:59", text(screen.getWindow().getDecorView(), R.id.tv_current_time));
        assertEquals(View.GONE, screen.findViewById(R.id.gp_empty).getVisibility());
        // a dot per reading, at its time of day across the grid and its rate between 60 and 140
        DataDots dots = new DataDots(screen);
        assertEquals(3, dots.views.size());
        View noon = dots.of(90);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) noon.getLayoutParams();
        assertEquals(Math.round(12.5f / 24 * dots.width) - dots.half, lp.leftMargin);
        assertEquals(Math.round(30f / 80 * dots.height) - dots.half, lp.bottomMargin);

        // a tap on a dot shows its reading
        dots.of(64).performClick();
        assertEquals("64", text(screen.getWindow().getDecorView(), R.id.tv_high_value));
        assertEquals("08:00", text(screen.getWindow().getDecorView(), R.id.tv_current_time));

        // the next day starts at midnight; the one before has a single reading, shown once
        HeartScreens.arrow(screen, true);
        assertDay(screen, "70-76", "73", "76", new String[]{"07:15 76", "00:00 70"});
        HeartScreens.arrow(screen, false);
        HeartScreens.arrow(screen, false);
        assertEquals("2024-02-28", text(screen.getWindow().getDecorView(), R.id.tv_selected_date));
        assertDay(screen, "72", "72", "72", new String[]{"10:00 72"});
        assertEquals(1, new DataDots(screen).views.size());
        HeartScreens.arrow(screen, false);
        assertDay(screen, "--", "--", "--", new String[0]);
        assertEquals(0, new DataDots(screen).views.size());
    }

    /** Card (range, average), headline and list rows ("HH:mm rate"); none shows the empty row. */
    private static void assertDay(HRSingleActivity screen, String range, String average, String latest, String[] rows) {
        View card = screen.findViewById(R.id.card_today);
        assertEquals(range, text(card, R.id.tv_left));
        assertEquals(average, text(card, R.id.tv_right));
        assertEquals(latest, text(screen.getWindow().getDecorView(), R.id.tv_high_value));
        RecyclerView list = screen.findViewById(R.id.card_list).findViewById(R.id.rv_list);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            if (row.findViewById(R.id.tv_hr) == null) {
                assertEquals(0, rows.length);
                continue;
            }
            shown.add(text(row, R.id.hr_item_time) + " " + text(row, R.id.tv_hr));
        }
        if (rows.length > 0) {
            assertEquals(Arrays.asList(rows), shown);
        } else {
            assertEquals(1, adapter.getItemCount());
        }
    }

    /** The dots the screen put on its chart, and the grid they are placed on. */
    private static class DataDots {
        final List<View> views = new ArrayList<View>();
        final int width;
        final int height;
        final int half;

        DataDots(HRSingleActivity screen) {
            ViewGroup chart = screen.findViewById(R.id.bp_view);
            for (int i = 0; i < chart.getChildCount(); i++) {
                if (chart.getChildAt(i).getTag() instanceof HartRateSingleData) {
                    views.add(chart.getChildAt(i));
                }
            }
            width = Math.abs(chart.findViewById(R.id.vv4).getLeft() - chart.findViewById(R.id.vv0).getLeft());
            height = Math.abs(chart.findViewById(R.id.v0).getTop() - chart.findViewById(R.id.v4).getTop());
            half = Math.round(3 * screen.getResources().getDisplayMetrics().density);
        }

        View of(int rate) {
            for (View v : views) {
                if (((HartRateSingleData) v.getTag()).getRate() == rate) {
                    return v;
                }
            }
            throw new AssertionError("no dot for " + rate);
        }
    }
}
