/*
 * Drives the plan tab with the PlanScreens helpers. It creates two schedules on the server, one
 * late today and one on the first of next month, then hosts the tab and reads the first pager
 * page's schedule list. Scrolling the calendar to the next month changes the chosen day, so the
 * listed row switches from the first schedule to the second, and that day carries a scheme mark.
 * The steps must run in this order: log in, create the schedules, host the tab, then wait for
 * rows.
 */
package com.health.yanhe.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.calendar.schedule.add.AddScheduleRemindActivity;
import com.health.yanhe.fragments.PlanFrag;
import com.health.yanhenew.R;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The plan tab: the month marks days with schedules and a chosen day lists its schedules. */
@RunWith(RobolectricTestRunner.class)
public class PlanTabTest extends PlanScreens {

    @Test
    public void chosenDayListsItsSchedulesAndTheMonthMarksThem() {
        login("13800000011");
        DateTime today = DateTime.now().withTimeAtStartOfDay();
        DateTime first = today.plusMonths(1).withDayOfMonth(1);
        // 23:00 to 23:30 from the start of today keeps this schedule on today's date, so it is the
        // only row for the day chosen when the tab opens.
        schedule("Dentist", today.plusHours(23), today.plusHours(23).plusMinutes(30));
        schedule("Trip", first.plusHours(10), first.plusHours(12));

        PlanFrag plan = hostPlanTab();
        // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position, so
        // this fetches the page at position 0.
        View page = plan.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.plan_vp + ":0").getView();
        RecyclerView list = page.findViewById(R.id.rv_schedule_list);
        // Rows arrive asynchronously, so the test waits until exactly one row is present before
        // reading it.
        ScreenTestSupport.runUntil(() -> rows(list).size() == 1);
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("Dentist"));

        CalendarView calendar = page.findViewById(R.id.calendar_view);
        // Moves to the next month without animation; the test then expects its first day to be
        // chosen, so the list shows the second schedule.
        calendar.scrollToNext(false);
        ScreenTestSupport.runUntil(() -> rows(list).size() == 1 && rows(list).get(0).startsWith("Trip"));
        // The mark map is keyed by Calendar.toString(), so a key built from the same year, month
        // and day finds that day's mark.
        Calendar day = new Calendar();
        day.setYear(first.getYear());
        day.setMonth(first.getMonthOfYear());
        day.setDay(1);
        assertEquals(0xff5ce4af, marks(calendar).get(day.toString()).getSchemeColor());

        // the add button opens the add screen on the chosen day
        plan.getView().findViewById(R.id.fb_1).performClick();
        // Lets the first click take effect before the second button is clicked.
        ScreenTestSupport.idle();
        plan.getView().findViewById(R.id.fb_schedule).performClick();
        ScreenTestSupport.idle();
        // The add screen is not launched for real; the shadow records the Intent the fragment
        // started.
        Intent add = shadowOf(plan.getActivity()).getNextStartedActivity();
        assertEquals(AddScheduleRemindActivity.class.getName(), add.getComponent().getClassName());
        // The chosen day is the first of next month at the start of the day, so the extra must
        // equal first's milliseconds exactly.
        assertEquals(first.getMillis(), add.getLongExtra("schedule_select_date_key", 0));
    }
}
