package com.health.yanhe.sport;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.idle;
import static com.health.yanhe.sleep.SleepPages.binding;
import static com.health.yanhe.sleep.SleepPages.items;
import static com.health.yanhe.sleep.SleepPages.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.health.yanhe.step.adapter.RectRvItem;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentSportMonthBinding;
import com.health.yanhenew.databinding.FragmentSportWeekBinding;

import org.joda.time.DateTime;
import org.joda.time.Weeks;

import java.util.List;
import java.util.Locale;

/**
 * What the sport screen's week and month pages should show for days with workouts.
 */
class SportPages {

    /** A day with workouts and their total distance in metres. */
    static class Day {
        final DateTime day;
        final int distance;

        Day(DateTime day, int distance) {
            this.day = day;
            this.distance = distance;
        }
    }

    static String km(int metres) {
        return String.format(Locale.US, "%.2f", metres / 1000.0);
    }

    /**
     * The week page (open on this week): for each day's week, reached with the left arrow, the
     * latest day's distance, the week's total, the axis (a step of 1k per 3k of the longest day),
     * the seven bars and the list of days; then the week after this one, which is empty.
     */
    static void checkWeeks(SportActivity activity, Day... days) {
        activity.sportTab.getTabAt(1).select();
        idle(100);
        FragmentSportWeekBinding week = binding(activity, SportWeekFrag.class);
        DateTime monday = DateTime.now().withTimeAtStartOfDay().withDayOfWeek(1);
        int shown = 0;
        for (Day day : days) {
            int back = Weeks.weeksBetween(day.day.withDayOfWeek(1), monday).getWeeks();
            for (; shown < back; shown++) {
                week.ivTime.iconCalendarChooesLeft.performClick();
            }
            DateTime weekStart = monday.minusWeeks(back);
            Day latest = null;
            int sum = 0, max = 0, count = 0;
            for (Day d : days) {
                if (!d.day.isBefore(weekStart) && d.day.isBefore(weekStart.plusWeeks(1))) {
                    latest = latest == null || d.day.isAfter(latest.day) ? d : latest;
                    sum += d.distance;
                    max = Math.max(max, d.distance);
                    count++;
                }
            }
            assertEquals(View.VISIBLE, week.idContent.gpContent.getVisibility());
            assertEquals(km(latest.distance), text(week.tvHighValue));
            assertEquals(km(sum), text(week.cardContent.findViewById(R.id.tv_content_value)));
            assertEquals((max / 3000 + 1) + "k", text(week.dataView.getBinding().tvY1));
            List<?> bars = items(week.dataView.findViewById(R.id.rv_content));
            assertEquals(7, bars.size());
            RectRvItem bar = (RectRvItem) bars.get(latest.day.getDayOfWeek() - 1);
            assertEquals(true, bar.isLast());
            assertEquals(latest.distance, bar.getValue());
            assertEquals(count, week.cardList.getBinding().rvList.getAdapter().getItemCount());
        }
        for (; shown >= 0; shown--) {
            week.ivTime.iconCalendarChooesRight.performClick();
        }
        assertEquals(View.VISIBLE, week.idContent.gpEmpty.getVisibility());
        assertEquals("--", text(week.tvHighValue));
    }

    /**
     * The month page (open on this year, moved with the arrow to the first day's year): twelve
     * bars, each month the sum of its days; the card the year's sum, the header the latest month
     * with distance; the year after is empty.
     */
    static void checkMonths(SportActivity activity, Day... days) {
        activity.sportTab.getTabAt(2).select();
        idle(100);
        FragmentSportMonthBinding month = binding(activity, SportMonthFrag.class);
        int year = days[0].day.getYear();
        for (int y = DateTime.now().getYear(); y > year; y--) {
            month.ivTime.iconCalendarChooesLeft.performClick();
        }
        assertEquals(String.valueOf(year), text(month.ivTime.tvSelectedDate));
        int[] perMonth = new int[13];
        int sum = 0;
        for (Day d : days) {
            if (d.day.getYear() == year) {
                perMonth[d.day.getMonthOfYear()] += d.distance;
                sum += d.distance;
            }
        }
        int last = 0;
        List<?> bars = items(month.dataView.findViewById(R.id.rv_content));
        assertEquals(12, bars.size());
        for (int m = 1; m <= 12; m++) {
            assertEquals(perMonth[m], ((RectRvItem) bars.get(m - 1)).getValue());
            last = perMonth[m] > 0 ? m : last;
        }
        assertEquals(km(sum), text(month.cardContent.findViewById(R.id.tv_content_value)));
        assertEquals(km(perMonth[last]), text(month.tvHighValue));
        month.ivTime.iconCalendarChooesRight.performClick();
        assertEquals(String.valueOf(year + 1), text(month.ivTime.tvSelectedDate));
        assertEquals(View.VISIBLE, month.idContent.gpEmpty.getVisibility());
        assertEquals("--", text(month.tvHighValue));
    }
}
