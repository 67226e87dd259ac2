/*
 * Hosts the older calendar page in a bare activity. It checks that schedules created on the server
 * mark days in the month grid and the week row, that tapping a day lists that day's schedules, and
 * that vertical drags switch between the month and week views. A second test lays out month and
 * week views at a width of exactly 700 px. It taps cell centres to check the year, zero-based
 * month and day each cell reports. Cells are counted row by row, seven to a row, with each week
 * starting on Sunday, and tapCell turns an index and a row count into touch coordinates.
 */
package com.health.yanhe.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.calendar.month.DaysView;
import com.health.yanhe.calendar.month.MonthCalendarView;
import com.health.yanhe.calendar.month.MonthView;
import com.health.yanhe.calendar.schedule.add.PlanVpFrag;
import com.health.yanhe.calendar.week.WeekCalendarView;
import com.health.yanhe.calendar.week.WeekView;
import com.health.yanhenew.R;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The older calendar page (PlanVpFrag; nothing in the app opens it, so it is hosted as PlanFrag
 * hosts its pages) and the month grid and week row it pages through.
 */
@RunWith(RobolectricTestRunner.class)
public class OldCalendarPageTest extends PlanScreens {

    @Test
    public void calendarsMarkScheduledDaysAndAChosenDayListsItsSchedules() {
        login("13800000021");
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        // The other day stays in today's month: it is the 1st, or tomorrow when today is the 1st.
        DateTime other = today.getDayOfMonth() == 1 ? today.plusDays(1) : today.withDayOfMonth(1);
        // 23 hours after midnight keeps Dentist on today, late in the day.
        schedule("Dentist", today.plusHours(23), today.plusHours(23).plusMinutes(30));
        schedule("Yoga", other.plusHours(10), other.plusHours(11));
        // A past day with schedules is expected to show FINISHED and a coming day MARK. The other
        // day is in the past only when it is the 1st and today is not.
        int otherMark = other.isBefore(today) ? DaysView.FINISHED : DaysView.MARK;

        AppCompatActivity host = open(AppCompatActivity.class);
        PlanVpFrag page = PlanVpFrag.newInstance();
        // commitNow builds the fragment's view at once, so getView returns it on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.getView();
        RecyclerView list = root.findViewById(R.id.rvScheduleList);
        // The list opens on today and shows only Dentist.
        ScreenTestSupport.runUntil(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("Dentist"));

        MonthCalendarView month = root.findViewById(R.id.mcvCalendar);
        // The grid on the pager's current page; its marks load asynchronously, hence the wait.
        DaysView grid = month.mMonthAdapter.getViews().get(month.getCurrentItem());
        ScreenTestSupport.runUntil(() -> mark(grid, other) != 0);
        assertEquals(DaysView.MARK, mark(grid, today));
        assertEquals(otherMark, mark(grid, other));

        LocalDate first = other.toLocalDate().withDayOfMonth(1);
        // Joda numbers Monday 1 to Sunday 7, so % 7 gives the number of blank cells before the 1st
        // in a Sunday-first grid, for example 4 for a Thursday.
        int blanks = first.getDayOfWeek() % 7;
        // The index is blanks plus day minus one, and the row count is the ceiling of (blanks +
        // days) / 7. For February 2024, blanks 4 and 29 days give 5 rows, and the 1st sits at
        // index 4.
        tapCell(grid, blanks + other.getDayOfMonth() - 1, (blanks + first.dayOfMonth().getMaximumValue() + 6) / 7);
        ScreenTestSupport.runUntil(() -> rows(list).size() == 1 && rows(list).get(0).contains("Yoga"));

        // dragging the list up shows the chosen day's week row, marked as the grid was
        View layout = root.findViewById(R.id.slSchedule);
        // Pressing near the bottom and moving 280 px up drags the list over the grid.
        touch(layout, MotionEvent.ACTION_DOWN, layout.getHeight() - 20);
        touch(layout, MotionEvent.ACTION_MOVE, layout.getHeight() - 300);
        touch(layout, MotionEvent.ACTION_UP, layout.getHeight() - 300);
        ScreenTestSupport.idle();
        WeekCalendarView week = root.findViewById(R.id.wcvCalendar);
        assertEquals(View.VISIBLE, week.getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.month_view_layout).getVisibility());
        DaysView row = week.getWeekAdapter().getViews().get(week.getCurrentItem());
        assertEquals(other.getDayOfMonth(), row.getSelectDay());
        // the chosen day's schedules load the shown month's marks again
        ScreenTestSupport.runUntil(() -> mark(row, other) != 0);
        assertEquals(otherMark, mark(row, other));

        // and dragging down, with the list at its top, brings the month grid back
        touch(layout, MotionEvent.ACTION_DOWN, 100);
        touch(layout, MotionEvent.ACTION_MOVE, 400);
        touch(layout, MotionEvent.ACTION_UP, 400);
        assertEquals(View.VISIBLE, root.findViewById(R.id.month_view_layout).getVisibility());
        // The week row is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, week.getVisibility());
    }

    @Test
    public void monthGridAndWeekRowPlaceTheirDays() {
        List<String> taps = new ArrayList<>();
        // February 2024 starts on a Thursday and, a leap month, has 29 days: five rows
        MonthView leap = new MonthView(app, 2024, 1);
        // February 2023 starts on a Wednesday and has 28
        MonthView plain = new MonthView(app, 2023, 1);
        // the week of Wednesday 31 January 2024 runs into February
        WeekView week = new WeekView(app, new LocalDate(2024, 1, 31));
        // Each view is measured at exactly 700 px wide and at the height it asks for, so every
        // cell is 100 px wide.
        for (DaysView v : new DaysView[] {leap, plain, week}) {
            v.setOnCalendarClickListener((y, m, d) -> taps.add(y + "-" + m + "-" + d));
            v.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            v.layout(0, 0, 700, v.getMeasuredHeight());
        }
        // A five-row month is five times the height of a one-row week.
        assertEquals(5 * week.getHeight(), leap.getHeight());
        // Index 3 is a blank cell before Thursday 1 February and records no tap. Index 4 is the
        // 1st and index 32 the 29th.
        tapCell(leap, 3, 5);
        tapCell(leap, 4, 5);
        tapCell(leap, 32, 5);
        // February 2023 has three blanks. Index 2 is blank, 3 is the 1st, 30 is the 28th, and 31
        // lies past the end, so the first and last of these taps record nothing.
        tapCell(plain, 2, 5);
        tapCell(plain, 3, 5);
        tapCell(plain, 30, 5);
        tapCell(plain, 31, 5);
        // The week runs from Sunday 28 January to Saturday 3 February, so indices 0, 3 and 4 are
        // 28 January, 31 January and 1 February.
        tapCell(week, 0, 1);
        tapCell(week, 3, 1);
        tapCell(week, 4, 1);
        // Months come back zero-based: 1 is February and 0 is January.
        assertEquals(Arrays.asList("2024-1-1", "2024-1-29", "2023-1-1", "2023-1-28",
                "2024-0-28", "2024-0-31", "2024-1-1"), taps);
        // The last tap, on 1 February, becomes the week's selection.
        assertEquals(1, week.getSelectMonth());
        assertEquals(1, week.getSelectDay());
    }

    /**
     * Joda months run from 1 to 12 and the view's from 0, hence the minus one.
     */
    private static int mark(DaysView view, DateTime day) {
        return view.getMark(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
    }

    /** Taps the cell at index (row by row, seven a row) of a view with rows rows. */
    private static void tapCell(DaysView view, int index, int rows) {
        // Coordinates are cell centres. With a width of 700, index 32 gives x = 4.5 × 100 = 450,
        // and y at 4.5 fifths of the height.
        float x = (index % 7 + 0.5f) * view.getWidth() / 7;
        float y = (index / 7 + 0.5f) * view.getHeight() / rows;
        // A down then an up at the same point makes a tap; each event is recycled after it is
        // dispatched.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        ScreenTestSupport.idle();
    }

    private static void touch(View view, int action, float y) {
        // Touches at mid-width, so only the vertical position matters.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, view.getWidth() / 2f, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
