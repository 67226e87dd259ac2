package com.health.yanhe.bloodpressure;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.arrow;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.at;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.bytes;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.chart;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.le4;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.open;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.pickDay;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.rows;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.runUntil;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.tab;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.text;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.visibility;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.health.yanhe.bloodpressure.adapter.BpCharItem;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.StandInTestBase;
import com.health.yanhe.task.BpStartTask;
import com.health.yanhe.task.SyncUserDataTask;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.watch.Watch;

/**
 * The blood pressure screen (BPActivity's day, week and month pages) and its detail screen, on
 * records the app syncs from the stand-in watch and from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class BpScreensTest extends StandInTestBase {

    /**
     * Runs the base set-up, then pins the Java and Joda default zones, so times built with at()
     * fall in the hours the assertions name; tearDown puts the saved zone back.
     */
    @Override
    @Before
    public void startServer() throws Exception {
        super.startServer();
        ScreenTestSupport.fixZone();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.restoreZone();
    }

    @Test
    public void watchRecordsShowByDayWeekAndMonth() throws Exception {
        // bindWatch logs in user 7 and waits for the BLE link; the finally block closes it even
        // when the sync times out.
        Watch watch = ScreenTestSupport.bindWatch();
        try {
            // Three readings on 28 February (two in hour 8, one in hour 21) and two on 29 February
            // in hour 7.
            reading(watch, at(2024, 2, 28, 8, 10, 0), 126, 84, 70);
            reading(watch, at(2024, 2, 28, 8, 40, 0), 118, 78, 68);
            reading(watch, at(2024, 2, 28, 21, 15, 0), 122, 80, 66);
            reading(watch, at(2024, 2, 29, 7, 30, 0), 135, 88, 77);
            reading(watch, at(2024, 2, 29, 7, 50, 0), 131, 90, 75);
            new BpStartTask().executeSerial("syncData");
            // runUntil polls the DAO while running the main looper, and fails after 60 seconds of
            // wall time.
            runUntil(() -> DBManager.getDaoSession().getBloodPressureDao().queryBuilder()
                    .where(BloodPressureDao.Properties.Type.eq(1)).count() == 2);
        } finally {
            ScreenTestSupport.unbindWatch();
        }
        BPActivity activity = open(BPActivity.class);

        // today has no record: the empty layout
        Fragment day = tab(activity, R.id.bp_tab, 0);
        assertEquals(View.VISIBLE, visibility(day, R.id.gp_empty));
        assertEquals(View.GONE, visibility(day, R.id.gp_content));
        assertEquals("--", text(day, R.id.card_content, R.id.tv_left));
        assertEquals(Collections.emptyList(), chart(day));

        // a day picked in the calendar, whose month marks the two days with records
        pickDay(activity, R.id.iv_bp_more, LocalDate.of(2024, 2, 28));
        // The activity's map is keyed by yyyyMMdd strings of days that hold records.
        assertEquals(new java.util.HashSet<>(Arrays.asList("20240228", "20240229")), activity.map.keySet());
        assertEquals("2024-02-28", text(day, R.id.tv_selected_date));
        assertEquals(View.VISIBLE, visibility(day, R.id.gp_content));
        // Highs of the 28th are 126, 118 and 122, giving the range 118-126; lows 84, 78 and 80
        // give 78-84.
        assertEquals("118-126", text(day, R.id.card_content, R.id.tv_left));
        assertEquals("78-84", text(day, R.id.card_content, R.id.tv_right));
        // the latest hour with records heads the page
        assertEquals("122", text(day, R.id.tv_high_value));
        assertEquals("80", text(day, R.id.tv_low_value));
        // Hour 21 holds the single reading 122/80, so its high and low show as plain values.
        assertEquals("21:00-22:00", text(day, R.id.tv_current_time));
        List<String> hours = zeros(24);
        // Hour 8 holds 126/84 and 118/78: max high 126, min high 118, max low 84, min low 78.
        hours.set(8, "126/118/84/78");
        hours.set(21, "122/122/80/80");
        assertEquals(hours, bars(day));
        List<List<String>> list = rows(day);
        // After the first row the list runs newest first: 21:15, then 08:40, then 08:10.
        assertEquals(Arrays.asList("21:15", "122", "80", "66"), list.get(1));
        assertEquals(Arrays.asList("08:10", "126", "84", "70"), list.get(3));

        arrow(day, 1, 1);
        assertEquals("2024-02-29", text(day, R.id.tv_selected_date));
        assertEquals("131-135", text(day, R.id.card_content, R.id.tv_left));
        assertEquals("88-90", text(day, R.id.card_content, R.id.tv_right));
        // Hour 7 of the 29th holds two readings, so the headline shows a range rather than one
        // value.
        assertEquals("131-135", text(day, R.id.tv_high_value));

        // the week of Monday 26 February: one bar a day, the list the days' averages
        Fragment week = tab(activity, R.id.bp_tab, 1);
        // monday() aligns today to its week, and the weeks between the two Mondays are the left
        // taps needed.
        arrow(week, -1, (int) ChronoUnit.WEEKS.between(LocalDate.of(2024, 2, 26), monday(LocalDate.now())));
        assertEquals("2024-02-26 ~ 2024-03-03", text(week, R.id.tv_selected_date));
        assertEquals("118-135", text(week, R.id.card_content, R.id.tv_left));
        assertEquals("78-90", text(week, R.id.card_content, R.id.tv_right));
        List<String> days = zeros(7);
        // Slots run Monday to Sunday, so Wednesday the 28th is slot 2 and Thursday the 29th is
        // slot 3.
        days.set(2, "126/118/84/78");
        days.set(3, "135/131/90/88");
        assertEquals(days, bars(week));
        assertEquals("131-135", text(week, R.id.tv_high_value));
        assertEquals("88-90", text(week, R.id.tv_low_value));
        list = rows(week);
        assertEquals(3, list.size());
        // Day averages, rounded: the 29th is (135+131)/2 = 133, (88+90)/2 = 89 and (77+75)/2 = 76;
        // the 28th's low is 242/3 = 80.67, shown as 81.
        assertEquals(Arrays.asList("02-29", "133", "89", "76"), list.get(1));
        assertEquals(Arrays.asList("02-28", "122", "81", "68"), list.get(2));

        // the year 2024: one bar a month, the list the months' averages of the days' averages
        Fragment year = tab(activity, R.id.bp_tab, 2);
        arrow(year, -1, LocalDate.now().getYear() - 2024);
        assertEquals("2024", text(year, R.id.tv_selected_date));
        List<String> months = zeros(12);
        months.set(1, "135/118/90/78");
        assertEquals(months, bars(year));
        assertEquals("118-135", text(year, R.id.card_content, R.id.tv_left));
        assertEquals("118-135", text(year, R.id.tv_high_value));
        list = rows(year);
        assertEquals(2, list.size());
        // High (122+133)/2 = 127.5 shows as 128; pulse (68+76)/2 = 72.
        assertEquals(Arrays.asList("2024-02", "128", "85", "72"), list.get(1));
    }

    @Test
    public void serverHistoryShowsOnTheDayPageAndARecordOpensItsDetail() throws Exception {
        loginByPhone("13800000002");
        DateTime morning = DateTime.now().minusDays(3).withTime(9, 5, 0, 0);
        // Two readings on the chosen day, at 09:05 and 11:05, and one on the day before, which
        // must stay off this page.
        ok(api().uploadBloodPressure(Arrays.asList(upload(morning, 150, 95, 81),
                upload(morning.plusHours(2), 124, 82, 70), upload(morning.minusDays(1), 119, 79, 65))));
        MMKVUtils.removeSyncDataFlag();
        new SyncUserDataTask().postAsync();
        // Waits on the BloodPressureForm flag in MMKV rather than on the database.
        waitFor(() -> MMKVUtils.decodeBoolean("BloodPressureForm"));

        BPActivity activity = open(BPActivity.class);
        Fragment day = tab(activity, R.id.bp_tab, 0);
        arrow(day, -1, 3);
        assertEquals(morning.toString("yyyy-MM-dd"), text(day, R.id.tv_selected_date));
        assertEquals("124-150", text(day, R.id.card_content, R.id.tv_left));
        assertEquals("82-95", text(day, R.id.card_content, R.id.tv_right));
        // The latest hour, 11, holds only 124/82, so one value shows.
        assertEquals("124", text(day, R.id.tv_high_value));
        List<List<String>> list = rows(day);
        assertEquals(3, list.size());
        // Newest first: 11:05 is row 1 and 09:05 is row 2.
        assertEquals(Arrays.asList("09:05", "150", "95", "81"), list.get(2));

        // the newest reading, selected at first, opens the detail screen
        View more = ((androidx.recyclerview.widget.RecyclerView) ScreenTestSupport.find(day.getView(),
                R.id.card_list, R.id.rv_list)).getChildAt(1).findViewById(R.id.iv_more);
        more.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BPDetailActivity.class.getName(), intent.getComponent().getClassName());
        BPDetailActivity detail = open(BPDetailActivity.class, intent);
        assertEquals("124/82", ((android.widget.TextView) detail.findViewById(R.id.high_low_data)).getText().toString());
        assertEquals("70", ((android.widget.TextView) detail.findViewById(R.id.tv_pulse)).getText().toString());
        assertEquals(morning.plusHours(2).toString("yyyy/MM/dd HH:mm"),
                ((android.widget.TextView) detail.findViewById(R.id.bp_record_time)).getText().toString());
        assertEquals(detail.getString(R.string.bp_normal_en),
                ((android.widget.TextView) detail.findViewById(R.id.textView55)).getText().toString());

        // 150/95 is out of the normal range
        Intent high = new Intent(intent).putExtra("highPressure", 150).putExtra("lowPressure", 95);
        detail = open(BPDetailActivity.class, high);
        assertEquals(detail.getString(R.string.blood_unnomal_en),
                ((android.widget.TextView) detail.findViewById(R.id.textView55)).getText().toString());
    }

    /**
     * An hour, a week and a month end at their last second: a reading on the hour, at Sunday's
     * 23:59:59 and at 29 February's 23:59:59 falls in one bar only.
     */
    @Test
    public void hoursWeeksAndMonthsEndAtTheirLastSecond() {
        // No server sync here: the user id is set by hand so DBManager writes and reads user 7's
        // rows.
        SharedPreferencesHelper.put(context, "userId", "7");
        DBManager.getInstance().initUserId("7");
        store(at(2024, 3, 3, 9, 30, 0), 120, 80);
        // 10:00:00 opens hour 10, so hour 9 holds only the 09:30 reading.
        store(at(2024, 3, 3, 10, 0, 0), 150, 95);
        store(at(2024, 3, 3, 23, 59, 59), 130, 85);
        // 3 March is a Sunday: 23:59:59 stays in that week, while Monday's 00:00:00 starts the
        // next.
        store(at(2024, 3, 4, 0, 0, 0), 110, 70);
        store(at(2024, 2, 29, 23, 59, 59), 140, 90);
        // 29 February 23:59:59 stays in February, while 1 March 00:00:00 counts for March.
        store(at(2024, 3, 1, 0, 0, 0), 100, 60);

        BPActivity activity = open(BPActivity.class);
        Fragment day = tab(activity, R.id.bp_tab, 0);
        pickDay(activity, R.id.iv_bp_more, LocalDate.of(2024, 3, 3));
        List<String> hours = bars(day);
        assertEquals("120/120/80/80", hours.get(9));
        assertEquals("150/150/95/95", hours.get(10));
        assertEquals("130/130/85/85", hours.get(23));

        Fragment week = tab(activity, R.id.bp_tab, 1);
        arrow(week, -1, (int) ChronoUnit.WEEKS.between(LocalDate.of(2024, 2, 26), monday(LocalDate.now())));
        // Sunday's slot gathers 150/95, 120/80 and 130/85, giving max and min high 150/120 and max
        // and min low 95/80.
        assertEquals(Arrays.asList("0/0/0/0", "0/0/0/0", "0/0/0/0", "140/140/90/90", "100/100/60/60",
                "0/0/0/0", "150/120/95/80"), bars(week));
        arrow(week, 1, 1);
        assertEquals("110/110/70/70", bars(week).get(0));

        Fragment year = tab(activity, R.id.bp_tab, 2);
        arrow(year, -1, LocalDate.now().getYear() - 2024);
        List<String> months = bars(year);
        assertEquals("140/140/90/90", months.get(1));
        // March holds highs 120, 150, 130, 110 and 100 and lows 80, 95, 85, 70 and 60.
        assertEquals("150/100/95/60", months.get(2));
    }

    //--------------------------------------------------------------------------

    private static void reading(Watch watch, long time, int high, int low, int pulse) {
        // The frame is high, low and pulse as single bytes, then the time as four little-endian
        // bytes; the time, cast to int, also goes to addHistory.
        watch.addHistory(Watch.Kind.BLOOD_PRESSURE, (int) time, bytes(high, low, pulse, le4(time)));
    }

    private static BloodPressure upload(DateTime time, int high, int low, int pulse) {
        BloodPressure bp = new BloodPressure();
        // The server takes epoch seconds, so Joda's milliseconds are divided by 1000.
        bp.setDayTimestamp(time.getMillis() / 1000);
        bp.setHighPressure(high);
        bp.setLowPressure(low);
        bp.setPulse(pulse);
        return bp;
    }

    private static void store(long time, int high, int low) {
        BloodPressure bp = new BloodPressure();
        // at() already returns epoch seconds, so the value is stored as it is; pulse is fixed at
        // 70.
        bp.setDayTimestamp(time);
        bp.setHighPressure(high);
        bp.setLowPressure(low);
        bp.setPulse(70);
        DBManager.getInstance().saveBloodPressureData(Arrays.asList(bp));
    }

    private static LocalDate monday(LocalDate day) {
        // ISO day numbers start at Monday = 1, so a Wednesday (3) steps back two days and a Monday
        // stays put.
        return day.minusDays(day.getDayOfWeek().getValue() - 1);
    }

    private static List<String> zeros(int count) {
        // Copied into an ArrayList because the nCopies list can't be changed, and callers set
        // single slots.
        return new ArrayList<>(Collections.nCopies(count, "0/0/0/0"));
    }

    /** The chart's bars as max high/min high/max low/min low. */
    private static List<String> bars(Fragment page) {
        // Each chart item is cast to BpCharItem, so a page whose chart holds other item types
        // fails here.
        List<String> bars = new ArrayList<>();
        for (Object o : chart(page)) {
            BpCharItem item = (BpCharItem) o;
            bars.add(item.getMaxHigh() + "/" + item.getMinHigh() + "/" + item.getMaxLow() + "/" + item.getMinLow());
        }
        return bars;
    }
}
