package com.health.yanhe.step;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.idle;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.open;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static com.health.yanhe.step.ScreenHelper.arrow;
import static com.health.yanhe.step.ScreenHelper.axis;
import static com.health.yanhe.step.ScreenHelper.bars;
import static com.health.yanhe.step.ScreenHelper.binding;
import static com.health.yanhe.step.ScreenHelper.cardValue;
import static com.health.yanhe.step.ScreenHelper.hours;
import static com.health.yanhe.step.ScreenHelper.page;
import static com.health.yanhe.step.ScreenHelper.pickDay;
import static com.health.yanhe.step.ScreenHelper.shown;
import static com.health.yanhe.step.ScreenHelper.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentStepDayBinding;
import com.health.yanhenew.databinding.FragmentStepMonthBinding;
import com.health.yanhenew.databinding.FragmentStepWeekBinding;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The step screen on the watch's step history synced into the database: the day page (hourly
 * bars), the week page (a bar a day, the average of the days walked) and the year page (a bar a
 * month, each the average of its days walked), moved with the calendar dialog and the arrows.
 */
@RunWith(RobolectricTestRunner.class)
public class StepScreenTest {
    private final ScreenHelper helper = new ScreenHelper();

    @Before
    public void setUp() throws Exception {
        helper.setUp();
        helper.bindWatch();
    }

    @After
    public void tearDown() {
        helper.tearDown();
    }

    private static DateTime at(int month, int day, int hour, int minute, int second) {
        return new DateTime(2024, month, day, hour, minute, second);
    }

    @Test
    public void syncedStepsShowByDayWeekAndYear() {
        // the week of Monday 26 February 2024, with a day on each side of it
        helper.steps(at(2, 25, 23, 0, 0), 900);
        helper.steps(at(2, 28, 9, 0, 0), 3000);
        helper.steps(at(2, 28, 18, 0, 0), 5000);
        helper.steps(at(2, 29, 8, 0, 0), 1000);
        // the watch's count starts again from 0 (a restart): 1000 + 400 + 6600 that day
        helper.steps(at(2, 29, 12, 0, 0), 400);
        helper.steps(at(2, 29, 23, 59, 59), 7000);
        helper.steps(at(3, 1, 0, 0, 0), 100);
        helper.steps(at(3, 1, 9, 0, 0), 2500);
        helper.steps(at(3, 4, 10, 0, 0), 600);
        helper.sync();

        StepActivity screen = open(StepActivity.class);
        StepDayFrag dayPage = page(screen, 0, StepDayFrag.class);
        FragmentStepDayBinding day = binding(dayPage);

        // the calendar marks the days walked in the month it shows
        pickDay(screen, new LocalDate(2024, 2, 28));
        assertEquals(new ArrayList<>(Arrays.asList("20240225", "20240228", "20240229")), sorted(screen.map.keySet()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2024-02-28", day.ivTime.tvSelectedDate.getText().toString());
        assertEquals("5000", cardValue(day.cardContent));
        // the first reading of an hour against the one before: 3000 at 9, 5000 - 3000 at 18
        assertEquals(hours(9, 3000, 18, 2000), bars(day.dataView));
        assertEquals(Arrays.asList("0", "2k", "4k", "6k"), axis(day.dataView));
        assertEquals("2000", day.tvHighValue.getText().toString());
        assertEquals("18:00", day.ivTime.tvCurrentTime.getText().toString());
        assertTrue(shown(day.idContent.gpContent));

        // a day without steps shows the empty layout
        arrow(dayPage, -1);
        assertEquals("2024-02-27", day.ivTime.tvSelectedDate.getText().toString());
        assertEquals("0", cardValue(day.cardContent));
        assertTrue(shown(day.idContent.gpEmpty));
        assertFalse(shown(day.idContent.gpContent));
        assertEquals(getString(R.string.health_default_value), day.tvHighValue.getText().toString());

        // the last second of the 29th is still the 29th
        arrow(dayPage, 2);
        assertEquals("8000", cardValue(day.cardContent));
        assertEquals(hours(8, 1000, 12, 400, 23, 6600), bars(day.dataView));
        assertEquals(Arrays.asList("0", "3k", "6k", "9k"), axis(day.dataView));
        assertEquals("23:59", day.ivTime.tvCurrentTime.getText().toString());

        // the week page, moved back to that week: Sunday 25 and Monday 4 March are outside it
        StepWeekFrag weekPage = page(screen, 1, StepWeekFrag.class);
        FragmentStepWeekBinding week = binding(weekPage);
        arrow(weekPage, -weeksBack(new LocalDate(2024, 2, 26)));
        assertEquals("2024-02-26 ~ 2024-03-03", week.ivTime.tvSelectedDate.getText().toString());
        assertEquals(Arrays.asList(0, 0, 5000, 8000, 2500, 0, 0), bars(week.dataView));
        // the average of the three days walked: 15500 / 3
        assertEquals("5167", cardValue(week.cardContent));
        assertEquals("2500", week.tvHighValue.getText().toString());
        assertEquals("03-01", week.ivTime.tvCurrentTime.getText().toString());
        assertEquals(Arrays.asList("0", "3k", "6k", "9k"), axis(week.dataView));

        // the year page: February's days walked (900, 5000, 8000) and March's (2500, 600)
        StepMonthFrag yearPage = page(screen, 2, StepMonthFrag.class);
        FragmentStepMonthBinding year = binding(yearPage);
        arrow(yearPage, 2024 - DateTime.now().getYear());
        assertEquals("2024", year.ivTime.tvSelectedDate.getText().toString());
        assertEquals(Arrays.asList(0, 4633, 1550, 0, 0, 0, 0, 0, 0, 0, 0, 0), bars(year.dataView));
        // the average of the months walked
        assertEquals("3092", cardValue(year.cardContent));
        assertEquals("1550", year.tvHighValue.getText().toString());
        assertEquals("2024-03", year.ivTime.tvCurrentTime.getText().toString());

        // a year without steps
        arrow(yearPage, -1);
        assertEquals("0", cardValue(year.cardContent));
        assertTrue(shown(year.idContent.gpEmpty));
    }

    @Test
    public void todayAddsTheWatchCountNotYetInTheHistory() {
        DateTime midnight = DateTime.now().withTimeAtStartOfDay();
        helper.steps(midnight.plusSeconds(30), 1000);
        // the count the watch shows now, ahead of its history
        helper.watch.setSteps(3000);
        helper.sync();

        StepActivity screen = open(StepActivity.class);
        FragmentStepDayBinding day = binding(page(screen, 0, StepDayFrag.class));
        assertEquals("3000", cardValue(day.cardContent));
        // the watch's own goal comes with its count
        assertEquals("8000", text(day.cardContent, R.id.tv_target_value));
        // the steps since the last history record show in the current hour
        int hour = DateTime.now().getHourOfDay();
        assertEquals(hour == 0 ? hours(0, 1000) : hours(0, 1000, hour, 2000), bars(day.dataView));
    }

    @Test
    public void aNewGoalGoesToTheWatchAndBackToTheHealthPage() {
        StepActivity screen = open(StepActivity.class);
        FragmentStepDayBinding day = binding(page(screen, 0, StepDayFrag.class));
        assertEquals("10000", text(day.cardContent, R.id.tv_target_value));

        assertTrue(shown(day.cardContent.findViewById(R.id.iv_set_target_step)));
        day.cardContent.findViewById(R.id.iv_set_target_step).performClick();
        idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        assertEquals(10, wheel.getValue());
        wheel.setValue(12);
        click(picker.getWindow().getDecorView(), getString(R.string.sure));
        runUntil(() -> helper.watch.lastWrite(0x10) != null);
        idle(100);

        assertEquals("[12000]", helper.watch.lastWrite(0x10).toJson());
        assertEquals("12000", text(day.cardContent, R.id.tv_target_value));
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals(12000, shadowOf(screen).getResultIntent().getIntExtra("targetStep", 0));
    }

    private static int weeksBack(LocalDate monday) {
        LocalDate thisMonday = LocalDate.now().withDayOfWeek(1);
        return (int) ((thisMonday.toDate().getTime() - monday.toDate().getTime()) / (7L * 86400000L) + 0.5);
    }

    private static List<String> sorted(java.util.Collection<String> keys) {
        List<String> list = new ArrayList<>(keys);
        java.util.Collections.sort(list);
        return list;
    }

    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    private static <V> V find(android.view.View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(android.view.View root, String label) {
        ArrayList<android.view.View> views = new ArrayList<>();
        root.findViewsWithText(views, label, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : views) {
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }
}
