/*
 * Six calorie records around the end of February 2024 are synced from the bound watch, and then
 * the calorie screen's three pages are read. The day page is checked for 28 February and the empty
 * day before it, the week page for the week of 26 February, and the year page for 2024 and the
 * empty year after. Each page starts from the current date and is moved with its own arrows, so
 * the step counts are worked out from now. Every expected number is summed from the records, with
 * base, walk and sport kept apart for the card's parts.
 */
package com.health.yanhe.heat;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.open;
import static com.health.yanhe.step.ScreenHelper.arrow;
import static com.health.yanhe.step.ScreenHelper.axis;
import static com.health.yanhe.step.ScreenHelper.bars;
import static com.health.yanhe.step.ScreenHelper.binding;
import static com.health.yanhe.step.ScreenHelper.cardValue;
import static com.health.yanhe.step.ScreenHelper.hours;
import static com.health.yanhe.step.ScreenHelper.page;
import static com.health.yanhe.step.ScreenHelper.pickDay;
import static com.health.yanhe.step.ScreenHelper.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.health.yanhe.step.ScreenHelper;
import com.health.yanhenew.databinding.CommonCurrentListBinding;
import com.health.yanhenew.databinding.FragmentKcalDayBinding;
import com.health.yanhenew.databinding.FragmentKcalMonthBinding;
import com.health.yanhenew.databinding.FragmentKcalWeekBinding;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The calorie screen on the watch's calorie records synced into the database: the day page
 * (hourly bars and the day's parts), the week page (a bar a day, the week's total) and the year
 * page (a bar a month, each the average of its days with calories; the year's total).
 */
@RunWith(RobolectricTestRunner.class)
public class HeatScreenTest {
    private final ScreenHelper helper = new ScreenHelper();

    @Before
    public void setUp() throws Exception {
        helper.setUp();
        // The records added below reach the database only through this bound watch and
        // helper.sync().
        helper.bindWatch();
    }

    @After
    public void tearDown() {
        helper.tearDown();
    }

    /**
     * Every time falls in 2024, a leap year, so 29 February exists.
     */
    private static DateTime at(int month, int day, int hour, int minute, int second) {
        return new DateTime(2024, month, day, hour, minute, second);
    }

    @Test
    public void syncedCaloriesShowByDayWeekAndYear() {
        // base, walk, sport; the week of Monday 26 February 2024 with a day on each side of it
        helper.calories(at(2, 25, 20, 0, 0), 40, 30, 20);
        helper.calories(at(2, 28, 10, 0, 0), 100, 50, 20);
        helper.calories(at(2, 28, 15, 0, 0), 30, 20, 10);
        // This record is one second before midnight, so it stays on 29 February; the next one
        // starts 1 March exactly at midnight.
        helper.calories(at(2, 29, 23, 59, 59), 10, 5, 2);
        helper.calories(at(3, 1, 0, 0, 0), 1, 1, 1);
        helper.calories(at(3, 4, 10, 0, 0), 5, 5, 5);
        helper.sync();

        HeatActivity screen = open(HeatActivity.class);
        KcalDayFrag dayPage = page(screen, 0, KcalDayFrag.class);
        FragmentKcalDayBinding day = binding(dayPage);

        // Only February's days with records are marked, so 1 and 4 March are absent from the map.
        pickDay(screen, new LocalDate(2024, 2, 28));
        List<String> marked = new ArrayList<>(screen.map.keySet());
        Collections.sort(marked);
        assertEquals(Arrays.asList("20240225", "20240228", "20240229"), marked);
        assertEquals("2024-02-28", day.ivTime.tvSelectedDate.getText().toString());
        // 170 + 60 on 28 February; the parts are walk 50 + 20 = 70, sport 20 + 10 = 30 and base
        // 100 + 30 = 130.
        assertEquals("230", cardValue(day.cardContent));
        assertEquals(Arrays.asList("70 kcal", "30 kcal", "130 kcal"), parts(day.cardList.getBinding()));
        // There is one bar per hour with calories, 10:00 and 15:00; the headline and time show the
        // latest bar, 60 at 15:00.
        assertEquals(hours(10, 170, 15, 60), bars(day.dataView));
        assertEquals(Arrays.asList("0", "0.1k", "0.2k", "0.3k"), axis(day.dataView));
        assertEquals("60", day.tvHighValue.getText().toString());
        assertEquals("15:00", day.ivTime.tvCurrentTime.getText().toString());
        assertTrue(shown(day.idContent.gpContent));

        // 27 February has no records, so the card shows zeros and the empty layout replaces the
        // content.
        arrow(dayPage, -1);
        assertEquals("0", cardValue(day.cardContent));
        assertEquals(Arrays.asList("0 kcal", "0 kcal", "0 kcal"), parts(day.cardList.getBinding()));
        assertTrue(shown(day.idContent.gpEmpty));
        assertFalse(shown(day.idContent.gpContent));

        KcalWeekFrag weekPage = page(screen, 1, KcalWeekFrag.class);
        FragmentKcalWeekBinding week = binding(weekPage);
        LocalDate monday = new LocalDate(2024, 2, 26);
        // The millisecond span between the two Mondays is divided by a week, and adding 0.5 before
        // the cast rounds to the nearest week, so a daylight saving hour inside the span does not
        // cut the count by one.
        int weeks = (int) ((LocalDate.now().withDayOfWeek(1).toDate().getTime() - monday.toDate().getTime()) / (7L * 86400000L) + 0.5);
        arrow(weekPage, -weeks);
        assertEquals("2024-02-26 ~ 2024-03-03", week.ivTime.tvSelectedDate.getText().toString());
        // From Monday to Sunday: 230 on 28 February, 17 on 29 February and 3 on 1 March. 25
        // February and 4 March fall outside the week, so the total is 250, with walk 76, sport 33
        // and base 141.
        assertEquals(Arrays.asList(0, 0, 230, 17, 3, 0, 0), bars(week.dataView));
        assertEquals("250", cardValue(week.cardContent));
        assertEquals(Arrays.asList("76 kcal", "33 kcal", "141 kcal"), parts(week.cardList.getBinding()));
        // The headline and time show the last day in the week with calories, 1 March.
        assertEquals("3", week.tvHighValue.getText().toString());
        assertEquals("03-01", week.ivTime.tvCurrentTime.getText().toString());

        KcalMonthFrag yearPage = page(screen, 2, KcalMonthFrag.class);
        FragmentKcalMonthBinding year = binding(yearPage);
        // A negative count steps back from the current year to 2024.
        arrow(yearPage, 2024 - DateTime.now().getYear());
        assertEquals("2024", year.ivTime.tvSelectedDate.getText().toString());
        // February: 337 over 3 days; March: 18 over 2 days
        assertEquals(Arrays.asList(0, 112, 9, 0, 0, 0, 0, 0, 0, 0, 0, 0), bars(year.dataView));
        // 355 is 337 + 18, the sum of the records and not of the averaged bars, and 337 / 3 =
        // 112.3 shows as 112. The parts are walk 30 + 70 + 5 + 1 + 5 = 111, sport 58 and base 186.
        assertEquals("355", cardValue(year.cardContent));
        assertEquals(Arrays.asList("111 kcal", "58 kcal", "186 kcal"), parts(year.cardList.getBinding()));
        // The last month with calories, March, gives the headline 9 and the time 2024-03.
        assertEquals("9", year.tvHighValue.getText().toString());
        assertEquals("2024-03", year.ivTime.tvCurrentTime.getText().toString());

        // 2025 has no records, so the year page is empty.
        arrow(yearPage, 1);
        assertEquals("0", cardValue(year.cardContent));
        assertTrue(shown(year.idContent.gpEmpty));
    }

    /** Walk, sport and base, as the card lists them. */
    private static List<String> parts(CommonCurrentListBinding list) {
        return Arrays.asList(list.tvFirst.getText().toString(), list.tvSecond.getText().toString(),
                list.tvThird.getText().toString());
    }
}
