/*
 * Drives the alarm screens with simulated taps and checks each change in two places: the rows the
 * bound Watch reports through alarms(), and the texts the plan tab's alarm list renders. A Watch
 * is bound before each test and unbound after it, so alarms do not carry over from one test to the
 * next. Work finishes asynchronously, so each step waits on a condition with runUntil instead of
 * assuming it is done. Taps that must count as separate user actions first clear the app's
 * last-click time, and answer hands each child screen's result back to the screen that opened it.
 */
package com.health.yanhe.calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalin.SmartBle;
import com.alvalin.protocal.model.health.AlarmData;
import com.google.android.material.tabs.TabLayout;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.calendar.schedule.add.AddAlarmClockActivity;
import com.health.yanhe.calendar.schedule.add.EditAlarmClockActivity;
import com.health.yanhe.calendar.schedule.add.RepeatActivity;
import com.health.yanhe.fragments.PlanFrag;
import com.health.yanhe.utils.Utils;
import com.health.yanhenew.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.watch.Watch;

/** Alarms: added, edited and deleted on the watch, and the plan tab's alarm page lists them. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest extends PlanScreens {
    /**
     * Alarm rows as the watch stores them: index 0 holds the alarm id, and indices 1 to 11 follow
     * the layout noted in the first test.
     */
    private Watch watch;

    @Before
    public void bind() throws Exception {
        watch = ScreenTestSupport.bindWatch();
    }

    @After
    public void unbind() {
        ScreenTestSupport.unbindWatch();
    }

    /** Taps as a user would, well apart from the last tap (the app drops taps within 500 ms). */
    private static void done(Activity screen, int id) {
        apart();
        tap(screen, id);
    }

    private static void apart() {
        try {
            // Setting the static last-click time to zero makes the next tap look long after any
            // earlier one, so it is not dropped; a missing field fails the test.
            Field last = Utils.class.getDeclaredField("sLastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Selects the second tab, idles so the page fragment is created, then finds it by the tag
     * FragmentPagerAdapter gives page 1 of the plan_vp pager.
     */
    private RecyclerView alarmPage(PlanFrag plan) {
        ((TabLayout) plan.getView().findViewById(R.id.plan_tab)).getTabAt(1).select();
        ScreenTestSupport.idle();
        View page = plan.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.plan_vp + ":1").getView();
        return page.findViewById(R.id.rv_alarmlist);
    }

    @Test
    public void addedAlarmReachesTheWatchAndTheAlarmPage() {
        AddAlarmClockActivity add = open(AddAlarmClockActivity.class);
        // Confirming before a time is chosen is refused with the no-time toast.
        done(add, R.id.tv_schedule_down);
        assertEquals(add.getString(R.string.alarm_tip_no_time), ShadowToast.getTextOfLatestToast());

        tap(add, R.id.tv_alarm_title);
        // The get-up title is stored as title 0 on the watch and shown as "Get up" in the list.
        shadowOf(add.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_get_up).performClick();
        tap(add, R.id.rl_alarm_settime);
        // The time card's wheels are set in order, hour then minute.
        pick(7, 30);
        tap(add, R.id.rl_alarm_repeat);
        RepeatActivity repeat = next(add, RepeatActivity.class);
        tapText(repeat.findViewById(R.id.schedule_list), repeat.getString(R.string.title_mon));
        tapText(repeat.findViewById(R.id.schedule_list), repeat.getString(R.string.title_fri));
        tap(repeat, R.id.tv_select_repeat_down);
        answer(add, repeat);
        done(add, R.id.tv_schedule_down);
        // Waiting for the add screen to close makes sure the write is done before the watch row is
        // read. The expected row is open 1, 07:30, title 0, with Monday and Friday set.
        ScreenTestSupport.runUntil(add::isFinishing);
        // {open, hour, minute, title, Monday ... Sunday}
        assertArrayEquals(new int[]{1, 7, 30, 0, 1, 0, 0, 0, 1, 0, 0}, Arrays.copyOfRange(watch.alarms().get(0), 1, 12));

        RecyclerView list = alarmPage(hostPlanTab());
        ScreenTestSupport.runUntil(() -> rows(list).size() == 1);
        // The repeat days follow the time and title, joined by commas.
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("07:30 Get up Mon,Fri"));
    }

    @Test
    public void editedThenDeletedFromTheAlarmPage() {
        AlarmData alarm = new AlarmData();
        alarm.setId(100);
        alarm.setOpen(1);
        alarm.setHour(7);
        alarm.setMin(0);
        alarm.setTitle(3);
        alarm.setFlag(1);
        ArrayList<AlarmData> alarms = new ArrayList<>();
        alarms.add(alarm);
        AtomicBoolean sent = new AtomicBoolean();
        // Writes the alarm straight through the SmartBle protocol and waits for its success
        // callback, so the watch already holds it when the page opens.
        SmartBle.getInstance().getProtocal().addOrUpdateAlarms(alarms, 0, null).success(v -> sent.set(true));
        ScreenTestSupport.runUntil(sent::get);

        PlanFrag plan = hostPlanTab();
        RecyclerView list = alarmPage(plan);
        ScreenTestSupport.runUntil(() -> rows(list).size() == 1);
        // tapText does not clear the click time, so it is cleared here first.
        apart();
        tapText(list, "07:00");
        EditAlarmClockActivity edit = next(plan.getActivity(), EditAlarmClockActivity.class);
        tap(edit, R.id.rl_alarm_settime);
        pick(8, 15);
        done(edit, R.id.tv_schedule_down);
        answer(plan.getActivity(), edit);
        // Index 2 is the hour, which is 8 after the edit.
        assertEquals(8, watch.alarms().get(0)[2]);
        // Title 3 is shown as "Meeting".
        ScreenTestSupport.runUntil(() -> rows(list).size() == 1 && rows(list).get(0).startsWith("08:15 Meeting"));

        apart();
        tapText(list, "08:15");
        EditAlarmClockActivity again = next(plan.getActivity(), EditAlarmClockActivity.class);
        done(again, R.id.btn_delete);
        answer(plan.getActivity(), again);
        assertTrue(watch.alarms().isEmpty());
    }

    @Test
    public void switchOfTheRowLeftAfterADeleteTurnsItsOwnAlarmOff() {
        // one alarm a write, as the add screen writes them: 07:00 (id 100) and 08:00 (id 200)
        for (int id : new int[]{100, 200}) {
            AlarmData alarm = new AlarmData();
            alarm.setId(id);
            alarm.setOpen(1);
            // id / 100 + 6 gives hour 7 for id 100 and hour 8 for id 200.
            alarm.setHour(id / 100 + 6);
            alarm.setMin(0);
            alarm.setTitle(0);
            alarm.setFlag(1);
            AtomicBoolean sent = new AtomicBoolean();
            SmartBle.getInstance().getProtocal().addOrUpdateAlarms(new ArrayList<>(Arrays.asList(alarm)), 0, null).success(v -> sent.set(true));
            ScreenTestSupport.runUntil(sent::get);
        }

        RecyclerView list = alarmPage(hostPlanTab());
        ScreenTestSupport.runUntil(() -> rows(list).size() == 2);
        // The 08:00 alarm, written second, is the first row.
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("08:00"));
        apart();
        // Swiping the first row deletes 08:00 (id 200) from both the watch and the list.
        ScreenTestSupport.swipeLeft(list, list.getChildAt(0));
        ScreenTestSupport.runUntil(() -> watch.alarms().size() == 1 && rows(list).size() == 1);
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("07:00"));

        list.getChildAt(0).findViewById(R.id.switch_open).performClick();
        ScreenTestSupport.runUntil(() -> watch.alarms().get(0)[1] == 0);
        // The switch turned off id 100, the 07:00 alarm that the remaining row shows.
        assertEquals(100, watch.alarms().get(0)[0]);
    }
}
