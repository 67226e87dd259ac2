/*
 * Checks the result intents that the repeat and reminder screens return. It also checks two date
 * helpers' zero-based month handling against Joda dates, in the time zone the base class sets
 * before each test.
 */
package com.health.yanhe.calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.health.yanhe.calendar.schedule.add.ReminderActivity;
import com.health.yanhe.calendar.schedule.add.RepeatActivity;
import com.health.yanhe.calendar.utils.DateFormatter;
import com.health.yanhenew.R;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The repeat-day and reminder choices, and the day and month starts the plan page asks for. */
@RunWith(RobolectricTestRunner.class)
public class PlanRulesTest extends PlanScreens {

    @Test
    public void repeatStartsFromTheGivenDaysAndAnswersInWeekOrder() {
        // Days 7, 3 and 1 start out selected, given out of order.
        Intent intent = new Intent(app, RepeatActivity.class)
                .putIntegerArrayListExtra("repeat", new ArrayList<>(Arrays.asList(7, 3, 1)));
        RepeatActivity repeat = open(RepeatActivity.class, intent);
        // Tapping Wednesday clears day 3 from the three given.
        tapText(repeat.findViewById(R.id.schedule_list), repeat.getString(R.string.title_wed));
        tap(repeat, R.id.tv_select_repeat_down);
        // The answer lists the remaining days in ascending order, 1 then 7.
        assertEquals(Arrays.asList(1, 7), shadowOf(repeat).getResultIntent().getIntegerArrayListExtra("repeat"));
    }

    @Test
    public void reminderKeepsTheGivenTimeAndDefaultsToFiveMinutes() {
        ReminderActivity kept = open(ReminderActivity.class, new Intent(app, ReminderActivity.class).putExtra("reminder", 60));
        tap(kept, R.id.tv_select_repeat_down);
        assertEquals(60, shadowOf(kept).getResultIntent().getIntExtra("reminder", -1));

        ReminderActivity unset = open(ReminderActivity.class);
        tap(unset, R.id.tv_select_repeat_down);
        // With no reminder extra, the screen answers 5.
        assertEquals(5, shadowOf(unset).getResultIntent().getIntExtra("reminder", -1));

        ReminderActivity atTime = open(ReminderActivity.class, new Intent(app, ReminderActivity.class).putExtra("reminder", 10));
        // The prompt_reminder row stands for a reminder at the time itself, answered as 0.
        tapText(atTime.findViewById(R.id.schedule_list), atTime.getString(R.string.prompt_reminder));
        tap(atTime, R.id.tv_select_repeat_down);
        assertEquals(0, shadowOf(atTime).getResultIntent().getIntExtra("reminder", -1));
    }

    @Test
    public void dayAndMonthStartsTakeZeroBasedMonths() {
        // Month 1 is February, so the start of 29 February 2024 plus one day is 1 March, which is
        // Joda month 3.
        assertEquals(new DateTime(2024, 3, 1, 0, 0).getMillis(), DateFormatter.getTimeMill(2024, 1, 29) + 24 * 3600 * 1000L);
        // Month 12 rolls over to January of the following year.
        assertEquals(new DateTime(2025, 1, 1, 0, 0).getMillis(), DateFormatter.getYearMonthTimeMill(2024, 12));
    }
}
