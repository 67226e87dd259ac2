/*
 * Tests adding, editing and deleting schedules through their screens, checking each result against
 * what the server returns for one day. The field day is set to tomorrow at the start of the day
 * before each test, and onServer() lists that day's schedules. Sub-screens for repeat days and
 * reminders are opened from the add screen with next() and report back through answer(). One test
 * swaps the default time zone so that the current local hour is early morning, and it restores the
 * zone in a finally block.
 */
package com.health.yanhe.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.calendar.bean.NewSchedule;
import com.health.yanhe.calendar.schedule.add.AddScheduleRemindActivity;
import com.health.yanhe.calendar.schedule.add.EditScheduleActivity;
import com.health.yanhe.calendar.schedule.add.ReminderActivity;
import com.health.yanhe.calendar.schedule.add.RepeatActivity;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TimeZone;

/** Schedules: added with repeat days and a reminder, edited and deleted, each on the server. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest extends PlanScreens {
    /**
     * Tomorrow at the start of the day, in the default zone that is current when it is computed;
     * onServer() queries this date.
     */
    private DateTime day;

    @Before
    public void tomorrow() {
        day = DateTime.now().withTimeAtStartOfDay().plusDays(1);
    }

    private List<NewSchedule> onServer() {
        // The day is sent as its epoch milliseconds written as a decimal string; ok() unwraps the
        // response before its list is read as NewSchedule items.
        return ok(RetrofitHelper.getApiService().selectDaySchedule("" + day.getMillis())).getListData(NewSchedule.class);
    }

    @Test
    public void addedWithRepeatDaysAndReminder() {
        login("13800000021");
        AddScheduleRemindActivity add = open(AddScheduleRemindActivity.class);
        tap(add, R.id.tv_schedule_down);
        // Saving with no title shows this toast; the title is typed only after this check.
        assertEquals(add.getString(R.string.schedule_tip_no_tilte), ShadowToast.getTextOfLatestToast());

        type(add, R.id.et_remind_title, "Swim");
        tap(add, R.id.ll_select_starttime);
        // A start of 09:30 fills the end field with 10:30, one hour later on the same date.
        pick(day.getYear(), day.getMonthOfYear(), day.getDayOfMonth(), 9, 30);
        assertEquals(day.toString("yyyy-MM-dd") + " 10:30", text(add, R.id.tv_select_endtime));

        tap(add, R.id.rl_reminde_repeat);
        RepeatActivity repeat = next(add, RepeatActivity.class);
        // Wednesday is tapped before Monday, yet the label reads "Mon,Wed" and the server stores
        // "1,3": the days are kept in weekday order, not in tap order.
        tapText(repeat.findViewById(R.id.schedule_list), repeat.getString(R.string.title_wed));
        tapText(repeat.findViewById(R.id.schedule_list), repeat.getString(R.string.title_mon));
        tap(repeat, R.id.tv_select_repeat_down);
        // Hands the repeat screen's result back to the add screen, as the system would on return.
        answer(add, repeat);
        assertEquals("Mon,Wed", text(add, R.id.tv_select_repeat_day));

        tap(add, R.id.rl_reminde_time);
        ReminderActivity reminder = next(add, ReminderActivity.class);
        tapText(reminder.findViewById(R.id.schedule_list), reminder.getString(R.string.ten_minutes_before));
        tap(reminder, R.id.tv_select_repeat_down);
        answer(add, reminder);
        // The ten-minute choice reaches the server as the number 10 in getRemind().
        assertEquals("10 minutes before", text(add, R.id.tv_select_reminde_time));

        tap(add, R.id.tv_schedule_down);
        ScreenTestSupport.runUntil(add::isFinishing);
        NewSchedule saved = onServer().get(0);
        assertEquals("Swim", saved.getTitle());
        // The server keeps seconds: tomorrow 00:00 plus 9 h 30 min, in milliseconds, divided by
        // 1000.
        assertEquals(day.plusHours(9).plusMinutes(30).getMillis() / 1000, saved.getStartTime());
        assertEquals("1,3", saved.getRepeatDay());
        assertEquals(10, saved.getRemind());
    }

    @Test
    public void anAllDayEventSetInTheMorningEndsOnItsStartDay() {
        TimeZone zone = TimeZone.getDefault();
        DateTimeZone jodaZone = DateTimeZone.getDefault();
        // a zone where it is now before 09:00, the hour an all-day start is kept at
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(3 - DateTime.now(DateTimeZone.UTC).getHourOfDay()));
        // Java's default zone is changed to match Joda's, so code using either library sees the
        // same local time.
        TimeZone.setDefault(DateTimeZone.getDefault().toTimeZone());
        try {
            login("13800000023");
            // Computed again because the @Before value was taken under the old zone.
            day = DateTime.now().withTimeAtStartOfDay().plusDays(1);
            AddScheduleRemindActivity add = open(AddScheduleRemindActivity.class);
            type(add, R.id.et_remind_title, "Trip");
            ((CompoundButton) add.findViewById(R.id.remind_switch)).setChecked(true);
            tap(add, R.id.ll_select_starttime);
            // This pick passes only a date, with no hour or minute.
            pick(day.getYear(), day.getMonthOfYear(), day.getDayOfMonth());
            tap(add, R.id.ll_select_endtime);
            pick(day.getYear(), day.getMonthOfYear(), day.getDayOfMonth());
            assertEquals(text(add, R.id.tv_select_starttime), text(add, R.id.tv_select_endtime));

            tap(add, R.id.tv_schedule_down);
            ScreenTestSupport.runUntil(add::isFinishing);
            // The stored end is the last second of the start day. For example, tomorrow 00:00 plus
            // one day, in seconds, minus 1 gives 23:59:59 tomorrow.
            assertEquals(day.plusDays(1).getMillis() / 1000 - 1, onServer().get(0).getEndTime());
        } finally {
            DateTimeZone.setDefault(jodaZone);
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void editedThenDeleted() {
        login("13800000022");
        schedule("Swim", day.plusHours(9), day.plusHours(10));
        // The edit screen receives the server's own copy of the schedule as its "scheduleData"
        // extra.
        Intent intent = new Intent(app, EditScheduleActivity.class).putExtra("scheduleData", onServer().get(0));
        EditScheduleActivity edit = open(EditScheduleActivity.class, intent);
        // The edit screen shows the stored 09:00 start on tomorrow's date.
        assertEquals(day.toString("yyyy-MM-dd") + " 09:00", text(edit, R.id.tv_select_starttime));
        type(edit, R.id.et_remind_title, "Run");
        tap(edit, R.id.tv_schedule_down);
        ScreenTestSupport.runUntil(edit::isFinishing);
        assertEquals("Run", onServer().get(0).getTitle());

        // The extra is replaced with the edited record fetched from the server, so the delete acts
        // on the current version.
        EditScheduleActivity again = open(EditScheduleActivity.class, intent.putExtra("scheduleData", onServer().get(0)));
        tap(again, R.id.btn_delete);
        ScreenTestSupport.runUntil(again::isFinishing);
        assertTrue(onServer().isEmpty());
    }
}
