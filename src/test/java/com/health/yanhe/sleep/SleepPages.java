package com.health.yanhe.sleep;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.idle;
import static com.health.yanhe.sleep.WatchHistory.hm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.sleep.adapter.SleepRectRvItem;
import com.health.yanhenew.R;
import com.health.yanhenew.databinding.FragmentSleepMonthBinding;
import com.health.yanhenew.databinding.FragmentSleepWeekBinding;

import me.drakeet.multitype.MultiTypeAdapter;

import org.joda.time.DateTime;
import org.joda.time.Weeks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the sleep screen's pages should show for a set of nights, and the page lookups the sleep
 * and sport tests share.
 */
public class SleepPages {

    /** A night: the day it is filed under, its deep, light and wake minutes and its quality. */
    public static class Night {
        final DateTime day;
        final int deep, light, wake, quality;

        Night(DateTime day, int deep, int light, int wake, int quality) {
            this.day = day;
            this.deep = deep;
            this.light = light;
            this.wake = wake;
            this.quality = quality;
        }

        int total() {
            return deep + light;
        }
    }

    /**
     * The week page (open on this week): for each night's week, reached with the left arrow, the
     * latest night's value and date, the averages over the nights of the week, and the seven
     * bars; then the week after this one, which is empty.
     */
    static void checkWeeks(SleepActivity activity, Night... nights) {
        activity.sleepTab.getTabAt(1).select();
        idle(100);
        FragmentSleepWeekBinding week = binding(activity, SleepWeekFrag.class);
        DateTime monday = DateTime.now().withTimeAtStartOfDay().withDayOfWeek(1);
        int shown = 0;
        for (Night night : nights) {
            int back = Weeks.weeksBetween(night.day.withDayOfWeek(1), monday).getWeeks();
            for (; shown < back; shown++) {
                week.idTime.iconCalendarChooesLeft.performClick();
            }
            DateTime weekStart = monday.minusWeeks(back);
            assertEquals(weekStart.toString("yyyy-MM-dd") + " ~ " + weekStart.plusDays(6).toString("yyyy-MM-dd"),
                    text(week.idTime.tvSelectedDate));
            List<Night> in = new ArrayList<>();
            for (Night n : nights) {
                if (!n.day.isBefore(weekStart) && n.day.isBefore(weekStart.plusWeeks(1))) {
                    in.add(n);
                }
            }
            Night latest = in.get(0);
            int total = 0, deep = 0, light = 0, wake = 0, quality = 0;
            for (Night n : in) {
                latest = n.day.isAfter(latest.day) ? n : latest;
                total += n.total();
                deep += n.deep;
                light += n.light;
                wake += n.wake;
                quality += n.quality;
            }
            float count = in.size();
            assertEquals(View.VISIBLE, week.idContent.gpContent.getVisibility());
            assertEquals(hm(latest.total()), text(week.tvHighValue));
            assertEquals(latest.day.toString("MM-dd"), text(week.idTime.tvCurrentTime));
            assertEquals(hm(Math.round(total / count)), text(week.cardContent.findViewById(R.id.tv_left)));
            assertEquals(String.valueOf(Math.round(quality / count)), text(week.cardContent.findViewById(R.id.tv_right)));
            assertEquals(Arrays.asList(listed(Math.round(deep / count)), listed(Math.round(light / count)), listed(Math.round(wake / count))),
                    Arrays.asList(text(week.cardList.getBinding().tvFirst), text(week.cardList.getBinding().tvSecond),
                            text(week.cardList.getBinding().tvThird)));
            // seven bars from Monday, the latest night's bar selected
            List<?> bars = items(week.dataView.findViewById(R.id.rv_content));
            assertEquals(7, bars.size());
            SleepRectRvItem bar = (SleepRectRvItem) bars.get(latest.day.getDayOfWeek() - 1);
            assertTrue(bar.isLast());
            assertEquals(Arrays.asList(latest.deep, latest.light, latest.wake),
                    Arrays.asList(bar.getDayData().getDeepSleep(), bar.getDayData().getLightSleep(), bar.getDayData().getWake()));
        }
        for (; shown >= 0; shown--) {
            week.idTime.iconCalendarChooesRight.performClick();
        }
        assertEquals(View.VISIBLE, week.idContent.gpEmpty.getVisibility());
        assertEquals(View.INVISIBLE, week.idTime.tvCurrentTime.getVisibility());
        assertEquals("--", text(week.tvHighValue));
    }

    /**
     * The month page (open on this year, moved with the arrow to the first night's year): twelve
     * bars, each month the average of its nights; the card averages the months that have nights;
     * the year after is empty.
     */
    static void checkMonths(SleepActivity activity, Night... nights) {
        activity.sleepTab.getTabAt(2).select();
        idle(100);
        FragmentSleepMonthBinding month = binding(activity, SleepMonthFrag.class);
        int year = nights[0].day.getYear();
        for (int y = DateTime.now().getYear(); y > year; y--) {
            month.idTime.iconCalendarChooesLeft.performClick();
        }
        assertEquals(String.valueOf(year), text(month.idTime.tvSelectedDate));
        int[] total = new int[13];
        int[] quality = new int[13];
        int[] count = new int[13];
        for (Night n : nights) {
            if (n.day.getYear() == year) {
                total[n.day.getMonthOfYear()] += n.total();
                quality[n.day.getMonthOfYear()] += n.quality;
                count[n.day.getMonthOfYear()]++;
            }
        }
        List<?> bars = items(month.dataView.findViewById(R.id.rv_content));
        assertEquals(12, bars.size());
        int months = 0, sum = 0, qualities = 0, last = 0;
        for (int m = 1; m <= 12; m++) {
            int average = count[m] == 0 ? 0 : Math.round(total[m] / (float) count[m]);
            assertEquals(average, ((SleepRectRvItem) bars.get(m - 1)).getDayData().getTotal());
            if (count[m] > 0) {
                months++;
                sum += average;
                qualities += quality[m] / count[m];
                last = m;
            }
        }
        assertEquals(last > 0, ((SleepRectRvItem) bars.get(Math.max(last, 1) - 1)).isLast());
        int average = Math.round(sum / (float) months);
        assertEquals(hm(average), text(month.cardContent.findViewById(R.id.tv_left)));
        if (months == 1) {
            // the header writes the month's average after its label
            assertEquals("Avg/day " + hm(average).replace("hour ", "hour  "), text(month.tvHighValue));
        }
        assertEquals(String.valueOf(Math.round(qualities / (float) months)), text(month.cardContent.findViewById(R.id.tv_right)));
        assertEquals(new DateTime(year, last, 1, 0, 0).toString("yyyy-MM"), text(month.idTime.tvCurrentTime));
        month.idTime.iconCalendarChooesRight.performClick();
        assertEquals(String.valueOf(year + 1), text(month.idTime.tvSelectedDate));
        assertEquals(View.VISIBLE, month.idContent.gpEmpty.getVisibility());
        assertEquals("--", text(month.tvHighValue));
    }

    /** Minutes as the stage list writes them, zero included. */
    static String listed(int minutes) {
        return minutes == 0 ? "0 hour 0 min" : hm(minutes);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static List<?> items(View list) {
        return ((MultiTypeAdapter) ((RecyclerView) list).getAdapter()).getItems();
    }

    /** The binding of the pager's page of this class. */
    @SuppressWarnings("unchecked")
    public static <B extends androidx.databinding.ViewDataBinding> B binding(FragmentActivity activity, Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return (B) DataBindingUtil.getBinding(fragment.getView());
            }
        }
        throw new AssertionError(page + " not shown");
    }
}
